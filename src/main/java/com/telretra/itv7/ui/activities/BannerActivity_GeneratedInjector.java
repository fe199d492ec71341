/*
 * Implemented by the component that fills a BannerActivity's injected fields.
 */
package com.telretra.itv7.ui.activities;

public interface BannerActivity_GeneratedInjector {
  void injectBannerActivity(BannerActivity bannerActivity);
}
