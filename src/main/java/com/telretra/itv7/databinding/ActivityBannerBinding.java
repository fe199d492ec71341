/*
 * View binding for the banner screen. Inflate builds the layout and hands its root to bind, which
 * finds the message and title text views by id and throws if either is absent. The banner setter
 * also keeps the model so that getBanner can return it.
 */
package com.telretra.itv7.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.itv7.R;
import com.telretra.itv7.ui.activities.BannerViewModel;

/**
 * Binding for R.layout.activity_banner. Setting banner writes its title and message into the two
 * text views.
 */
public final class ActivityBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Only setBanner writes this field, and getBanner returns it without reading the views.
   */
  @Nullable
  private BannerViewModel mBanner;

  private ActivityBannerBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @Nullable
  public BannerViewModel getBanner() {
    return mBanner;
  }

  /**
   * A null banner clears both texts. The views get the model's values as they are at this call, so
   * later changes to the model appear only after setBanner is called again.
   */
  public void setBanner(@Nullable BannerViewModel banner) {
    mBanner = banner;
    title.setText(banner != null ? banner.getTitle() : null);
    message.setText(banner != null ? banner.getMessage() : null);
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes of the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so bind always receives the
    // layout's own root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the id that was
    // missing. For example, a layout without R.id.title leaves id set to it, and the error names
    // that resource.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout. Any other root type throws a
      // ClassCastException.
      return new ActivityBannerBinding((LinearLayout) rootView, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
