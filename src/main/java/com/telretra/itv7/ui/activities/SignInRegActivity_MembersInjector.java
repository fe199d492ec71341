/*
 * Gives a SignInRegActivity four dependencies: an AuthViewModelFactory, a CookieHelper, a
 * WebChromeClient and the WebViewClient bound under @AuthWebClient. Providers are stored at
 * construction and only queried by injectMembers, which assigns each result through a static
 * setter in that order. The two create overloads differ only in whether they take dagger.internal
 * or javax.inject providers; the latter are wrapped by Providers.asDaggerProvider.
 */
package com.telretra.itv7.ui.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.telretra.itv7.di.modules.AuthWebClient;
import com.telretra.itv7.helpers.CookieHelper;
import com.telretra.itv7.ui.AuthViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SignInRegActivity_MembersInjector implements MembersInjector<SignInRegActivity> {
  private final Provider<AuthViewModelFactory> viewModelFactoryProvider;

  private final Provider<CookieHelper> cookieManagerProvider;

  private final Provider<WebChromeClient> webChromeClientProvider;

  private final Provider<WebViewClient> authWebViewClientProvider;

  /**
   * Only stores the four providers, in the same positional order that both create overloads use.
   */
  public SignInRegActivity_MembersInjector(
      Provider<AuthViewModelFactory> viewModelFactoryProvider,
      Provider<CookieHelper> cookieManagerProvider,
      Provider<WebChromeClient> webChromeClientProvider,
      Provider<WebViewClient> authWebViewClientProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.webChromeClientProvider = webChromeClientProvider;
    this.authWebViewClientProvider = authWebViewClientProvider;
  }

  public static MembersInjector<SignInRegActivity> create(
      Provider<AuthViewModelFactory> viewModelFactoryProvider,
      Provider<CookieHelper> cookieManagerProvider,
      Provider<WebChromeClient> webChromeClientProvider,
      Provider<WebViewClient> authWebViewClientProvider) {
    return new SignInRegActivity_MembersInjector(viewModelFactoryProvider, cookieManagerProvider, webChromeClientProvider, authWebViewClientProvider);
  }

  public static MembersInjector<SignInRegActivity> create(
      javax.inject.Provider<AuthViewModelFactory> viewModelFactoryProvider,
      javax.inject.Provider<CookieHelper> cookieManagerProvider,
      javax.inject.Provider<WebChromeClient> webChromeClientProvider,
      javax.inject.Provider<WebViewClient> authWebViewClientProvider) {
    // Wraps each javax.inject provider so the same constructor can be used.
    return new SignInRegActivity_MembersInjector(Providers.asDaggerProvider(viewModelFactoryProvider), Providers.asDaggerProvider(cookieManagerProvider), Providers.asDaggerProvider(webChromeClientProvider), Providers.asDaggerProvider(authWebViewClientProvider));
  }

  /**
   * Each get() happens just before its assignment, and an exception from one provider leaves the
   * later fields unassigned.
   */
  @Override
  public void injectMembers(SignInRegActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCookieManager(instance, cookieManagerProvider.get());
    injectWebChromeClient(instance, webChromeClientProvider.get());
    injectAuthWebViewClient(instance, authWebViewClientProvider.get());
  }

  public static void injectViewModelFactory(SignInRegActivity instance,
      AuthViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Stores a CookieHelper in the field named cookieManager.
   */
  public static void injectCookieManager(SignInRegActivity instance, CookieHelper cookieManager) {
    instance.cookieManager = cookieManager;
  }

  public static void injectWebChromeClient(SignInRegActivity instance,
      WebChromeClient webChromeClient) {
    instance.webChromeClient = webChromeClient;
  }

  @AuthWebClient
  public static void injectAuthWebViewClient(SignInRegActivity instance,
      WebViewClient authWebViewClient) {
    instance.authWebViewClient = authWebViewClient;
  }
}
