/*
 * Holds the views of the main layout (a loading overlay, a no-network text and a web view) and
 * shows the overlay while a view model reports authentication in progress. inflate inflates the
 * layout and passes the root to bind, which looks up the three views in order and builds the
 * binding. setVm swaps one property callback from the old view model's isAuthenticating to the new
 * one's and refreshes at once, and later changes refresh through that callback. noNetwork and
 * webView are only exposed and are never updated here.
 */
package com.telretra.itv7.databinding;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telretra.itv7.R;
import com.telretra.itv7.ui.MainViewModel;

/**
 * Binding for R.layout.activity_main. The layout's one binding, loadingView shown while
 * vm.isAuthenticating, is applied here; changes made off the main thread are posted to it.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final TextView noNetwork;

  @NonNull
  public final WebView webView;

  @Nullable
  private MainViewModel mVm;

  @Nullable
  private LifecycleOwner mLifecycleOwner;

  /**
   * Kept as one field so the object removed from the old view model is the same one that was added
   * to it.
   */
  private final Observable.OnPropertyChangedCallback mIsAuthenticatingCallback =
      new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
          executeBindings();
        }
      };

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout loadingView,
      @NonNull TextView noNetwork, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.noNetwork = noNetwork;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @Nullable
  public MainViewModel getVm() {
    return mVm;
  }

  public void setVm(@Nullable MainViewModel vm) {
    // Detach before replacing mVm; otherwise the old view model's changes would keep toggling the
    // overlay.
    if (mVm != null) {
      mVm.isAuthenticating().removeOnPropertyChangedCallback(mIsAuthenticatingCallback);
    }
    mVm = vm;
    if (vm != null) {
      vm.isAuthenticating().addOnPropertyChangedCallback(mIsAuthenticatingCallback);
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
    // The posted run reads mVm when it executes, so it reflects the view model current at that
    // time.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      new Handler(Looper.getMainLooper()).post(this::executeBindings);
      return;
    }
    boolean authenticating = mVm != null && mVm.isAuthenticating().get();
    // GONE rather than INVISIBLE, so the hidden overlay takes no space in the layout; with no view
    // model it stays hidden.
    loadingView.setVisibility(authenticating ? View.VISIBLE : View.GONE);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the layout params without adding the view;
    // it is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw, skipping the return.
    missingId: {
      id = R.id.loadingView;
      ConstraintLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.no_network;
      TextView noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, loadingView, noNetwork, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
