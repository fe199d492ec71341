/*
 * Supplies a MainActivity with eleven collaborators: connectivity, view model factory, JS bridge,
 * biometrics, cookies, navigation, web chrome and view clients, a web view client helper, the
 * OTPublishersHeadlessSDK and an SSOQuickLogin. Each dependency has a provider field that the
 * constructor sets once. injectMembers pulls a value from every provider in turn and passes it to
 * the matching static inject method, which writes the activity field directly. Both create
 * overloads lead to the same constructor; the javax.inject one wraps every argument first. Nothing
 * is cached here, so each injection call asks the providers anew.
 */
package com.telretra.itv7.ui.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.telretra.itv7.authentication.BiometricUtils;
import com.telretra.itv7.authentication.cactus.SSOQuickLogin;
import com.telretra.itv7.di.modules.MainWebViewClient;
import com.telretra.itv7.helpers.ConnectivityManager;
import com.telretra.itv7.helpers.CookieHelper;
import com.telretra.itv7.ui.MainViewModelFactory;
import com.telretra.itv7.ui.NativeJSBridge;
import com.telretra.itv7.ui.navigation.Navigator;
import com.telretra.itv7.utility.WebViewClientHelper;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each provider field is final and set only by the constructor, so one injector always draws
   * from the same set of providers.
   */
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  private final Provider<NativeJSBridge> nativeJSBridgeProvider;

  private final Provider<BiometricUtils> biometricUtilsProvider;

  /**
   * Supplies a CookieHelper, which is stored in the activity's cookieManager field.
   */
  private final Provider<CookieHelper> cookieManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<WebChromeClient> webChromeClientProvider;

  private final Provider<WebViewClient> mainWebViewClientProvider;

  private final Provider<WebViewClientHelper> webViewClientHelperProvider;

  private final Provider<OTPublishersHeadlessSDK> oneTrustSDKProvider;

  /**
   * Supplies the SSOQuickLogin that is assigned to the activity's testingQuickLoginCalls field.
   */
  private final Provider<SSOQuickLogin> testingQuickLoginCallsProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers
   * runs. The argument order must match the create overloads, which pass all eleven positionally.
   */
  public MainActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<NativeJSBridge> nativeJSBridgeProvider,
      Provider<BiometricUtils> biometricUtilsProvider,
      Provider<CookieHelper> cookieManagerProvider, Provider<Navigator> navigatorProvider,
      Provider<WebChromeClient> webChromeClientProvider,
      Provider<WebViewClient> mainWebViewClientProvider,
      Provider<WebViewClientHelper> webViewClientHelperProvider,
      Provider<OTPublishersHeadlessSDK> oneTrustSDKProvider,
      Provider<SSOQuickLogin> testingQuickLoginCallsProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
    this.nativeJSBridgeProvider = nativeJSBridgeProvider;
    this.biometricUtilsProvider = biometricUtilsProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.webChromeClientProvider = webChromeClientProvider;
    this.mainWebViewClientProvider = mainWebViewClientProvider;
    this.webViewClientHelperProvider = webViewClientHelperProvider;
    this.oneTrustSDKProvider = oneTrustSDKProvider;
    this.testingQuickLoginCallsProvider = testingQuickLoginCallsProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<NativeJSBridge> nativeJSBridgeProvider,
      Provider<BiometricUtils> biometricUtilsProvider,
      Provider<CookieHelper> cookieManagerProvider, Provider<Navigator> navigatorProvider,
      Provider<WebChromeClient> webChromeClientProvider,
      Provider<WebViewClient> mainWebViewClientProvider,
      Provider<WebViewClientHelper> webViewClientHelperProvider,
      Provider<OTPublishersHeadlessSDK> oneTrustSDKProvider,
      Provider<SSOQuickLogin> testingQuickLoginCallsProvider) {
    return new MainActivity_MembersInjector(connectivityManagerProvider, mainViewModelFactoryProvider, nativeJSBridgeProvider, biometricUtilsProvider, cookieManagerProvider, navigatorProvider, webChromeClientProvider, mainWebViewClientProvider, webViewClientHelperProvider, oneTrustSDKProvider, testingQuickLoginCallsProvider);
  }

  /**
   * Overload for javax.inject providers. Each one is wrapped by Providers.asDaggerProvider, and
   * the order of the eleven arguments is kept.
   */
  public static MembersInjector<MainActivity> create(
      javax.inject.Provider<ConnectivityManager> connectivityManagerProvider,
      javax.inject.Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      javax.inject.Provider<NativeJSBridge> nativeJSBridgeProvider,
      javax.inject.Provider<BiometricUtils> biometricUtilsProvider,
      javax.inject.Provider<CookieHelper> cookieManagerProvider,
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<WebChromeClient> webChromeClientProvider,
      javax.inject.Provider<WebViewClient> mainWebViewClientProvider,
      javax.inject.Provider<WebViewClientHelper> webViewClientHelperProvider,
      javax.inject.Provider<OTPublishersHeadlessSDK> oneTrustSDKProvider,
      javax.inject.Provider<SSOQuickLogin> testingQuickLoginCallsProvider) {
    return new MainActivity_MembersInjector(Providers.asDaggerProvider(connectivityManagerProvider), Providers.asDaggerProvider(mainViewModelFactoryProvider), Providers.asDaggerProvider(nativeJSBridgeProvider), Providers.asDaggerProvider(biometricUtilsProvider), Providers.asDaggerProvider(cookieManagerProvider), Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(webChromeClientProvider), Providers.asDaggerProvider(mainWebViewClientProvider), Providers.asDaggerProvider(webViewClientHelperProvider), Providers.asDaggerProvider(oneTrustSDKProvider), Providers.asDaggerProvider(testingQuickLoginCallsProvider));
  }

  /**
   * Fetches and assigns the fields in declaration order, from connectivityManager to
   * testingQuickLoginCalls. A get() that throws stops the sequence and leaves every later field
   * untouched.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
    injectNativeJSBridge(instance, nativeJSBridgeProvider.get());
    injectBiometricUtils(instance, biometricUtilsProvider.get());
    injectCookieManager(instance, cookieManagerProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectWebChromeClient(instance, webChromeClientProvider.get());
    // Whatever WebViewClient the qualified provider yields is stored as mainWebViewClient; its
    // type alone does not set it apart from other clients.
    injectMainWebViewClient(instance, mainWebViewClientProvider.get());
    injectWebViewClientHelper(instance, webViewClientHelperProvider.get());
    injectOneTrustSDK(instance, oneTrustSDKProvider.get());
    injectTestingQuickLoginCalls(instance, testingQuickLoginCallsProvider.get());
  }

  /**
   * Each static inject method writes one field directly with no check, so a caller can set a
   * single dependency without any provider.
   */
  public static void injectConnectivityManager(MainActivity instance,
      ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  public static void injectMainViewModelFactory(MainActivity instance,
      MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }

  public static void injectNativeJSBridge(MainActivity instance, NativeJSBridge nativeJSBridge) {
    instance.nativeJSBridge = nativeJSBridge;
  }

  public static void injectBiometricUtils(MainActivity instance, BiometricUtils biometricUtils) {
    instance.biometricUtils = biometricUtils;
  }

  /**
   * Takes a CookieHelper and stores it in the field named cookieManager.
   */
  public static void injectCookieManager(MainActivity instance, CookieHelper cookieManager) {
    instance.cookieManager = cookieManager;
  }

  public static void injectNavigator(MainActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectWebChromeClient(MainActivity instance, WebChromeClient webChromeClient) {
    instance.webChromeClient = webChromeClient;
  }

  @MainWebViewClient
  public static void injectMainWebViewClient(MainActivity instance,
      WebViewClient mainWebViewClient) {
    instance.mainWebViewClient = mainWebViewClient;
  }

  public static void injectWebViewClientHelper(MainActivity instance,
      WebViewClientHelper webViewClientHelper) {
    instance.webViewClientHelper = webViewClientHelper;
  }

  public static void injectOneTrustSDK(MainActivity instance, OTPublishersHeadlessSDK oneTrustSDK) {
    instance.oneTrustSDK = oneTrustSDK;
  }

  /**
   * Stores the SSOQuickLogin under the testingQuickLoginCalls field name.
   */
  public static void injectTestingQuickLoginCalls(MainActivity instance,
      SSOQuickLogin testingQuickLoginCalls) {
    instance.testingQuickLoginCalls = testingQuickLoginCalls;
  }
}
