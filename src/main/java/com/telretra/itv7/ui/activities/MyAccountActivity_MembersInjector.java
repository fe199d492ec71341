/*
 * Fills eight MyAccountActivity fields: a cookie helper, a my-account URI provider, an SSO token
 * data store, an SSO migration status, the account web client, a navigator, a web chrome client
 * and an AccountJSBridge. The constructor only stores providers. injectMembers later calls get()
 * on each in declaration order and hands the value to a static setter that writes the field. The
 * javax.inject create overload wraps every argument with Providers.asDaggerProvider, so both
 * overloads produce the same injector.
 */
package com.telretra.itv7.ui.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus;
import com.telretra.itv7.authentication.cactus.SSOTokenLocalDataStore;
import com.telretra.itv7.data.account.MyAccountUriProvider;
import com.telretra.itv7.di.modules.MyAccountWebClient;
import com.telretra.itv7.helpers.CookieHelper;
import com.telretra.itv7.ui.AccountJSBridge;
import com.telretra.itv7.ui.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MyAccountActivity_MembersInjector implements MembersInjector<MyAccountActivity> {
  /**
   * Supplies a CookieHelper, which is stored in the activity's cookieManager field.
   */
  private final Provider<CookieHelper> cookieManagerProvider;

  /**
   * Named like the type it supplies, MyAccountUriProvider; the field itself is a provider of that
   * provider.
   */
  private final Provider<MyAccountUriProvider> myAccountUriProvider;

  private final Provider<SSOTokenLocalDataStore> tokenDataStoreProvider;

  private final Provider<SSORemoteMigrationStatus> migrationStatusProvider;

  private final Provider<WebViewClient> accountClientProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<WebChromeClient> webChromeClientProvider;

  private final Provider<AccountJSBridge> accountJSBridgeProvider;

  /**
   * No provider is called here, so building the injector only assigns fields and cannot fail on a
   * dependency. The eight arguments are positional and must match the order used by create.
   */
  public MyAccountActivity_MembersInjector(Provider<CookieHelper> cookieManagerProvider,
      Provider<MyAccountUriProvider> myAccountUriProvider,
      Provider<SSOTokenLocalDataStore> tokenDataStoreProvider,
      Provider<SSORemoteMigrationStatus> migrationStatusProvider,
      Provider<WebViewClient> accountClientProvider, Provider<Navigator> navigatorProvider,
      Provider<WebChromeClient> webChromeClientProvider,
      Provider<AccountJSBridge> accountJSBridgeProvider) {
    this.cookieManagerProvider = cookieManagerProvider;
    this.myAccountUriProvider = myAccountUriProvider;
    this.tokenDataStoreProvider = tokenDataStoreProvider;
    this.migrationStatusProvider = migrationStatusProvider;
    this.accountClientProvider = accountClientProvider;
    this.navigatorProvider = navigatorProvider;
    this.webChromeClientProvider = webChromeClientProvider;
    this.accountJSBridgeProvider = accountJSBridgeProvider;
  }

  public static MembersInjector<MyAccountActivity> create(
      Provider<CookieHelper> cookieManagerProvider,
      Provider<MyAccountUriProvider> myAccountUriProvider,
      Provider<SSOTokenLocalDataStore> tokenDataStoreProvider,
      Provider<SSORemoteMigrationStatus> migrationStatusProvider,
      Provider<WebViewClient> accountClientProvider, Provider<Navigator> navigatorProvider,
      Provider<WebChromeClient> webChromeClientProvider,
      Provider<AccountJSBridge> accountJSBridgeProvider) {
    return new MyAccountActivity_MembersInjector(cookieManagerProvider, myAccountUriProvider, tokenDataStoreProvider, migrationStatusProvider, accountClientProvider, navigatorProvider, webChromeClientProvider, accountJSBridgeProvider);
  }

  /**
   * Same as the other create but for javax.inject providers, each adapted with
   * Providers.asDaggerProvider.
   */
  public static MembersInjector<MyAccountActivity> create(
      javax.inject.Provider<CookieHelper> cookieManagerProvider,
      javax.inject.Provider<MyAccountUriProvider> myAccountUriProvider,
      javax.inject.Provider<SSOTokenLocalDataStore> tokenDataStoreProvider,
      javax.inject.Provider<SSORemoteMigrationStatus> migrationStatusProvider,
      javax.inject.Provider<WebViewClient> accountClientProvider,
      javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<WebChromeClient> webChromeClientProvider,
      javax.inject.Provider<AccountJSBridge> accountJSBridgeProvider) {
    return new MyAccountActivity_MembersInjector(Providers.asDaggerProvider(cookieManagerProvider), Providers.asDaggerProvider(myAccountUriProvider), Providers.asDaggerProvider(tokenDataStoreProvider), Providers.asDaggerProvider(migrationStatusProvider), Providers.asDaggerProvider(accountClientProvider), Providers.asDaggerProvider(navigatorProvider), Providers.asDaggerProvider(webChromeClientProvider), Providers.asDaggerProvider(accountJSBridgeProvider));
  }

  /**
   * The token store and migration status are set before the web clients and the bridge. A get()
   * that throws aborts the rest and leaves those fields unassigned.
   */
  @Override
  public void injectMembers(MyAccountActivity instance) {
    injectCookieManager(instance, cookieManagerProvider.get());
    injectMyAccountUriProvider(instance, myAccountUriProvider.get());
    injectTokenDataStore(instance, tokenDataStoreProvider.get());
    injectMigrationStatus(instance, migrationStatusProvider.get());
    injectAccountClient(instance, accountClientProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectWebChromeClient(instance, webChromeClientProvider.get());
    injectAccountJSBridge(instance, accountJSBridgeProvider.get());
  }

  /**
   * Static setters write a single field directly and accept whatever value they get, null
   * included.
   */
  public static void injectCookieManager(MyAccountActivity instance, CookieHelper cookieManager) {
    instance.cookieManager = cookieManager;
  }

  public static void injectMyAccountUriProvider(MyAccountActivity instance,
      MyAccountUriProvider myAccountUriProvider) {
    instance.myAccountUriProvider = myAccountUriProvider;
  }

  /**
   * Stores the SSOTokenLocalDataStore as tokenDataStore.
   */
  public static void injectTokenDataStore(MyAccountActivity instance,
      SSOTokenLocalDataStore tokenDataStore) {
    instance.tokenDataStore = tokenDataStore;
  }

  public static void injectMigrationStatus(MyAccountActivity instance,
      SSORemoteMigrationStatus migrationStatus) {
    instance.migrationStatus = migrationStatus;
  }

  @MyAccountWebClient
  public static void injectAccountClient(MyAccountActivity instance,
      WebViewClient accountClient) {
    instance.accountClient = accountClient;
  }

  public static void injectNavigator(MyAccountActivity instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectWebChromeClient(MyAccountActivity instance,
      WebChromeClient webChromeClient) {
    instance.webChromeClient = webChromeClient;
  }

  /**
   * Assigns the AccountJSBridge, the last step in the injectMembers sequence.
   */
  public static void injectAccountJSBridge(MyAccountActivity instance,
      AccountJSBridge accountJSBridge) {
    instance.accountJSBridge = accountJSBridge;
  }
}
