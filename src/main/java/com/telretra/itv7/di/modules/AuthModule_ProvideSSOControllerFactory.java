/*
 * Builds a MainSSOController for the dependency graph by resolving eight dependencies from their
 * providers and passing them to AuthModule.INSTANCE.provideSSOController. Either the constructor
 * or one of the two create overloads stores the providers, and nothing is resolved at that point.
 * Each get() call resolves every provider again in field order, then calls the static
 * provideSSOController, which throws if the module returns null. This class caches nothing, so any
 * reuse of a controller instance has to come from the module method or from how the graph scopes
 * this factory.
 */
package com.telretra.itv7.di.modules;

import android.app.Application;
import android.content.SharedPreferences;

import com.telretra.itv7.authentication.BiometricsOSRequirementVerifier;
import com.telretra.itv7.authentication.cactus.MainSSOController;
import com.telretra.itv7.authentication.cactus.SSOQuickLogin;
import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus;
import com.telretra.itv7.authentication.cactus.SSOTokenLocalDataStore;
import com.telretra.itv7.authentication.cactus.transfers.SSOOneTimeTokenService;
import com.telretra.itv7.helpers.CookieHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Holds one provider per parameter of the module method, in the same order as that method's
 * parameters, so get() can forward them positionally.
 */
public final class AuthModule_ProvideSSOControllerFactory implements Factory<MainSSOController> {
  private final Provider<Application> applicationProvider;

  private final Provider<SSOTokenLocalDataStore> ssoTokenLocalDataStoreProvider;

  private final Provider<SSOQuickLogin> ssoQuickLoginProvider;

  private final Provider<CookieHelper> cookieHelperProvider;

  private final Provider<BiometricsOSRequirementVerifier> biometricsOSRequirementVerifierProvider;

  private final Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider;

  /**
   * Supplies the SharedPreferences that the module method receives as its userStore argument; the
   * quick-login factory receives a provider of the same type.
   */
  private final Provider<SharedPreferences> userStoreProvider;

  private final Provider<SSOOneTimeTokenService> oneTimeTokenServiceProvider;

  /**
   * Only stores the providers; no dependency is created until get() runs, so building the factory
   * never triggers construction of the SSO graph.
   */
  public AuthModule_ProvideSSOControllerFactory(Provider<Application> applicationProvider,
      Provider<SSOTokenLocalDataStore> ssoTokenLocalDataStoreProvider,
      Provider<SSOQuickLogin> ssoQuickLoginProvider,
      Provider<CookieHelper> cookieHelperProvider,
      Provider<BiometricsOSRequirementVerifier> biometricsOSRequirementVerifierProvider,
      Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider,
      Provider<SharedPreferences> userStoreProvider,
      Provider<SSOOneTimeTokenService> oneTimeTokenServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.ssoTokenLocalDataStoreProvider = ssoTokenLocalDataStoreProvider;
    this.ssoQuickLoginProvider = ssoQuickLoginProvider;
    this.cookieHelperProvider = cookieHelperProvider;
    this.biometricsOSRequirementVerifierProvider = biometricsOSRequirementVerifierProvider;
    this.ssoRemoteMigrationStatusProvider = ssoRemoteMigrationStatusProvider;
    this.userStoreProvider = userStoreProvider;
    this.oneTimeTokenServiceProvider = oneTimeTokenServiceProvider;
  }

  @Override
  public MainSSOController get() {
    // Java evaluates arguments left to right, so the application is resolved first and the
    // one-time-token service last; if any provider throws, the later ones are not called and no
    // controller is built.
    return provideSSOController(applicationProvider.get(), ssoTokenLocalDataStoreProvider.get(), ssoQuickLoginProvider.get(), cookieHelperProvider.get(), biometricsOSRequirementVerifierProvider.get(), ssoRemoteMigrationStatusProvider.get(), userStoreProvider.get(), oneTimeTokenServiceProvider.get());
  }

  /**
   * Accepts javax.inject.Provider instances and wraps each one with Providers.asDaggerProvider, so
   * the fields always hold dagger.internal.Provider whichever overload is used.
   */
  public static AuthModule_ProvideSSOControllerFactory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SSOTokenLocalDataStore> ssoTokenLocalDataStoreProvider,
      javax.inject.Provider<SSOQuickLogin> ssoQuickLoginProvider,
      javax.inject.Provider<CookieHelper> cookieHelperProvider,
      javax.inject.Provider<BiometricsOSRequirementVerifier> biometricsOSRequirementVerifierProvider,
      javax.inject.Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider,
      javax.inject.Provider<SharedPreferences> userStoreProvider,
      javax.inject.Provider<SSOOneTimeTokenService> oneTimeTokenServiceProvider) {
    return new AuthModule_ProvideSSOControllerFactory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(ssoTokenLocalDataStoreProvider), Providers.asDaggerProvider(ssoQuickLoginProvider), Providers.asDaggerProvider(cookieHelperProvider), Providers.asDaggerProvider(biometricsOSRequirementVerifierProvider), Providers.asDaggerProvider(ssoRemoteMigrationStatusProvider), Providers.asDaggerProvider(userStoreProvider), Providers.asDaggerProvider(oneTimeTokenServiceProvider));
  }

  /**
   * Overload for callers that already hold dagger.internal.Provider values; they are stored
   * unchanged, without wrapping.
   */
  public static AuthModule_ProvideSSOControllerFactory create(
      Provider<Application> applicationProvider,
      Provider<SSOTokenLocalDataStore> ssoTokenLocalDataStoreProvider,
      Provider<SSOQuickLogin> ssoQuickLoginProvider,
      Provider<CookieHelper> cookieHelperProvider,
      Provider<BiometricsOSRequirementVerifier> biometricsOSRequirementVerifierProvider,
      Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider,
      Provider<SharedPreferences> userStoreProvider,
      Provider<SSOOneTimeTokenService> oneTimeTokenServiceProvider) {
    return new AuthModule_ProvideSSOControllerFactory(applicationProvider, ssoTokenLocalDataStoreProvider, ssoQuickLoginProvider, cookieHelperProvider, biometricsOSRequirementVerifierProvider, ssoRemoteMigrationStatusProvider, userStoreProvider, oneTimeTokenServiceProvider);
  }

  /**
   * Static entry point for callers that already have concrete instances rather than providers,
   * such as get() itself.
   */
  public static MainSSOController provideSSOController(Application application,
      SSOTokenLocalDataStore ssoTokenLocalDataStore, SSOQuickLogin ssoQuickLogin,
      CookieHelper cookieHelper,
      BiometricsOSRequirementVerifier biometricsOSRequirementVerifier,
      SSORemoteMigrationStatus ssoRemoteMigrationStatus, SharedPreferences userStore,
      SSOOneTimeTokenService oneTimeTokenService) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null controller never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideSSOController(application, ssoTokenLocalDataStore, ssoQuickLogin, cookieHelper, biometricsOSRequirementVerifier, ssoRemoteMigrationStatus, userStore, oneTimeTokenService));
  }
}
