/*
 * View binding for the biometric settings screen. Inflate builds the layout, and bind fetches the
 * back button, the progress bar and the quick-login switch by id, in that order, throwing at the
 * first one that is absent. The binding holds nothing but those view references and its
 * FrameLayout root.
 */
package com.telretra.itv7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.itv7.R;

/**
 * Binding for R.layout.activity_biometric_settings.
 */
public final class ActivityBiometricSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Switch quickLoginSwitch;

  private ActivityBiometricSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull Button backButton, @NonNull ProgressBar progressBar,
      @NonNull Switch quickLoginSwitch) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.progressBar = progressBar;
    this.quickLoginSwitch = quickLoginSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiometricSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBiometricSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when asked for, is done by addView
    // afterwards, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_biometric_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiometricSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order. If both the progress bar and the switch are missing, only
    // the progress bar is named in the error, because the block breaks at the first null.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.quick_login_switch;
      Switch quickLoginSwitch = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginSwitch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityBiometricSettingsBinding((FrameLayout) rootView, backButton, progressBar,
          quickLoginSwitch);
    }
    // getResourceName gives the package-qualified name, such as package:id/back_button, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
