/*
 * Gives a component one method that injects dependencies into a BaseActivity.
 */
package com.telretra.itv7.ui.activities;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
