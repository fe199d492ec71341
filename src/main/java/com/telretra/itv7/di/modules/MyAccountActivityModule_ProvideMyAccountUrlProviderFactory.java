/*
 * Supplies the MyAccountUriProvider to the Dagger graph by combining an AuthClientIdProvider and
 * the SSO remote migration status through MyAccountActivityModule. get resolves both providers in
 * that order and routes the values through the static helper, which forwards them to the module
 * and rejects a null return. The module and both providers are set once at construction and read
 * on every get.
 */
package com.telretra.itv7.di.modules;

import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus;
import com.telretra.itv7.data.account.MyAccountUriProvider;
import com.telretra.itv7.data.auth.AuthClientIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MyAccountActivityModule_ProvideMyAccountUrlProviderFactory implements Factory<MyAccountUriProvider> {
  private final MyAccountActivityModule module;

  /**
   * Source of the AuthClientIdProvider handed to the module; the field holds a Dagger provider of
   * that type, not the value itself, so it is resolved on each get.
   */
  private final Provider<AuthClientIdProvider> clientIdProvider;

  private final Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider;

  public MyAccountActivityModule_ProvideMyAccountUrlProviderFactory(MyAccountActivityModule module,
      Provider<AuthClientIdProvider> clientIdProvider,
      Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider) {
    this.module = module;
    this.clientIdProvider = clientIdProvider;
    this.ssoRemoteMigrationStatusProvider = ssoRemoteMigrationStatusProvider;
  }

  @Override
  public MyAccountUriProvider get() {
    return provideMyAccountUrlProvider(module, clientIdProvider.get(), ssoRemoteMigrationStatusProvider.get());
  }

  public static MyAccountActivityModule_ProvideMyAccountUrlProviderFactory create(
      MyAccountActivityModule module,
      javax.inject.Provider<AuthClientIdProvider> clientIdProvider,
      javax.inject.Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider) {
    // Wraps each javax.inject provider with Providers.asDaggerProvider before calling the
    // constructor.
    return new MyAccountActivityModule_ProvideMyAccountUrlProviderFactory(module, Providers.asDaggerProvider(clientIdProvider), Providers.asDaggerProvider(ssoRemoteMigrationStatusProvider));
  }

  public static MyAccountActivityModule_ProvideMyAccountUrlProviderFactory create(
      MyAccountActivityModule module, Provider<AuthClientIdProvider> clientIdProvider,
      Provider<SSORemoteMigrationStatus> ssoRemoteMigrationStatusProvider) {
    return new MyAccountActivityModule_ProvideMyAccountUrlProviderFactory(module, clientIdProvider, ssoRemoteMigrationStatusProvider);
  }

  public static MyAccountUriProvider provideMyAccountUrlProvider(MyAccountActivityModule instance,
      AuthClientIdProvider clientIdProvider, SSORemoteMigrationStatus ssoRemoteMigrationStatus) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMyAccountUrlProvider(clientIdProvider, ssoRemoteMigrationStatus));
  }
}
