/*
 * Builds the MainOAuthController for the Dagger graph from twelve dependencies: session and
 * credential verifiers, sign-out, refresh, transfer-token, token-set and product-link use cases,
 * application settings, and three SSO objects for local token storage, remote migration status and
 * quick login. The factory stores one provider per dependency and, on each get, asks every
 * provider in turn for a value and passes all twelve to
 * AuthModule.INSTANCE.provideOAuthController. Several of these inputs are themselves made by the
 * sibling factories in this package, so one get can trigger the whole chain of use case and data
 * store construction beneath it. Callers make the factory through either create overload and then
 * call get; the static provideOAuthController does the same construction with objects already in
 * hand.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.application.ApplicationSettings;
import com.telretra.itv7.authentication.BiometricsOSRequirementVerifier;
import com.telretra.itv7.authentication.cactus.MainOAuthController;
import com.telretra.itv7.authentication.cactus.SSOQuickLogin;
import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus;
import com.telretra.itv7.authentication.cactus.SSOTokenLocalDataStore;
import com.telretra.itv7.domain.auth.GetProductLinkUseCase;
import com.telretra.itv7.domain.auth.GetTokenSetUseCase;
import com.telretra.itv7.domain.auth.GetTransferTokenUseCase;
import com.telretra.itv7.domain.auth.LegacyCredentialsRequirementVerifier;
import com.telretra.itv7.domain.auth.RefreshTokenUseCase;
import com.telretra.itv7.domain.auth.SignOutUseCase;
import com.telretra.itv7.domain.auth.UserSecuredSessionVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthModule_ProvideOAuthControllerFactory implements Factory<MainOAuthController> {
  /**
   * Yields a UserSecuredSessionVerifier despite the field name; like every provider field here it
   * is queried once per get.
   */
  private final Provider<UserSecuredSessionVerifier> userSecuredSessionRequirementVerifierProvider;

  private final Provider<SignOutUseCase> signOutUseCaseProvider;

  private final Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider;

  /**
   * Supplies the use case that AuthModule_ProvideGeTransferTokenUseCaseFactory builds when the
   * graph wires that factory in.
   */
  private final Provider<GetTransferTokenUseCase> getTransferTokenUseCaseProvider;

  private final Provider<ApplicationSettings> applicationSettingsProvider;

  /**
   * Fed by the GetTokenSetUseCase factory in this package when the graph connects the two.
   */
  private final Provider<GetTokenSetUseCase> getTokenSetUseCaseProvider;

  /**
   * Provides the verifier produced by
   * AuthModule_ProvideLegacyCredentialsRequirementVerifierFactory in the same graph.
   */
  private final Provider<LegacyCredentialsRequirementVerifier> legacyCredentialsRequirementProvider;

  private final Provider<BiometricsOSRequirementVerifier> biometricsOSRequirementProvider;

  private final Provider<GetProductLinkUseCase> getProductLinkUseCaseProvider;

  /**
   * Source of the SSO token store, which AuthModule_ProvideSSOAuthenticationLocalDataSourceFactory
   * builds from shared preferences and KeystoreUtils.
   */
  private final Provider<SSOTokenLocalDataStore> ssoTokenLocalDataStoreProvider;

  /**
   * Source of the migration status object, built by AuthModule_ProvideRemoteMigrationStatusFactory
   * from a SharedPreferences store.
   */
  private final Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider;

  private final Provider<SSOQuickLogin> ssoQuickLoginProvider;

  /**
   * All twelve parameters have distinct types, so passing them in the wrong order fails to compile
   * instead of silently miswiring the controller; the order must still match
   * provideOAuthController's parameters.
   */
  public AuthModule_ProvideOAuthControllerFactory(
      Provider<UserSecuredSessionVerifier> userSecuredSessionRequirementVerifierProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider,
      Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider,
      Provider<GetTransferTokenUseCase> getTransferTokenUseCaseProvider,
      Provider<ApplicationSettings> applicationSettingsProvider,
      Provider<GetTokenSetUseCase> getTokenSetUseCaseProvider,
      Provider<LegacyCredentialsRequirementVerifier> legacyCredentialsRequirementProvider,
      Provider<BiometricsOSRequirementVerifier> biometricsOSRequirementProvider,
      Provider<GetProductLinkUseCase> getProductLinkUseCaseProvider,
      Provider<SSOTokenLocalDataStore> ssoTokenLocalDataStoreProvider,
      Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider,
      Provider<SSOQuickLogin> ssoQuickLoginProvider) {
    this.userSecuredSessionRequirementVerifierProvider = userSecuredSessionRequirementVerifierProvider;
    this.signOutUseCaseProvider = signOutUseCaseProvider;
    this.refreshTokenUseCaseProvider = refreshTokenUseCaseProvider;
    this.getTransferTokenUseCaseProvider = getTransferTokenUseCaseProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.getTokenSetUseCaseProvider = getTokenSetUseCaseProvider;
    this.legacyCredentialsRequirementProvider = legacyCredentialsRequirementProvider;
    this.biometricsOSRequirementProvider = biometricsOSRequirementProvider;
    this.getProductLinkUseCaseProvider = getProductLinkUseCaseProvider;
    this.ssoTokenLocalDataStoreProvider = ssoTokenLocalDataStoreProvider;
    this.ssoRemoteMigrationStatusProvider = ssoRemoteMigrationStatusProvider;
    this.ssoQuickLoginProvider = ssoQuickLoginProvider;
  }

  @Override
  public MainOAuthController get() {
    // Java evaluates these twelve get calls left to right, from the session verifier through to
    // quick login, so any provider that fails stops the rest from being queried and no controller
    // is built.
    return provideOAuthController(userSecuredSessionRequirementVerifierProvider.get(), signOutUseCaseProvider.get(), refreshTokenUseCaseProvider.get(), getTransferTokenUseCaseProvider.get(), applicationSettingsProvider.get(), getTokenSetUseCaseProvider.get(), legacyCredentialsRequirementProvider.get(), biometricsOSRequirementProvider.get(), getProductLinkUseCaseProvider.get(), ssoTokenLocalDataStoreProvider.get(), ssoRemoteMigrationStatusProvider.get(), ssoQuickLoginProvider.get());
  }

  /**
   * Overload for javax.inject providers: each of the twelve is wrapped with
   * Providers.asDaggerProvider in the same position before the constructor is called.
   */
  public static AuthModule_ProvideOAuthControllerFactory create(
      javax.inject.Provider<UserSecuredSessionVerifier> userSecuredSessionRequirementVerifierProvider,
      javax.inject.Provider<SignOutUseCase> signOutUseCaseProvider,
      javax.inject.Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider,
      javax.inject.Provider<GetTransferTokenUseCase> getTransferTokenUseCaseProvider,
      javax.inject.Provider<ApplicationSettings> applicationSettingsProvider,
      javax.inject.Provider<GetTokenSetUseCase> getTokenSetUseCaseProvider,
      javax.inject.Provider<LegacyCredentialsRequirementVerifier> legacyCredentialsRequirementProvider,
      javax.inject.Provider<BiometricsOSRequirementVerifier> biometricsOSRequirementProvider,
      javax.inject.Provider<GetProductLinkUseCase> getProductLinkUseCaseProvider,
      javax.inject.Provider<SSOTokenLocalDataStore> ssoTokenLocalDataStoreProvider,
      javax.inject.Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider,
      javax.inject.Provider<SSOQuickLogin> ssoQuickLoginProvider) {
    return new AuthModule_ProvideOAuthControllerFactory(Providers.asDaggerProvider(userSecuredSessionRequirementVerifierProvider), Providers.asDaggerProvider(signOutUseCaseProvider), Providers.asDaggerProvider(refreshTokenUseCaseProvider), Providers.asDaggerProvider(getTransferTokenUseCaseProvider), Providers.asDaggerProvider(applicationSettingsProvider), Providers.asDaggerProvider(getTokenSetUseCaseProvider), Providers.asDaggerProvider(legacyCredentialsRequirementProvider), Providers.asDaggerProvider(biometricsOSRequirementProvider), Providers.asDaggerProvider(getProductLinkUseCaseProvider), Providers.asDaggerProvider(ssoTokenLocalDataStoreProvider), Providers.asDaggerProvider(ssoRemoteMigrationStatusProvider), Providers.asDaggerProvider(ssoQuickLoginProvider));
  }

  /**
   * Takes providers that are already Dagger providers and passes them through unchanged.
   */
  public static AuthModule_ProvideOAuthControllerFactory create(
      Provider<UserSecuredSessionVerifier> userSecuredSessionRequirementVerifierProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider,
      Provider<RefreshTokenUseCase> refreshTokenUseCaseProvider,
      Provider<GetTransferTokenUseCase> getTransferTokenUseCaseProvider,
      Provider<ApplicationSettings> applicationSettingsProvider,
      Provider<GetTokenSetUseCase> getTokenSetUseCaseProvider,
      Provider<LegacyCredentialsRequirementVerifier> legacyCredentialsRequirementProvider,
      Provider<BiometricsOSRequirementVerifier> biometricsOSRequirementProvider,
      Provider<GetProductLinkUseCase> getProductLinkUseCaseProvider,
      Provider<SSOTokenLocalDataStore> ssoTokenLocalDataStoreProvider,
      Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider,
      Provider<SSOQuickLogin> ssoQuickLoginProvider) {
    return new AuthModule_ProvideOAuthControllerFactory(userSecuredSessionRequirementVerifierProvider, signOutUseCaseProvider, refreshTokenUseCaseProvider, getTransferTokenUseCaseProvider, applicationSettingsProvider, getTokenSetUseCaseProvider, legacyCredentialsRequirementProvider, biometricsOSRequirementProvider, getProductLinkUseCaseProvider, ssoTokenLocalDataStoreProvider, ssoRemoteMigrationStatusProvider, ssoQuickLoginProvider);
  }

  /**
   * Static entry point that lets a caller build the controller from ready objects without any
   * providers, for example when all dependencies are already resolved.
   */
  public static MainOAuthController provideOAuthController(
      UserSecuredSessionVerifier userSecuredSessionRequirementVerifier,
      SignOutUseCase signOutUseCase, RefreshTokenUseCase refreshTokenUseCase,
      GetTransferTokenUseCase getTransferTokenUseCase, ApplicationSettings applicationSettings,
      GetTokenSetUseCase getTokenSetUseCase,
      LegacyCredentialsRequirementVerifier legacyCredentialsRequirementVerifier,
      BiometricsOSRequirementVerifier biometricsOSRequirementVerifier,
      GetProductLinkUseCase getProductLinkUseCase, SSOTokenLocalDataStore ssoTokenLocalDataStore,
      SSORemoteMigrationStatus ssoRemoteMigrationStatus, SSOQuickLogin ssoQuickLogin) {
    // The controller comes from AuthModule.INSTANCE; checkNotNullFromProvides throws a
    // NullPointerException if it is null, so neither get nor this method returns a null
    // controller.
    return Preconditions.checkNotNullFromProvides(AuthModule.INSTANCE.provideOAuthController(userSecuredSessionRequirementVerifier, signOutUseCase, refreshTokenUseCase, getTransferTokenUseCase, applicationSettings, getTokenSetUseCase, legacyCredentialsRequirementVerifier, biometricsOSRequirementVerifier, getProductLinkUseCase, ssoTokenLocalDataStore, ssoRemoteMigrationStatus, ssoQuickLogin));
  }
}
