/*
 * Supplies the SSOQuickLogin that the SSO controller factory consumes, built from a PIN hash
 * service, a PIN login service and a SharedPreferences store via
 * AuthModule.INSTANCE.ssoQuickLoginController. Each get() resolves the three providers in field
 * order and runs the module method again. The module's result is checked for null before it is
 * returned.
 */
package com.telretra.itv7.di.modules;

import android.content.SharedPreferences;

import com.telretra.itv7.authentication.cactus.SSOPinHashService;
import com.telretra.itv7.authentication.cactus.SSOPinLoginService;
import com.telretra.itv7.authentication.cactus.SSOQuickLogin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthModule_SsoQuickLoginControllerFactory implements Factory<SSOQuickLogin> {
  private final Provider<SSOPinHashService> ssoPinHashServiceProvider;

  private final Provider<SSOPinLoginService> ssoPinLoginServiceProvider;

  /**
   * The SharedPreferences passed as userStore; the SSO controller factory also receives a
   * SharedPreferences provider, and whether both get the same instance is decided where the
   * providers are bound.
   */
  private final Provider<SharedPreferences> userStoreProvider;

  /**
   * Stores the providers unresolved, so neither PIN service is created until get().
   */
  public AuthModule_SsoQuickLoginControllerFactory(
      Provider<SSOPinHashService> ssoPinHashServiceProvider,
      Provider<SSOPinLoginService> ssoPinLoginServiceProvider,
      Provider<SharedPreferences> userStoreProvider) {
    this.ssoPinHashServiceProvider = ssoPinHashServiceProvider;
    this.ssoPinLoginServiceProvider = ssoPinLoginServiceProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public SSOQuickLogin get() {
    // Resolves the hash service, then the login service, then the store; a throwing provider
    // prevents construction and skips the providers after it.
    return ssoQuickLoginController(ssoPinHashServiceProvider.get(), ssoPinLoginServiceProvider.get(), userStoreProvider.get());
  }

  public static AuthModule_SsoQuickLoginControllerFactory create(
      javax.inject.Provider<SSOPinHashService> ssoPinHashServiceProvider,
      javax.inject.Provider<SSOPinLoginService> ssoPinLoginServiceProvider,
      javax.inject.Provider<SharedPreferences> userStoreProvider) {
    // Wraps each javax.inject.Provider with Providers.asDaggerProvider before storing it.
    return new AuthModule_SsoQuickLoginControllerFactory(Providers.asDaggerProvider(ssoPinHashServiceProvider), Providers.asDaggerProvider(ssoPinLoginServiceProvider), Providers.asDaggerProvider(userStoreProvider));
  }

  public static AuthModule_SsoQuickLoginControllerFactory create(
      Provider<SSOPinHashService> ssoPinHashServiceProvider,
      Provider<SSOPinLoginService> ssoPinLoginServiceProvider,
      Provider<SharedPreferences> userStoreProvider) {
    return new AuthModule_SsoQuickLoginControllerFactory(ssoPinHashServiceProvider, ssoPinLoginServiceProvider, userStoreProvider);
  }

  /**
   * Static helper whose parameter names differ from the field names but keep the same order; a
   * null from the module raises a NullPointerException.
   */
  public static SSOQuickLogin ssoQuickLoginController(SSOPinHashService pinHashService,
      SSOPinLoginService pinLoginService, SharedPreferences userStore) {
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.ssoQuickLoginController(pinHashService, pinLoginService, userStore));
  }
}
