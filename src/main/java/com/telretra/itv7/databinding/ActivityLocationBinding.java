/*
 * Holds the views of the location layout and drives the retry button from a view model. inflate
 * inflates the layout and hands the root to bind, which finds the button and builds the binding.
 * setVm moves one shared callback from the old view model's canRetry to the new one's and
 * refreshes at once, and that callback refreshes again on every later change. Clicks arrive
 * through the listener set in the constructor.
 */
package com.telretra.itv7.databinding;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.itv7.R;
import com.telretra.itv7.generated.callback.OnClickListener;
import com.telretra.itv7.ui.LocationViewModel;

/**
 * Binding for R.layout.activity_location. The retry button is enabled while vm.canRetry holds,
 * and its clicks go to vm.onRetryClick(); changes made off the main thread are posted to it.
 */
public final class ActivityLocationBinding implements ViewBinding, OnClickListener.Listener {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button retryButton;

  @Nullable
  private LocationViewModel mVm;

  @Nullable
  private LifecycleOwner mLifecycleOwner;

  /**
   * One instance, so remove gets the same object that add got; it ignores sender and property id
   * and recomputes everything from mVm.
   */
  private final Observable.OnPropertyChangedCallback mCanRetryCallback =
      new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
          executeBindings();
        }
      };

  private ActivityLocationBinding(@NonNull LinearLayout rootView, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    // Set once and never replaced, so a click before setVm or after setVm(null) still reaches
    // _internalCallbackOnClick and is dropped there.
    retryButton.setOnClickListener(new OnClickListener(this, 1));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public LocationViewModel getVm() {
    return mVm;
  }

  public void setVm(@Nullable LocationViewModel vm) {
    // Unregister from the old view model first so its canRetry no longer drives this button;
    // setting the same view model twice still leaves a single registration.
    if (mVm != null) {
      mVm.getCanRetry().removeOnPropertyChangedCallback(mCanRetryCallback);
    }
    mVm = vm;
    if (vm != null) {
      vm.getCanRetry().addOnPropertyChangedCallback(mCanRetryCallback);
    }
    executeBindings();
  }

  @Nullable
  public LifecycleOwner getLifecycleOwner() {
    return mLifecycleOwner;
  }

  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    mLifecycleOwner = lifecycleOwner;
  }

  private void executeBindings() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      // The posted run rereads mVm when it executes, so it shows the view model current at that
      // moment rather than the one current at the change.
      new Handler(Looper.getMainLooper()).post(this::executeBindings);
      return;
    }
    // With no view model the button is disabled.
    retryButton.setEnabled(mVm != null && mVm.getCanRetry().get());
  }

  @Override
  public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    if (mVm != null) {
      mVm.onRetryClick();
    }
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new ActivityLocationBinding((LinearLayout) rootView, retryButton);
    }
    // id still holds the id looked up last, so the message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
