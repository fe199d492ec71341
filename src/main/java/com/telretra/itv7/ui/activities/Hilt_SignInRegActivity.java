/*
 * Base class of SignInRegActivity whose constructor registers a context-available listener; that
 * listener calls inject(), which passes the activity once to its generated component to fill its
 * injected fields.
 */
package com.telretra.itv7.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SignInRegActivity extends BaseActivity {
  Hilt_SignInRegActivity() {
    _initHiltInternal();
  }

  private boolean injected = false;

  private void _initHiltInternal() {
    // Injection waits for the context because the generated component is reached through this
    // activity.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag keeps injection to one run per instance, whichever caller arrives first.
    if (!injected) {
      injected = true;
      ((SignInRegActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSignInRegActivity(UnsafeCasts.<SignInRegActivity>unsafeCast(this));
    }
  }
}
