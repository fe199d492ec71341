/*
 * Builds the app's object graph: one application-wide root component plus nested
 * activity-retained, activity, view model, fragment, view and service components, each holding
 * references to the components above it. Builder gathers module instances and default-constructs
 * any left unset; ApplicationContextModule is required. Application-wide objects sit behind
 * DoubleCheck-wrapped SwitchingProviders, each mapping an integer id to one construction recipe.
 * Other bindings are rebuilt on every call by private factory methods. Components must be created
 * top-down: the retained component from the root, an activity component from a retained one, and
 * fragment or view components from an activity.
 */
package com.telretra.itv7.application;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.telretra.itv7.authentication.BiometricUtils;
import com.telretra.itv7.authentication.BiometricsOSRequirementVerifier;
import com.telretra.itv7.authentication.ISBGKeyStore;
import com.telretra.itv7.authentication.ISecureSharedPreferences;
import com.telretra.itv7.authentication.KeystoreUtils;
import com.telretra.itv7.authentication.cactus.MainOAuthController;
import com.telretra.itv7.authentication.cactus.MainSSOController;
import com.telretra.itv7.authentication.cactus.SSOPinHashService;
import com.telretra.itv7.authentication.cactus.SSOPinLoginService;
import com.telretra.itv7.authentication.cactus.SSOQuickLogin;
import com.telretra.itv7.authentication.cactus.SSORemoteMigrationStatus;
import com.telretra.itv7.authentication.cactus.SSOTokenLocalDataStore;
import com.telretra.itv7.authentication.cactus.transfers.SSOOneTimeTokenService;
import com.telretra.itv7.data.ITV7OkHttpFactoryProvider;
import com.telretra.itv7.data.account.MyAccountUriProvider;
import com.telretra.itv7.data.auth.AuthClientIdProvider;
import com.telretra.itv7.data.auth.AuthParamsProvider;
import com.telretra.itv7.data.auth.AuthenticationLocalDataSource;
import com.telretra.itv7.data.auth.AuthenticationRepository;
import com.telretra.itv7.data.auth.AuthenticationService;
import com.telretra.itv7.data.auth.TransferService;
import com.telretra.itv7.data.banner.AppConfigApi;
import com.telretra.itv7.data.banner.AppConfigLocalDataSource;
import com.telretra.itv7.data.banner.AppConfigRepository;
import com.telretra.itv7.di.modules.AppConfigModule;
import com.telretra.itv7.di.modules.AppConfigModule_ProvideAppConfigBannerRouterFactory;
import com.telretra.itv7.di.modules.AppConfigModule_ProvideAppConfigLocalDataSourceFactory;
import com.telretra.itv7.di.modules.AppConfigModule_ProvideAppConfigRepositoryFactory;
import com.telretra.itv7.di.modules.AppConfigModule_ProvideAppConfigServiceRetrofitFactory;
import com.telretra.itv7.di.modules.AppConfigModule_ProvideForceUpgradeRequirementFactory;
import com.telretra.itv7.di.modules.AppConfigModule_ProvideGetAppConfigUseCaseFactory;
import com.telretra.itv7.di.modules.AppConfigModule_ProvidesAppConfigApiFactory;
import com.telretra.itv7.di.modules.AppLifecycleModule;
import com.telretra.itv7.di.modules.AppLifecycleModule_ProvideActivityLifecycleCallbacksProxyFactory;
import com.telretra.itv7.di.modules.AppLifecycleModule_ProvideAppBackgroundLiveDataFactory;
import com.telretra.itv7.di.modules.AppLifecycleModule_ProvideApplicationLifecycleConsoleLoggerFactory;
import com.telretra.itv7.di.modules.AppModule_ProvideApplicationSettingsFactory;
import com.telretra.itv7.di.modules.AppModule_ProvideDebuggableFactory;
import com.telretra.itv7.di.modules.AppModule_ProvideLocaleFactory;
import com.telretra.itv7.di.modules.AppModule_ProvideStrictModeAppConfigurationFactory;
import com.telretra.itv7.di.modules.AuthActivityModule;
import com.telretra.itv7.di.modules.AuthActivityModule_ProvideAuthViewModelFactoryFactory;
import com.telretra.itv7.di.modules.AuthModule_ProvideAuthResultToCodeExchangeMapperFactory;
import com.telretra.itv7.di.modules.AuthModule_ProvideAuthenticationLocalDataSourceFactory;
import com.telretra.itv7.di.modules.AuthModule_ProvideAuthenticationRepositoryFactory;
import com.telretra.itv7.di.modules.AuthModule_ProvideGeTransferTokenUseCaseFactory;
import com.telretra.itv7.di.modules.AuthModule_ProvideGetProductLinkUseCaseFactory;
import com.telretra.itv7.di.modules.AuthModule_ProvideGetTokenSetUseCaseFactory;
import com.telretra.itv7.di.modules.AuthModule_ProvideLegacyCredentialsRequirementVerifierFactory;
import com.telretra.itv7.di.modules.AuthModule_ProvideOAuthControllerFactory;
import com.telretra.itv7.di.modules.AuthModule_ProvideRemoteMigrationStatusFactory;
import com.telretra.itv7.di.modules.AuthModule_ProvideSSOAuthenticationLocalDataSourceFactory;
import com.telretra.itv7.di.modules.AuthModule_ProvideSSOControllerFactory;
import com.telretra.itv7.di.modules.AuthModule_ProvideSignOutUseCaseFactory;
import com.telretra.itv7.di.modules.AuthModule_ProvideUserSecuredSessionVerifierFactory;
import com.telretra.itv7.di.modules.AuthModule_ProvidesGetLongLivedTokenSetFromAuthCodeUseCaseFactory;
import com.telretra.itv7.di.modules.AuthModule_ProvidesRefreshTokenUseCaseFactory;
import com.telretra.itv7.di.modules.AuthModule_SsoQuickLoginControllerFactory;
import com.telretra.itv7.di.modules.AuthParamsModule;
import com.telretra.itv7.di.modules.AuthParamsModule_ProvideAuthClientIdProviderFactory;
import com.telretra.itv7.di.modules.AuthParamsModule_ProvideAuthCodeChallengeGeneratorFactory;
import com.telretra.itv7.di.modules.AuthParamsModule_ProvideAuthCodeVerifierGeneratorFactory;
import com.telretra.itv7.di.modules.AuthParamsModule_ProvideAuthStateGeneratorFactory;
import com.telretra.itv7.di.modules.AuthParamsModule_ProvideAuthUrlProviderFactory;
import com.telretra.itv7.di.modules.AuthServicesModule;
import com.telretra.itv7.di.modules.AuthServicesModule_ProvideAuthenticationRetrofitFactory;
import com.telretra.itv7.di.modules.AuthServicesModule_ProvideIdentitySSORetrofitFactory;
import com.telretra.itv7.di.modules.AuthServicesModule_ProvideSSOOneTimeTokenServiceFactory;
import com.telretra.itv7.di.modules.AuthServicesModule_ProvideSSOPinHashServiceFactory;
import com.telretra.itv7.di.modules.AuthServicesModule_ProvideSSOPinLoginServiceFactory;
import com.telretra.itv7.di.modules.AuthServicesModule_ProvideTransferServiceFactory;
import com.telretra.itv7.di.modules.AuthServicesModule_ProvideTransferServiceRetrofitFactory;
import com.telretra.itv7.di.modules.AuthServicesModule_ProvidesAuthenticationServiceFactory;
import com.telretra.itv7.di.modules.BiometricModule;
import com.telretra.itv7.di.modules.BiometricModule_ProvideBiometricManagerFactory;
import com.telretra.itv7.di.modules.BiometricModule_ProvideBiometricUtilsFactory;
import com.telretra.itv7.di.modules.BiometricModule_ProvideBiometricsOSRequirementVerifierFactory;
import com.telretra.itv7.di.modules.CommonActivityModule;
import com.telretra.itv7.di.modules.CommonActivityModule_ProvideNewTabChromeClientFactory;
import com.telretra.itv7.di.modules.CommonActivityModule_ProvideWebViewClientHelperFactory;
import com.telretra.itv7.di.modules.ConcurrencyModule;
import com.telretra.itv7.di.modules.ConcurrencyModule_ProvideSingleThreadDispatcherFactory;
import com.telretra.itv7.di.modules.ConcurrencyModule_ProvideStrictModeThreadPolicyBuilderFactory;
import com.telretra.itv7.di.modules.ConcurrencyModule_ProvideStrictModeVmPolicyBuilderFactory;
import com.telretra.itv7.di.modules.CookieModule;
import com.telretra.itv7.di.modules.CookieModule_ProvideCookieConsentMonitorFactory;
import com.telretra.itv7.di.modules.CookieModule_ProvideCookieHelperFactory;
import com.telretra.itv7.di.modules.CookieModule_ProvideFunctionalityConsentVerifierFactory;
import com.telretra.itv7.di.modules.CookieModule_ProvideOTPublishersHeadlessSDKFactory;
import com.telretra.itv7.di.modules.CookieModule_ProvideOneTrustAppConfigurationFactory;
import com.telretra.itv7.di.modules.CookieModule_ProvideOneTrustCookieConsentBroadcastReceiverFactory;
import com.telretra.itv7.di.modules.CookieModule_ProvidePerfConsentVerifierFactory;
import com.telretra.itv7.di.modules.FirebaseModule;
import com.telretra.itv7.di.modules.FirebaseModule_ProvideFirebaseAnalyticsConfigurationFactory;
import com.telretra.itv7.di.modules.FirebaseModule_ProvideFirebaseCAnalyticsInstanceFactory;
import com.telretra.itv7.di.modules.FirebaseModule_ProvideFirebaseCrashlyticsApplicationConfigurationFactory;
import com.telretra.itv7.di.modules.FirebaseModule_ProvideFirebaseCrashlyticsInstanceFactory;
import com.telretra.itv7.di.modules.FirebaseModule_ProvideFirebasePerformanceApplicationConfigurationFactory;
import com.telretra.itv7.di.modules.FirebaseModule_ProvideFirebasePerformanceInstanceFactory;
import com.telretra.itv7.di.modules.KeystoreModule;
import com.telretra.itv7.di.modules.KeystoreModule_ProvideKeystoreUtilsFactory;
import com.telretra.itv7.di.modules.KeystoreModule_ProvideSBGKeyStoreFactory;
import com.telretra.itv7.di.modules.LocationActivityModule;
import com.telretra.itv7.di.modules.LocationActivityModule_ProvideLocationViewModelFactoryFactory;
import com.telretra.itv7.di.modules.LocationActivityModule_ProvideWebviewRequirementVerifierFactory;
import com.telretra.itv7.di.modules.LocationModule;
import com.telretra.itv7.di.modules.LocationModule_ProvideGeocoderFactory;
import com.telretra.itv7.di.modules.LocationModule_ProvideLocationEligibilityVerifierFactory;
import com.telretra.itv7.di.modules.LocationModule_ProvideLocationToAddressesMapperFactory;
import com.telretra.itv7.di.modules.MainActivityModule;
import com.telretra.itv7.di.modules.MainActivityModule_ProvideMainViewModelFactoryFactory;
import com.telretra.itv7.di.modules.MainActivityModule_ProvideMainWebViewClientFactory;
import com.telretra.itv7.di.modules.MainActivityModule_ProvideNativeJsBridgeFactory;
import com.telretra.itv7.di.modules.MyAccountActivityModule;
import com.telretra.itv7.di.modules.MyAccountActivityModule_ProvideAccountJsBridgeFactory;
import com.telretra.itv7.di.modules.MyAccountActivityModule_ProvideMyAccountUrlProviderFactory;
import com.telretra.itv7.di.modules.MyAccountActivityModule_ProvideMyAccountWebViewClientFactory;
import com.telretra.itv7.di.modules.NavigationModule;
import com.telretra.itv7.di.modules.NavigationModule_ProvideNavigatorFactory;
import com.telretra.itv7.di.modules.NetworkModule_ProvideAndroidConnectivityManagerFactory;
import com.telretra.itv7.di.modules.NetworkModule_ProvideNetworkRequestBuilderFactory;
import com.telretra.itv7.di.modules.NetworkModule_ProvideOkHttpFactoryFactory;
import com.telretra.itv7.di.modules.NetworkModule_ProvideOkHttpFactoryProviderFactory;
import com.telretra.itv7.di.modules.NetworkModule_ProvidesConnectivityManagerFactory;
import com.telretra.itv7.di.modules.SignInActivityModule;
import com.telretra.itv7.di.modules.SignInActivityModule_ProvideAuthWebViewClientFactory;
import com.telretra.itv7.di.modules.SplunkRumModule;
import com.telretra.itv7.di.modules.SplunkRumModule_ProvideSplunkRumFactory;
import com.telretra.itv7.di.modules.StorageModule;
import com.telretra.itv7.di.modules.StorageModule_ProvideAppConfigStoreFactory;
import com.telretra.itv7.di.modules.StorageModule_ProvideApplicationSettingsStoreFactory;
import com.telretra.itv7.di.modules.StorageModule_ProvideLegacyStoreFactory;
import com.telretra.itv7.di.modules.StorageModule_ProvideSecureSharedPreferencesFactory;
import com.telretra.itv7.di.modules.StorageModule_ProvideUserStoreFactory;
import com.telretra.itv7.di.modules.WebModule;
import com.telretra.itv7.di.modules.WebModule_ProvideCookieManagerFactory;
import com.telretra.itv7.domain.CookieConsentMonitor;
import com.telretra.itv7.domain.appconfig.GetAppConfigUseCase;
import com.telretra.itv7.domain.auth.GetProductLinkUseCase;
import com.telretra.itv7.domain.auth.GetTokenSetFromAuthCodeUseCase;
import com.telretra.itv7.domain.auth.GetTokenSetUseCase;
import com.telretra.itv7.domain.auth.GetTransferTokenUseCase;
import com.telretra.itv7.domain.auth.LegacyCredentialsRequirementVerifier;
import com.telretra.itv7.domain.auth.RefreshTokenUseCase;
import com.telretra.itv7.domain.auth.SignOutUseCase;
import com.telretra.itv7.domain.auth.UserSecuredSessionVerifier;
import com.telretra.itv7.helpers.AddressLookupAPI;
import com.telretra.itv7.helpers.ConnectivityManager;
import com.telretra.itv7.helpers.CookieHelper;
import com.telretra.itv7.helpers.LocationVerifier;
import com.telretra.itv7.ui.AppConfigBannerRouter;
import com.telretra.itv7.ui.AuthViewModelFactory;
import com.telretra.itv7.ui.BiometricSettingsViewModel;
import com.telretra.itv7.ui.BiometricSettingsViewModel_HiltModules;
import com.telretra.itv7.ui.BiometricSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.telretra.itv7.ui.BiometricSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.telretra.itv7.ui.LocationViewModelFactory;
import com.telretra.itv7.ui.MainViewModelFactory;
import com.telretra.itv7.ui.activities.BiometricSettingsActivity;
import com.telretra.itv7.ui.activities.BiometricSettingsActivity_MembersInjector;
import com.telretra.itv7.ui.activities.LocationActivity;
import com.telretra.itv7.ui.activities.LocationActivity_MembersInjector;
import com.telretra.itv7.ui.activities.MainActivity;
import com.telretra.itv7.ui.activities.MainActivity_MembersInjector;
import com.telretra.itv7.ui.activities.MyAccountActivity;
import com.telretra.itv7.ui.activities.MyAccountActivity_MembersInjector;
import com.telretra.itv7.ui.activities.ServiceBannerActivity;
import com.telretra.itv7.ui.activities.SignInRegActivity;
import com.telretra.itv7.ui.activities.SignInRegActivity_MembersInjector;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.splunk.rum.SplunkRum;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import okhttp3.Call;

import retrofit2.Retrofit;

/**
 * Entry point for the root component. Its only public member is builder(), and the component
 * classes nested inside it are all private, so callers see only the ITV7Application_HiltComponents
 * types they implement.
 */
public final class DaggerITV7Application_HiltComponents_SingletonC {
  /**
   * Private so the class is never instantiated; everything is reached through the static
   * builder().
   */
  private DaggerITV7Application_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a new Builder, and each build() on it creates an independent root with its
   * own set of single instances. Two roots built this way share no objects, so the application
   * should build and keep exactly one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the root is created. Modules that have no field here, such as
   * NetworkModule, AuthModule and AppModule, are reached only through static factory calls and so
   * need no instance.
   */
  public static final class Builder {
    /**
     * The one module with no default in build(); it supplies the Context and Application that many
     * bindings below depend on.
     */
    private ApplicationContextModule applicationContextModule;

    private AppConfigModule appConfigModule;

    private AppLifecycleModule appLifecycleModule;

    private AuthParamsModule authParamsModule;

    private AuthServicesModule authServicesModule;

    private BiometricModule biometricModule;

    private ConcurrencyModule concurrencyModule;

    private CookieModule cookieModule;

    private FirebaseModule firebaseModule;

    private KeystoreModule keystoreModule;

    private LocationModule locationModule;

    private SplunkRumModule splunkRumModule;

    private StorageModule storageModule;

    private WebModule webModule;

    private Builder() {
    }

    /**
     * checkNotNull throws a NullPointerException at once, so a null module is rejected here rather
     * than later in build(). Calling the setter again replaces the earlier value.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Every setter from here down follows the same rule as the one above: a non-null module
     * replaces any earlier one, and a module never set is default-constructed in build().
     */
    public Builder appConfigModule(AppConfigModule appConfigModule) {
      this.appConfigModule = Preconditions.checkNotNull(appConfigModule);
      return this;
    }

    public Builder appLifecycleModule(AppLifecycleModule appLifecycleModule) {
      this.appLifecycleModule = Preconditions.checkNotNull(appLifecycleModule);
      return this;
    }

    public Builder authParamsModule(AuthParamsModule authParamsModule) {
      this.authParamsModule = Preconditions.checkNotNull(authParamsModule);
      return this;
    }

    public Builder authServicesModule(AuthServicesModule authServicesModule) {
      this.authServicesModule = Preconditions.checkNotNull(authServicesModule);
      return this;
    }

    public Builder biometricModule(BiometricModule biometricModule) {
      this.biometricModule = Preconditions.checkNotNull(biometricModule);
      return this;
    }

    public Builder concurrencyModule(ConcurrencyModule concurrencyModule) {
      this.concurrencyModule = Preconditions.checkNotNull(concurrencyModule);
      return this;
    }

    public Builder cookieModule(CookieModule cookieModule) {
      this.cookieModule = Preconditions.checkNotNull(cookieModule);
      return this;
    }

    public Builder firebaseModule(FirebaseModule firebaseModule) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      return this;
    }

    public Builder keystoreModule(KeystoreModule keystoreModule) {
      this.keystoreModule = Preconditions.checkNotNull(keystoreModule);
      return this;
    }

    public Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public Builder splunkRumModule(SplunkRumModule splunkRumModule) {
      this.splunkRumModule = Preconditions.checkNotNull(splunkRumModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder webModule(WebModule webModule) {
      this.webModule = Preconditions.checkNotNull(webModule);
      return this;
    }

    /**
     * Fills gaps with default modules, checks the single required module, then passes all fourteen
     * to the root's constructor.
     */
    public ITV7Application_HiltComponents.SingletonC build() {
      // The two default checks above the required-module check run first, so a failing build may
      // already have created these two module objects before it throws.
      if (appConfigModule == null) {
        this.appConfigModule = new AppConfigModule();
      }
      if (appLifecycleModule == null) {
        this.appLifecycleModule = new AppLifecycleModule();
      }
      // Throws IllegalStateException naming ApplicationContextModule when it was never supplied.
      // Example: builder().build() with no context module stops here and returns no component.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (authParamsModule == null) {
        this.authParamsModule = new AuthParamsModule();
      }
      if (authServicesModule == null) {
        this.authServicesModule = new AuthServicesModule();
      }
      if (biometricModule == null) {
        this.biometricModule = new BiometricModule();
      }
      if (concurrencyModule == null) {
        this.concurrencyModule = new ConcurrencyModule();
      }
      if (cookieModule == null) {
        this.cookieModule = new CookieModule();
      }
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (keystoreModule == null) {
        this.keystoreModule = new KeystoreModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      if (splunkRumModule == null) {
        this.splunkRumModule = new SplunkRumModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      if (webModule == null) {
        this.webModule = new WebModule();
      }
      // Arguments are positional and their order differs from the field order inside
      // SingletonCImpl, so adding or moving a module means changing both this call and the
      // constructor signature together.
      return new SingletonCImpl(applicationContextModule, appConfigModule, appLifecycleModule, authParamsModule, authServicesModule, biometricModule, concurrencyModule, cookieModule, firebaseModule, keystoreModule, locationModule, splunkRumModule, storageModule, webModule);
    }
  }

  /**
   * Builder for a view hosted inside a fragment. It is created only by FragmentCImpl, which hands
   * over all four ancestors, and it still needs the view itself before build().
   */
  private static final class ViewWithFragmentCBuilder implements ITV7Application_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // A null view is rejected here with a NullPointerException rather than at build time.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ITV7Application_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view() was never called; no component is returned in that
      // case.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Innermost component, below a fragment. It binds nothing of its own; it only keeps references
   * to the root, retained, activity and fragment components.
   */
  private static final class ViewWithFragmentCImpl extends ITV7Application_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference kept in the same shape as the ancestor fields so every component class can
     * pass itself along in the same way.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Builder for a fragment component, created by ActivityCImpl.fragmentComponentBuilder(); it
   * needs the fragment before build().
   */
  private static final class FragmentCBuilder implements ITV7Application_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // A null fragment fails here with a NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ITV7Application_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when fragment() was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Component for one fragment. Apart from the ancestor references, its only work is forwarding
   * view model factory lookups and creating builders for views inside the fragment.
   */
  private static final class FragmentCImpl extends ITV7Application_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the owning activity, so a fragment sees the same view model key map and the
     * same root and retained parents as its activity does.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call returns a new builder that carries this fragment as parent, so views built from it
     * get the fragment-level ancestors.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Builder for a view attached directly to an activity, with no fragment in between; compare
   * ViewWithFragmentCBuilder, which also carries a fragment.
   */
  private static final class ViewCBuilder implements ITV7Application_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // A null view fails at once with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ITV7Application_HiltComponents.ViewC build() {
      // Throws IllegalStateException when view() was never supplied.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Activity-level view component; like the fragment variant it binds nothing itself and only
   * holds ancestor references.
   */
  private static final class ViewCImpl extends ITV7Application_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Builder for one activity's component, created by ActivityRetainedCImpl; the activity must be
   * supplied before build().
   */
  private static final class ActivityCBuilder implements ITV7Application_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects a null activity with a NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ITV7Application_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Unlike the root Builder, no module can be supplied from outside here: every activity
      // component gets seven fresh module objects created inline, after the activity has been
      // checked.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, new AuthActivityModule(), new CommonActivityModule(), new LocationActivityModule(), new MainActivityModule(), new MyAccountActivityModule(), new NavigationModule(), new SignInActivityModule(), activity);
    }
  }

  /**
   * Component for one activity. Its private factory methods build new objects on every call, while
   * anything marked as a singleton is read from the root's providers and so is the same object
   * across all activities.
   */
  private static final class ActivityCImpl extends ITV7Application_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private final LocationActivityModule locationActivityModule;

    private final NavigationModule navigationModule;

    private final MainActivityModule mainActivityModule;

    private final CommonActivityModule commonActivityModule;

    private final MyAccountActivityModule myAccountActivityModule;

    private final AuthActivityModule authActivityModule;

    private final SignInActivityModule signInActivityModule;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, AuthActivityModule authActivityModuleParam,
        CommonActivityModule commonActivityModuleParam,
        LocationActivityModule locationActivityModuleParam,
        MainActivityModule mainActivityModuleParam,
        MyAccountActivityModule myAccountActivityModuleParam,
        NavigationModule navigationModuleParam, SignInActivityModule signInActivityModuleParam,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.locationActivityModule = locationActivityModuleParam;
      this.navigationModule = navigationModuleParam;
      this.mainActivityModule = mainActivityModuleParam;
      this.commonActivityModule = commonActivityModuleParam;
      this.myAccountActivityModule = myAccountActivityModuleParam;
      this.authActivityModule = authActivityModuleParam;
      this.signInActivityModule = signInActivityModuleParam;
    }

    /**
     * Combines the root's single LocationVerifier and AppConfigBannerRouter with a webview
     * requirement verifier built fresh from this activity's module, so two LocationActivity
     * instances share the first two values but not the third.
     */
    private LocationViewModelFactory locationViewModelFactory() {
      return LocationActivityModule_ProvideLocationViewModelFactoryFactory.provideLocationViewModelFactory(locationActivityModule, singletonCImpl.provideLocationEligibilityVerifierProvider.get(), LocationActivityModule_ProvideWebviewRequirementVerifierFactory.provideWebviewRequirementVerifier(locationActivityModule), singletonCImpl.provideAppConfigBannerRouterProvider.get());
    }

    /**
     * Both controllers are built fresh on each call and each builds its own collaborators. Worked
     * count: one call creates three separate SSORemoteMigrationStatus objects, one inside
     * mainOAuthController(), one inside mainSSOController() and one passed directly, all over the
     * user-store preferences.
     */
    private MainViewModelFactory mainViewModelFactory() {
      return MainActivityModule_ProvideMainViewModelFactoryFactory.provideMainViewModelFactory(mainActivityModule, singletonCImpl.mainOAuthController(), singletonCImpl.mainSSOController(), singletonCImpl.provideAppConfigBannerRouterProvider.get(), singletonCImpl.sSORemoteMigrationStatus());
    }

    /**
     * The navigator here comes from its own provideNavigator call, distinct from the one injected
     * into the activity itself, while the OTPublishersHeadlessSDK is the root's single instance.
     */
    private WebViewClient mainWebViewClientWebViewClient() {
      return MainActivityModule_ProvideMainWebViewClientFactory.provideMainWebViewClient(mainActivityModule, NavigationModule_ProvideNavigatorFactory.provideNavigator(navigationModule), singletonCImpl.provideOTPublishersHeadlessSDKProvider.get());
    }

    /**
     * authClientIdProvider() reaches down to a BiometricsOSRequirementVerifier built over a
     * BiometricManager from the application context, so each call here also builds a new
     * BiometricManager lookup.
     */
    private MyAccountUriProvider myAccountUriProvider() {
      return MyAccountActivityModule_ProvideMyAccountUrlProviderFactory.provideMyAccountUrlProvider(myAccountActivityModule, singletonCImpl.authClientIdProvider(), singletonCImpl.sSORemoteMigrationStatus());
    }

    /**
     * Seven collaborators are built fresh per call. The token-exchange use case underneath still
     * shares the root's single AuthenticationRepository, so sign-in state written through it is
     * visible to other activities.
     */
    private AuthViewModelFactory authViewModelFactory() {
      return AuthActivityModule_ProvideAuthViewModelFactoryFactory.provideAuthViewModelFactory(authActivityModule, singletonCImpl.getTokenSetFromAuthCodeUseCase(), singletonCImpl.authParamsProvider(), singletonCImpl.sSOTokenLocalDataStore(), singletonCImpl.appConfigLocalDataSource(), singletonCImpl.sSORemoteMigrationStatus(), singletonCImpl.sSOQuickLogin(), singletonCImpl.signOutUseCase());
    }

    /**
     * Each public inject method satisfies the component interface and forwards to a private helper
     * that sets the fields and returns the same instance.
     */
    @Override
    public void injectBiometricSettingsActivity(BiometricSettingsActivity arg0) {
      injectBiometricSettingsActivity2(arg0);
    }

    @Override
    public void injectLocationActivity(LocationActivity arg0) {
      injectLocationActivity2(arg0);
    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
      injectMainActivity2(arg0);
    }

    @Override
    public void injectMyAccountActivity(MyAccountActivity arg0) {
      injectMyAccountActivity2(arg0);
    }

    @Override
    public void injectSignInRegActivity(SignInRegActivity arg0) {
      injectSignInRegActivity2(arg0);
    }

    @Override
    public void injectServiceBannerActivity(ServiceBannerActivity serviceBannerActivity) {
    }

    /**
     * A new ViewModelCBuilder is created on every call; the returned factory uses
     * getViewModelKeys() to decide which view model classes this component can build.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Holds one entry, for BiometricSettingsViewModel. LazyClassKeyMap keeps the key as a
     * class-name string and matches it against Class keys on lookup, so the class need not be
     * loaded to build the map.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>of(BiometricSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BiometricSettingsViewModel_HiltModules.KeyModule.provide()));
    }

    /**
     * Returns a new builder each call; the builder still needs a SavedStateHandle and a
     * ViewModelLifecycle before it can build.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Each fragment gets its own builder carrying this activity as parent.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Each call returns a builder for views placed directly in this activity.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Injects only the root's single BiometricUtils, the same object MainActivity receives.
     */
    private BiometricSettingsActivity injectBiometricSettingsActivity2(
        BiometricSettingsActivity instance) {
      BiometricSettingsActivity_MembersInjector.injectBiometricUtils(instance, singletonCImpl.provideBiometricUtilsProvider.get());
      return instance;
    }

    /**
     * Sets four members. Each value is computed without reading the activity, so the injector
     * calls do not depend on one another's order.
     */
    private LocationActivity injectLocationActivity2(LocationActivity instance) {
      // Built fresh for this activity through locationViewModelFactory(); the verifier and banner
      // router inside it are shared.
      LocationActivity_MembersInjector.injectViewModelFactory(instance, locationViewModelFactory());
      LocationActivity_MembersInjector.injectNavigator(instance, NavigationModule_ProvideNavigatorFactory.provideNavigator(navigationModule));
      // Both the consent monitor and the OneTrust SDK below are single instances from the root;
      // the monitor itself was built over that same SDK object in provider case 12.
      LocationActivity_MembersInjector.injectCookieConsentMonitor(instance, singletonCImpl.provideCookieConsentMonitorProvider.get());
      LocationActivity_MembersInjector.injectOtSdk(instance, singletonCImpl.provideOTPublishersHeadlessSDKProvider.get());
      return instance;
    }

    /**
     * Sets eleven members. Three of them, the connectivity manager, BiometricUtils and the
     * OneTrust SDK, are shared single instances; the other eight are built fresh by this call.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      // Same ConnectivityManager instance the application itself received, since both read
      // provider id 0.
      MainActivity_MembersInjector.injectConnectivityManager(instance, singletonCImpl.providesConnectivityManagerProvider.get());
      MainActivity_MembersInjector.injectMainViewModelFactory(instance, mainViewModelFactory());
      MainActivity_MembersInjector.injectNativeJSBridge(instance, MainActivityModule_ProvideNativeJsBridgeFactory.provideNativeJsBridge(mainActivityModule));
      MainActivity_MembersInjector.injectBiometricUtils(instance, singletonCImpl.provideBiometricUtilsProvider.get());
      // The value passed is a CookieHelper built from the platform cookie manager and user-store
      // preferences, created anew for this call.
      MainActivity_MembersInjector.injectCookieManager(instance, singletonCImpl.cookieHelper());
      MainActivity_MembersInjector.injectNavigator(instance, NavigationModule_ProvideNavigatorFactory.provideNavigator(navigationModule));
      MainActivity_MembersInjector.injectWebChromeClient(instance, CommonActivityModule_ProvideNewTabChromeClientFactory.provideNewTabChromeClient(commonActivityModule));
      // This web view client wraps a second navigator, separate from the one passed to
      // injectNavigator above.
      MainActivity_MembersInjector.injectMainWebViewClient(instance, mainWebViewClientWebViewClient());
      MainActivity_MembersInjector.injectWebViewClientHelper(instance, CommonActivityModule_ProvideWebViewClientHelperFactory.provideWebViewClientHelper(commonActivityModule));
      MainActivity_MembersInjector.injectOneTrustSDK(instance, singletonCImpl.provideOTPublishersHeadlessSDKProvider.get());
      // A separate SSOQuickLogin from the ones built inside the view model factory's controllers,
      // so this field and those controllers do not share an object.
      MainActivity_MembersInjector.injectTestingQuickLoginCalls(instance, singletonCImpl.sSOQuickLogin());
      return instance;
    }

    /**
     * Sets eight members; the token data store and migration status are built fresh here and are
     * not the objects used by any MainActivity.
     */
    private MyAccountActivity injectMyAccountActivity2(MyAccountActivity instance) {
      MyAccountActivity_MembersInjector.injectCookieManager(instance, singletonCImpl.cookieHelper());
      MyAccountActivity_MembersInjector.injectMyAccountUriProvider(instance, myAccountUriProvider());
      // Reads tokens via the user-store preferences and the root's single KeystoreUtils.
      MyAccountActivity_MembersInjector.injectTokenDataStore(instance, singletonCImpl.sSOTokenLocalDataStore());
      MyAccountActivity_MembersInjector.injectMigrationStatus(instance, singletonCImpl.sSORemoteMigrationStatus());
      MyAccountActivity_MembersInjector.injectAccountClient(instance, MyAccountActivityModule_ProvideMyAccountWebViewClientFactory.provideMyAccountWebViewClient(myAccountActivityModule));
      MyAccountActivity_MembersInjector.injectNavigator(instance, NavigationModule_ProvideNavigatorFactory.provideNavigator(navigationModule));
      MyAccountActivity_MembersInjector.injectWebChromeClient(instance, CommonActivityModule_ProvideNewTabChromeClientFactory.provideNewTabChromeClient(commonActivityModule));
      MyAccountActivity_MembersInjector.injectAccountJSBridge(instance, MyAccountActivityModule_ProvideAccountJsBridgeFactory.provideAccountJsBridge(myAccountActivityModule));
      return instance;
    }

    /**
     * Sets four members; the view model factory, cookie helper, chrome client and auth web view
     * client are all built fresh for this activity.
     */
    private SignInRegActivity injectSignInRegActivity2(SignInRegActivity instance) {
      SignInRegActivity_MembersInjector.injectViewModelFactory(instance, authViewModelFactory());
      SignInRegActivity_MembersInjector.injectCookieManager(instance, singletonCImpl.cookieHelper());
      SignInRegActivity_MembersInjector.injectWebChromeClient(instance, CommonActivityModule_ProvideNewTabChromeClientFactory.provideNewTabChromeClient(commonActivityModule));
      SignInRegActivity_MembersInjector.injectAuthWebViewClient(instance, SignInActivityModule_ProvideAuthWebViewClientFactory.provideAuthWebViewClient(signInActivityModule));
      return instance;
    }
  }

  /**
   * Builder for a view model component; both a SavedStateHandle and a ViewModelLifecycle must be
   * supplied.
   */
  private static final class ViewModelCBuilder implements ITV7Application_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // A null handle fails at once with a NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // A null lifecycle fails at once with a NullPointerException.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ITV7Application_HiltComponents.ViewModelC build() {
      // The handle is checked first, so when neither value was set the IllegalStateException names
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Component scoped to one view model request. It builds the map of view model providers that the
   * activity's factory looks up.
   */
  private static final class ViewModelCImpl extends ITV7Application_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<BiometricSettingsViewModel> biometricSettingsViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      // Providers are wired only after the parent references above are set, because the provider
      // reads them when get() runs.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Not wrapped in DoubleCheck, so every get() constructs a new BiometricSettingsViewModel;
      // keeping one across requests is left to whoever asks for it.
      this.biometricSettingsViewModelProvider = new SwitchingProvider<BiometricSettingsViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The typed provider is cast to the raw javax.inject.Provider so it fits the map's
      // Provider<ViewModel> value type, which Java generics would not accept directly. The key is
      // the same class-name string used in getViewModelKeys().
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>of(BiometricSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, (javax.inject.Provider) biometricSettingsViewModelProvider));
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty: no view model in this component is built with assisted injection.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Maps an integer id to one construction recipe, so a single class serves every view model
     * binding of this component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.telretra.itv7.ui.BiometricSettingsViewModel 
          // Builds the view model with three fresh collaborators: an OS biometrics verifier, a
          // quick-login controller and a token data store, each created by the root's factory
          // methods.
          return (T) new BiometricSettingsViewModel(singletonCImpl.biometricsOSRequirementVerifier(), singletonCImpl.sSOQuickLogin(), singletonCImpl.sSOTokenLocalDataStore());

          // Reached only for an id with no case; ids are assigned solely in initialize(), so this
          // signals a wiring mismatch.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for the retained component, created by the root; a SavedStateHandleHolder is required.
   */
  private static final class ActivityRetainedCBuilder implements ITV7Application_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder fails here with a NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ITV7Application_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException when the holder was never supplied.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Sits between the root and activity components. Every activity component built from it shares
   * the same ActivityRetainedLifecycle object.
   */
  private static final class ActivityRetainedCImpl extends ITV7Application_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Runs after singletonCImpl is set, since the provider created there reads it lazily.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck creates the lifecycle on the first get() and returns that same object for the
      // life of this retained component, with creation guarded so concurrent callers receive one
      // instance.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Activity components created here carry this retained component as parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // First call builds the lifecycle; later calls return the cached object.
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Only recipe for this provider; its result is cached by the DoubleCheck wrapper in
          // initialize().
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 is a wiring mismatch.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for a service component; the service must be given before build().
   */
  private static final class ServiceCBuilder implements ITV7Application_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects a null service with a NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ITV7Application_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service() was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service-level component holding only the root reference; it exposes no bindings beyond the
   * interface it implements.
   */
  private static final class ServiceCImpl extends ITV7Application_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Application-wide root. Module fields are assigned in the constructor and read lazily by the
   * SwitchingProvider recipes, while the provider fields below hold every object that exists once
   * per root.
   */
  private static final class SingletonCImpl extends ITV7Application_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final AppConfigModule appConfigModule;

    private final AppLifecycleModule appLifecycleModule;

    private final AuthParamsModule authParamsModule;

    private final BiometricModule biometricModule;

    private final AuthServicesModule authServicesModule;

    private final WebModule webModule;

    private final FirebaseModule firebaseModule;

    private final CookieModule cookieModule;

    private final ConcurrencyModule concurrencyModule;

    private final StorageModule storageModule;

    private final KeystoreModule keystoreModule;

    private final LocationModule locationModule;

    private final SplunkRumModule splunkRumModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Each provider field is assigned once in initialize() and wraps a SwitchingProvider in
     * DoubleCheck, so the first get() builds the object and later calls return it.
     */
    private Provider<ConnectivityManager> providesConnectivityManagerProvider;

    /**
     * Also passed into the banner router in provider case 8 and into the lifecycle console logger,
     * so both observe the same LiveData object.
     */
    private Provider<MutableLiveData<Unit>> provideAppBackgroundLiveDataProvider;

    private Provider<Application.ActivityLifecycleCallbacks> provideActivityLifecycleCallbacksProxyProvider;

    private Provider<OTPublishersHeadlessSDK> provideOTPublishersHeadlessSDKProvider;

    private Provider<ISBGKeyStore> provideSBGKeyStoreProvider;

    private Provider<KeystoreUtils> provideKeystoreUtilsProvider;

    private Provider<BiometricUtils> provideBiometricUtilsProvider;

    private Provider<LocationVerifier> provideLocationEligibilityVerifierProvider;

    private Provider<SplunkRum> provideSplunkRumProvider;

    /**
     * Shared by every Retrofit built below, so all service clients use one Call.Factory even
     * though each Retrofit object is rebuilt per call.
     */
    private Provider<Call.Factory> provideOkHttpFactoryProvider;

    private Provider<AppConfigRepository> provideAppConfigRepositoryProvider;

    private Provider<AppConfigBannerRouter> provideAppConfigBannerRouterProvider;

    private Provider<CookieConsentMonitor> provideCookieConsentMonitorProvider;

    /**
     * The one repository behind every auth use case and verifier below; anything stored through it
     * is seen by all of them.
     */
    private Provider<AuthenticationRepository> provideAuthenticationRepositoryProvider;

    private Provider<ApplicationSettings> provideApplicationSettingsProvider;

    /**
     * Stores all module fields before initialize(). Recipes read singletonCImpl's module fields
     * only when get() runs, so no module may be left unassigned when a provider is first used.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        AppConfigModule appConfigModuleParam, AppLifecycleModule appLifecycleModuleParam,
        AuthParamsModule authParamsModuleParam, AuthServicesModule authServicesModuleParam,
        BiometricModule biometricModuleParam, ConcurrencyModule concurrencyModuleParam,
        CookieModule cookieModuleParam, FirebaseModule firebaseModuleParam,
        KeystoreModule keystoreModuleParam, LocationModule locationModuleParam,
        SplunkRumModule splunkRumModuleParam, StorageModule storageModuleParam,
        WebModule webModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.appConfigModule = appConfigModuleParam;
      this.appLifecycleModule = appLifecycleModuleParam;
      this.authParamsModule = authParamsModuleParam;
      this.biometricModule = biometricModuleParam;
      this.authServicesModule = authServicesModuleParam;
      this.webModule = webModuleParam;
      this.firebaseModule = firebaseModuleParam;
      this.cookieModule = cookieModuleParam;
      this.concurrencyModule = concurrencyModuleParam;
      this.storageModule = storageModuleParam;
      this.keystoreModule = keystoreModuleParam;
      this.locationModule = locationModuleParam;
      this.splunkRumModule = splunkRumModuleParam;


      // Passes the module parameters along even though the recipes read the stored fields;
      // initialize() itself only creates provider wrappers.
      initialize(applicationContextModuleParam, appConfigModuleParam, appLifecycleModuleParam, authParamsModuleParam, authServicesModuleParam, biometricModuleParam, concurrencyModuleParam, cookieModuleParam, firebaseModuleParam, keystoreModuleParam, locationModuleParam, splunkRumModuleParam, storageModuleParam, webModuleParam);

    }

    /**
     * Wraps the platform ConnectivityManager from the application context together with a network
     * request builder. It is reached only via provider id 0, so the root holds one instance.
     */
    private ConnectivityManager connectivityManager() {
      return NetworkModule_ProvidesConnectivityManagerFactory.providesConnectivityManager(NetworkModule_ProvideAndroidConnectivityManagerFactory.provideAndroidConnectivityManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)), NetworkModule_ProvideNetworkRequestBuilderFactory.provideNetworkRequestBuilder());
    }

    /**
     * Receives the root's single background LiveData, read from provider id 2, so the provider
     * must be set before this runs.
     */
    private ApplicationLifecycleObserver provideApplicationLifecycleConsoleLogger() {
      return AppLifecycleModule_ProvideApplicationLifecycleConsoleLoggerFactory.provideApplicationLifecycleConsoleLogger(appLifecycleModule, provideAppBackgroundLiveDataProvider.get());
    }

    /**
     * One-element set; adding an observer binding means adding it here, and the callbacks proxy in
     * provider case 1 receives the whole set.
     */
    private Set<ApplicationLifecycleObserver> setOfApplicationLifecycleObserver() {
      return ImmutableSet.<ApplicationLifecycleObserver>of(provideApplicationLifecycleConsoleLogger());
    }

    /**
     * Built over the root's single OneTrust SDK, so it reads the same consent state as the consent
     * monitor and other verifiers.
     */
    private FunctionalityConsentVerifier functionalityConsentVerifier() {
      return CookieModule_ProvideFunctionalityConsentVerifierFactory.provideFunctionalityConsentVerifier(cookieModule, provideOTPublishersHeadlessSDKProvider.get());
    }

    /**
     * Gives Crashlytics setup the functionality consent verifier and the debuggable flag; a new
     * configuration object is built on each call.
     */
    private ApplicationConfiguration provideFirebaseCrashlyticsApplicationConfiguration() {
      return FirebaseModule_ProvideFirebaseCrashlyticsApplicationConfigurationFactory.provideFirebaseCrashlyticsApplicationConfiguration(firebaseModule, FirebaseModule_ProvideFirebaseCrashlyticsInstanceFactory.provideFirebaseCrashlyticsInstance(firebaseModule), functionalityConsentVerifier(), AppModule_ProvideDebuggableFactory.provideDebuggable());
    }

    /**
     * Like the functionality verifier, built over the shared OneTrust SDK; two separate objects
     * come from the two calls in setOfApplicationConfiguration().
     */
    private PerfConsentVerifier perfConsentVerifier() {
      return CookieModule_ProvidePerfConsentVerifierFactory.providePerfConsentVerifier(cookieModule, provideOTPublishersHeadlessSDKProvider.get());
    }

    /**
     * Performance monitoring setup reads the performance consent verifier and the debuggable flag.
     */
    private ApplicationConfiguration provideFirebasePerformanceApplicationConfiguration() {
      return FirebaseModule_ProvideFirebasePerformanceApplicationConfigurationFactory.provideFirebasePerformanceApplicationConfiguration(firebaseModule, perfConsentVerifier(), FirebaseModule_ProvideFirebasePerformanceInstanceFactory.provideFirebasePerformanceInstance(firebaseModule), AppModule_ProvideDebuggableFactory.provideDebuggable());
    }

    /**
     * Each call asks FirebaseModule for an analytics instance using the application context.
     */
    private FirebaseAnalytics firebaseAnalytics() {
      return FirebaseModule_ProvideFirebaseCAnalyticsInstanceFactory.provideFirebaseCAnalyticsInstance(firebaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Analytics setup is handed a PerfConsentVerifier, the same verifier type as performance
     * monitoring, plus the analytics instance and debuggable flag.
     */
    private ApplicationConfiguration provideFirebaseAnalyticsConfiguration() {
      return FirebaseModule_ProvideFirebaseAnalyticsConfigurationFactory.provideFirebaseAnalyticsConfiguration(firebaseModule, perfConsentVerifier(), firebaseAnalytics(), AppModule_ProvideDebuggableFactory.provideDebuggable());
    }

    /**
     * Passes StrictMode thread and VM policy builders and the debuggable flag to AppModule.
     */
    private ApplicationConfiguration provideStrictModeAppConfiguration() {
      return AppModule_ProvideStrictModeAppConfigurationFactory.provideStrictModeAppConfiguration(ConcurrencyModule_ProvideStrictModeThreadPolicyBuilderFactory.provideStrictModeThreadPolicyBuilder(concurrencyModule), ConcurrencyModule_ProvideStrictModeVmPolicyBuilderFactory.provideStrictModeVmPolicyBuilder(concurrencyModule), AppModule_ProvideDebuggableFactory.provideDebuggable());
    }

    /**
     * Guava's ImmutableSet keeps insertion order, so iterating the set yields Crashlytics,
     * performance, analytics, then StrictMode configurations. Building the set calls
     * perfConsentVerifier() twice, giving two verifier objects.
     */
    private Set<ApplicationConfiguration> setOfApplicationConfiguration() {
      return ImmutableSet.<ApplicationConfiguration>of(provideFirebaseCrashlyticsApplicationConfiguration(), provideFirebasePerformanceApplicationConfiguration(), provideFirebaseAnalyticsConfiguration(), provideStrictModeAppConfiguration());
    }

    /**
     * Receiver built with the application context; a new one is created on each call.
     */
    private OneTrustCookieConsentBroadcastReceiver oneTrustCookieConsentBroadcastReceiver() {
      return CookieModule_ProvideOneTrustCookieConsentBroadcastReceiverFactory.provideOneTrustCookieConsentBroadcastReceiver(cookieModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Kept out of the configuration set and injected on its own, so the application can treat
     * OneTrust setup separately from the other four configurations.
     */
    private ApplicationConfiguration oneTrustApplicationConfigApplicationConfiguration() {
      return CookieModule_ProvideOneTrustAppConfigurationFactory.provideOneTrustAppConfiguration(cookieModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), oneTrustCookieConsentBroadcastReceiver());
    }

    /**
     * Raw preferences store that secure preferences and the auth local data source build on.
     */
    private SharedPreferences legacyStoreSharedPreferences() {
      return StorageModule_ProvideLegacyStoreFactory.provideLegacyStore(storageModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Called by many factory methods below, including cookie helper, token store, migration status
     * and quick login, each through a separate StorageModule call.
     */
    private SharedPreferences userStoreSharedPreferences() {
      return StorageModule_ProvideUserStoreFactory.provideUserStore(storageModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Layers secure preferences over the legacy store using the root's single SBG key store, so
     * every secure-preferences object uses the same key store.
     */
    private ISecureSharedPreferences iSecureSharedPreferences() {
      return StorageModule_ProvideSecureSharedPreferencesFactory.provideSecureSharedPreferences(storageModule, legacyStoreSharedPreferences(), provideSBGKeyStoreProvider.get());
    }

    /**
     * Built on each call. It runs once for application injection and again inside provider case
     * 13, so the application and the repository hold different data-source objects over the same
     * stores.
     */
    private AuthenticationLocalDataSource authenticationLocalDataSource() {
      return AuthModule_ProvideAuthenticationLocalDataSourceFactory.provideAuthenticationLocalDataSource(legacyStoreSharedPreferences(), userStoreSharedPreferences(), iSecureSharedPreferences(), provideKeystoreUtilsProvider.get());
    }

    /**
     * Geocoder made from the application context and AppModule's locale, combined with the
     * single-thread dispatcher; reached only via provider id 7, so it is built once per root.
     */
    private AddressLookupAPI addressLookupAPI() {
      return LocationModule_ProvideLocationToAddressesMapperFactory.provideLocationToAddressesMapper(locationModule, LocationModule_ProvideGeocoderFactory.provideGeocoder(locationModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), AppModule_ProvideLocaleFactory.provideLocale()), ConcurrencyModule_ProvideSingleThreadDispatcherFactory.provideSingleThreadDispatcher(concurrencyModule));
    }

    /**
     * Built over the root's single SplunkRum, so calling it forces SplunkRum creation via provider
     * id 11.
     */
    private ITV7OkHttpFactoryProvider iTV7OkHttpFactoryProvider() {
      return NetworkModule_ProvideOkHttpFactoryProviderFactory.provideOkHttpFactoryProvider(provideSplunkRumProvider.get());
    }

    /**
     * New Retrofit per call, all sharing the one Call.Factory from provider id 10.
     */
    private Retrofit appConfigServiceRetrofitRetrofit() {
      return AppConfigModule_ProvideAppConfigServiceRetrofitFactory.provideAppConfigServiceRetrofit(appConfigModule, provideOkHttpFactoryProvider.get());
    }

    /**
     * Creates the app-config API client from a freshly built Retrofit; only provider case 9 calls
     * this.
     */
    private AppConfigApi appConfigApi() {
      return AppConfigModule_ProvidesAppConfigApiFactory.providesAppConfigApi(appConfigModule, appConfigServiceRetrofitRetrofit());
    }

    /**
     * Preferences store backing the app-config local data source.
     */
    private SharedPreferences appConfigStoreSharedPreferences() {
      return StorageModule_ProvideAppConfigStoreFactory.provideAppConfigStore(storageModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Called from provider case 9 and from authViewModelFactory(), producing separate data-source
     * objects over the same store.
     */
    private AppConfigLocalDataSource appConfigLocalDataSource() {
      return AppConfigModule_ProvideAppConfigLocalDataSourceFactory.provideAppConfigLocalDataSource(appConfigModule, appConfigStoreSharedPreferences());
    }

    /**
     * First call triggers the repository provider, which in turn forces the OkHttp factory and
     * SplunkRum singletons.
     */
    private GetAppConfigUseCase getAppConfigUseCase() {
      return AppConfigModule_ProvideGetAppConfigUseCaseFactory.provideGetAppConfigUseCase(appConfigModule, provideAppConfigRepositoryProvider.get(), ConcurrencyModule_ProvideSingleThreadDispatcherFactory.provideSingleThreadDispatcher(concurrencyModule));
    }

    /**
     * Retrofit for the authentication service, rebuilt per call but sharing the single
     * Call.Factory.
     */
    private Retrofit authServiceRetrofitRetrofit() {
      return AuthServicesModule_ProvideAuthenticationRetrofitFactory.provideAuthenticationRetrofit(authServicesModule, provideOkHttpFactoryProvider.get());
    }

    private AuthenticationService authenticationService() {
      return AuthServicesModule_ProvidesAuthenticationServiceFactory.providesAuthenticationService(authServicesModule, authServiceRetrofitRetrofit());
    }

    /**
     * Separate Retrofit for the transfer service, again over the shared Call.Factory.
     */
    private Retrofit transferServiceRetrofitRetrofit() {
      return AuthServicesModule_ProvideTransferServiceRetrofitFactory.provideTransferServiceRetrofit(authServicesModule, provideOkHttpFactoryProvider.get());
    }

    private TransferService transferService() {
      return AuthServicesModule_ProvideTransferServiceFactory.provideTransferService(authServicesModule, transferServiceRetrofitRetrofit());
    }

    /**
     * Platform biometric manager obtained with the application context on every call.
     */
    private BiometricManager biometricManager() {
      return BiometricModule_ProvideBiometricManagerFactory.provideBiometricManager(biometricModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Used directly by the view model, the OAuth and SSO controllers, and indirectly by
     * authClientIdProvider(); each use builds its own verifier.
     */
    private BiometricsOSRequirementVerifier biometricsOSRequirementVerifier() {
      return BiometricModule_ProvideBiometricsOSRequirementVerifierFactory.provideBiometricsOSRequirementVerifier(biometricModule, biometricManager());
    }

    /**
     * The client id provider depends on the OS biometrics verifier, so it is rebuilt along with a
     * new BiometricManager each call.
     */
    private AuthClientIdProvider authClientIdProvider() {
      return AuthParamsModule_ProvideAuthClientIdProviderFactory.provideAuthClientIdProvider(authParamsModule, biometricsOSRequirementVerifier());
    }

    /**
     * Code challenge, code verifier and state generators are each created fresh here and passed
     * with a client id provider into the auth URL provider.
     */
    private AuthParamsProvider authParamsProvider() {
      return AuthParamsModule_ProvideAuthUrlProviderFactory.provideAuthUrlProvider(authParamsModule, AuthParamsModule_ProvideAuthCodeChallengeGeneratorFactory.provideAuthCodeChallengeGenerator(authParamsModule), AuthParamsModule_ProvideAuthCodeVerifierGeneratorFactory.provideAuthCodeVerifierGenerator(authParamsModule), AuthParamsModule_ProvideAuthStateGeneratorFactory.provideAuthStateGenerator(authParamsModule), authClientIdProvider());
    }

    /**
     * Reads from the shared repository; the first call anywhere forces provider id 13 to build it.
     */
    private UserSecuredSessionVerifier userSecuredSessionVerifier() {
      return AuthModule_ProvideUserSecuredSessionVerifierFactory.provideUserSecuredSessionVerifier(provideAuthenticationRepositoryProvider.get());
    }

    /**
     * Combines the platform cookie manager from WebModule with user-store preferences; activities
     * and the SSO controller each receive their own helper.
     */
    private CookieHelper cookieHelper() {
      return CookieModule_ProvideCookieHelperFactory.provideCookieHelper(cookieModule, WebModule_ProvideCookieManagerFactory.provideCookieManager(webModule), userStoreSharedPreferences());
    }

    /**
     * Sign-out uses the shared repository and its own cookie helper, so it can clear cookies as
     * well as stored auth state.
     */
    private SignOutUseCase signOutUseCase() {
      return AuthModule_ProvideSignOutUseCaseFactory.provideSignOutUseCase(ConcurrencyModule_ProvideSingleThreadDispatcherFactory.provideSingleThreadDispatcher(concurrencyModule), provideAuthenticationRepositoryProvider.get(), cookieHelper());
    }

    /**
     * Each use case from here down gets the single-thread dispatcher and the shared repository;
     * only the use case object itself is new per call.
     */
    private RefreshTokenUseCase refreshTokenUseCase() {
      return AuthModule_ProvidesRefreshTokenUseCaseFactory.providesRefreshTokenUseCase(ConcurrencyModule_ProvideSingleThreadDispatcherFactory.provideSingleThreadDispatcher(concurrencyModule), provideAuthenticationRepositoryProvider.get());
    }

    private GetTransferTokenUseCase getTransferTokenUseCase() {
      return AuthModule_ProvideGeTransferTokenUseCaseFactory.provideGeTransferTokenUseCase(ConcurrencyModule_ProvideSingleThreadDispatcherFactory.provideSingleThreadDispatcher(concurrencyModule), provideAuthenticationRepositoryProvider.get());
    }

    /**
     * Preferences store that backs ApplicationSettings in provider case 14.
     */
    private SharedPreferences applicationSettingsStoreSharedPreferences() {
      return StorageModule_ProvideApplicationSettingsStoreFactory.provideApplicationSettingsStore(storageModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private GetTokenSetUseCase getTokenSetUseCase() {
      return AuthModule_ProvideGetTokenSetUseCaseFactory.provideGetTokenSetUseCase(ConcurrencyModule_ProvideSingleThreadDispatcherFactory.provideSingleThreadDispatcher(concurrencyModule), provideAuthenticationRepositoryProvider.get());
    }

    /**
     * Reads the shared repository; a new verifier is built each call.
     */
    private LegacyCredentialsRequirementVerifier legacyCredentialsRequirementVerifier() {
      return AuthModule_ProvideLegacyCredentialsRequirementVerifierFactory.provideLegacyCredentialsRequirementVerifier(provideAuthenticationRepositoryProvider.get());
    }

    private GetProductLinkUseCase getProductLinkUseCase() {
      return AuthModule_ProvideGetProductLinkUseCaseFactory.provideGetProductLinkUseCase(ConcurrencyModule_ProvideSingleThreadDispatcherFactory.provideSingleThreadDispatcher(concurrencyModule), provideAuthenticationRepositoryProvider.get());
    }

    /**
     * Token store over user-store preferences and the root's single KeystoreUtils; many callers
     * each build their own.
     */
    private SSOTokenLocalDataStore sSOTokenLocalDataStore() {
      return AuthModule_ProvideSSOAuthenticationLocalDataSourceFactory.provideSSOAuthenticationLocalDataSource(userStoreSharedPreferences(), provideKeystoreUtilsProvider.get());
    }

    /**
     * Reads only user-store preferences, so separate instances see the same stored migration
     * state.
     */
    private SSORemoteMigrationStatus sSORemoteMigrationStatus() {
      return AuthModule_ProvideRemoteMigrationStatusFactory.provideRemoteMigrationStatus(userStoreSharedPreferences());
    }

    /**
     * Rebuilt per call; the PIN hash, PIN login and one-time token services below each build their
     * own Retrofit here over the shared Call.Factory.
     */
    private Retrofit identitySSORetrofitRetrofit() {
      return AuthServicesModule_ProvideIdentitySSORetrofitFactory.provideIdentitySSORetrofit(authServicesModule, provideOkHttpFactoryProvider.get());
    }

    private SSOPinHashService sSOPinHashService() {
      return AuthServicesModule_ProvideSSOPinHashServiceFactory.provideSSOPinHashService(authServicesModule, identitySSORetrofitRetrofit());
    }

    private SSOPinLoginService sSOPinLoginService() {
      return AuthServicesModule_ProvideSSOPinLoginServiceFactory.provideSSOPinLoginService(authServicesModule, identitySSORetrofitRetrofit());
    }

    /**
     * One call builds two Retrofit objects, one for the PIN hash service and one for PIN login,
     * plus the two services over them.
     */
    private SSOQuickLogin sSOQuickLogin() {
      return AuthModule_SsoQuickLoginControllerFactory.ssoQuickLoginController(sSOPinHashService(), sSOPinLoginService(), userStoreSharedPreferences());
    }

    /**
     * Twelve collaborators. Seven of them, the session verifier and the sign-out, refresh,
     * transfer, token-set, legacy-credentials and product-link objects, use the shared repository;
     * ApplicationSettings is the root's single instance; the rest are new.
     */
    private MainOAuthController mainOAuthController() {
      return AuthModule_ProvideOAuthControllerFactory.provideOAuthController(userSecuredSessionVerifier(), signOutUseCase(), refreshTokenUseCase(), getTransferTokenUseCase(), provideApplicationSettingsProvider.get(), getTokenSetUseCase(), legacyCredentialsRequirementVerifier(), biometricsOSRequirementVerifier(), getProductLinkUseCase(), sSOTokenLocalDataStore(), sSORemoteMigrationStatus(), sSOQuickLogin());
    }

    private SSOOneTimeTokenService sSOOneTimeTokenService() {
      return AuthServicesModule_ProvideSSOOneTimeTokenServiceFactory.provideSSOOneTimeTokenService(authServicesModule, identitySSORetrofitRetrofit());
    }

    /**
     * Eight collaborators, including the Application from ApplicationContextModule and a one-time
     * token service with its own Retrofit; quick login, token store and migration status are
     * separate from those in mainOAuthController().
     */
    private MainSSOController mainSSOController() {
      return AuthModule_ProvideSSOControllerFactory.provideSSOController(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), sSOTokenLocalDataStore(), sSOQuickLogin(), cookieHelper(), biometricsOSRequirementVerifier(), sSORemoteMigrationStatus(), userStoreSharedPreferences(), sSOOneTimeTokenService());
    }

    /**
     * Pairs the shared repository with an auth-result-to-code-exchange mapper from AuthModule and
     * the single-thread dispatcher.
     */
    private GetTokenSetFromAuthCodeUseCase getTokenSetFromAuthCodeUseCase() {
      return AuthModule_ProvidesGetLongLivedTokenSetFromAuthCodeUseCaseFactory.providesGetLongLivedTokenSetFromAuthCodeUseCase(ConcurrencyModule_ProvideSingleThreadDispatcherFactory.provideSingleThreadDispatcher(concurrencyModule), provideAuthenticationRepositoryProvider.get(), AuthModule_ProvideAuthResultToCodeExchangeMapperFactory.provideAuthResultToCodeExchangeMapper());
    }

    /**
     * Only creates provider wrappers; nothing is built until a get() runs. Example of the lazy
     * chain: the first provideAppConfigBannerRouterProvider.get() runs id 8, which calls
     * getAppConfigUseCase(), which forces id 9, whose appConfigApi() forces id 10, whose
     * iTV7OkHttpFactoryProvider() forces id 11 for SplunkRum.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final AppConfigModule appConfigModuleParam, final AppLifecycleModule appLifecycleModuleParam,
        final AuthParamsModule authParamsModuleParam,
        final AuthServicesModule authServicesModuleParam,
        final BiometricModule biometricModuleParam,
        final ConcurrencyModule concurrencyModuleParam, final CookieModule cookieModuleParam,
        final FirebaseModule firebaseModuleParam, final KeystoreModule keystoreModuleParam,
        final LocationModule locationModuleParam, final SplunkRumModule splunkRumModuleParam,
        final StorageModule storageModuleParam, final WebModule webModuleParam) {
      // Field order here does not follow the numeric ids, for example id 2 is assigned before id
      // 1; each id simply names a case in SwitchingProvider.get() and must match the type in the
      // wrapper's type argument.
      this.providesConnectivityManagerProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityManager>(singletonCImpl, 0));
      this.provideAppBackgroundLiveDataProvider = DoubleCheck.provider(new SwitchingProvider<MutableLiveData<Unit>>(singletonCImpl, 2));
      this.provideActivityLifecycleCallbacksProxyProvider = DoubleCheck.provider(new SwitchingProvider<Application.ActivityLifecycleCallbacks>(singletonCImpl, 1));
      this.provideOTPublishersHeadlessSDKProvider = DoubleCheck.provider(new SwitchingProvider<OTPublishersHeadlessSDK>(singletonCImpl, 3));
      this.provideSBGKeyStoreProvider = DoubleCheck.provider(new SwitchingProvider<ISBGKeyStore>(singletonCImpl, 4));
      this.provideKeystoreUtilsProvider = DoubleCheck.provider(new SwitchingProvider<KeystoreUtils>(singletonCImpl, 5));
      this.provideBiometricUtilsProvider = DoubleCheck.provider(new SwitchingProvider<BiometricUtils>(singletonCImpl, 6));
      this.provideLocationEligibilityVerifierProvider = DoubleCheck.provider(new SwitchingProvider<LocationVerifier>(singletonCImpl, 7));
      // Ids 11, 10, 9 and 8 appear in reverse; since recipes run only on get(), order matters only
      // in that every field is set before initialize() returns.
      this.provideSplunkRumProvider = DoubleCheck.provider(new SwitchingProvider<SplunkRum>(singletonCImpl, 11));
      this.provideOkHttpFactoryProvider = DoubleCheck.provider(new SwitchingProvider<Call.Factory>(singletonCImpl, 10));
      this.provideAppConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigRepository>(singletonCImpl, 9));
      this.provideAppConfigBannerRouterProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigBannerRouter>(singletonCImpl, 8));
      this.provideCookieConsentMonitorProvider = DoubleCheck.provider(new SwitchingProvider<CookieConsentMonitor>(singletonCImpl, 12));
      this.provideAuthenticationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthenticationRepository>(singletonCImpl, 13));
      // Last provider; once it is set the constructor returns and any provider may be used.
      this.provideApplicationSettingsProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationSettings>(singletonCImpl, 14));
    }

    @Override
    public void injectITV7Application(ITV7Application iTV7Application) {
      // Forwards to the private helper, which sets the application's five members.
      injectITV7Application2(iTV7Application);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Contributes no value, so the library's default for this flag applies.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call creates a new retained-component builder with this root as parent.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // New service-component builder per call.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * This is where several singletons are first built: the connectivity manager, the callbacks
     * proxy with its background LiveData, the OneTrust SDK through the consent verifiers, and the
     * SBG key store and KeystoreUtils through the auth local data source.
     */
    private ITV7Application injectITV7Application2(ITV7Application instance) {
      ITV7Application_MembersInjector.injectConnectivityManager(instance, providesConnectivityManagerProvider.get());
      // get() on id 1 runs setOfApplicationLifecycleObserver(), which in turn reads id 2 for the
      // background LiveData.
      ITV7Application_MembersInjector.injectActivityLifecycleCallbacks(instance, provideActivityLifecycleCallbacksProxyProvider.get());
      // The set's four configuration objects are new on every injection; only their underlying
      // OneTrust SDK is shared.
      ITV7Application_MembersInjector.injectApplicationPostCreateConfigurations(instance, setOfApplicationConfiguration());
      ITV7Application_MembersInjector.injectOneTrustApplicationConfiguration(instance, oneTrustApplicationConfigApplicationConfiguration());
      ITV7Application_MembersInjector.injectAuthenticationLocalDataSource(instance, authenticationLocalDataSource());
      return instance;
    }

    /**
     * Root-level id-to-recipe dispatcher; every instance is wrapped in DoubleCheck in
     * initialize(), so each case runs at most once per root.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.telretra.itv7.helpers.ConnectivityManager 
          // Delegates to the private factory method so the provider and any direct caller share
          // one recipe.
          return (T) singletonCImpl.connectivityManager();

          case 1: // android.app.Application.ActivityLifecycleCallbacks 
          // Hands the lifecycle module the full observer set; adding an observer means changing
          // setOfApplicationLifecycleObserver() only.
          return (T) AppLifecycleModule_ProvideActivityLifecycleCallbacksProxyFactory.provideActivityLifecycleCallbacksProxy(singletonCImpl.appLifecycleModule, singletonCImpl.setOfApplicationLifecycleObserver());

          case 2: // androidx.lifecycle.MutableLiveData<kotlin.Unit> 
          // Built from the lifecycle module alone; the logger and the banner router both read this
          // single instance.
          return (T) AppLifecycleModule_ProvideAppBackgroundLiveDataFactory.provideAppBackgroundLiveData(singletonCImpl.appLifecycleModule);

          case 3: // com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK 
          // Creates the OneTrust SDK with the application context; every consent verifier, the
          // consent monitor and the activities share this object.
          return (T) CookieModule_ProvideOTPublishersHeadlessSDKFactory.provideOTPublishersHeadlessSDK(singletonCImpl.cookieModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.telretra.itv7.authentication.ISBGKeyStore 
          // One SBG key store per root, used by every secure-preferences object.
          return (T) KeystoreModule_ProvideSBGKeyStoreFactory.provideSBGKeyStore(singletonCImpl.keystoreModule);

          case 5: // com.telretra.itv7.authentication.KeystoreUtils 
          // One KeystoreUtils per root, shared by the auth local data source and every token
          // store.
          return (T) KeystoreModule_ProvideKeystoreUtilsFactory.provideKeystoreUtils(singletonCImpl.keystoreModule);

          case 6: // com.telretra.itv7.authentication.BiometricUtils 
          // One BiometricUtils per root, injected into both MainActivity and
          // BiometricSettingsActivity.
          return (T) BiometricModule_ProvideBiometricUtilsFactory.provideBiometricUtils(singletonCImpl.biometricModule);

          case 7: // com.telretra.itv7.helpers.LocationVerifier 
          // Builds the address lookup once; later get() calls reuse this verifier and its
          // geocoder.
          return (T) LocationModule_ProvideLocationEligibilityVerifierFactory.provideLocationEligibilityVerifier(singletonCImpl.locationModule, singletonCImpl.addressLookupAPI());

          case 8: // com.telretra.itv7.ui.AppConfigBannerRouter 
          // Combines a force-upgrade requirement, the app-config use case, the shared background
          // LiveData and the shared connectivity manager; its first call forces ids 9, 10 and 11
          // in turn.
          return (T) AppConfigModule_ProvideAppConfigBannerRouterFactory.provideAppConfigBannerRouter(singletonCImpl.appConfigModule, AppConfigModule_ProvideForceUpgradeRequirementFactory.provideForceUpgradeRequirement(singletonCImpl.appConfigModule), singletonCImpl.getAppConfigUseCase(), singletonCImpl.provideAppBackgroundLiveDataProvider.get(), singletonCImpl.providesConnectivityManagerProvider.get());

          case 9: // com.telretra.itv7.data.banner.AppConfigRepository 
          // Pairs the remote API client with the local data source; both are built once here
          // because this recipe runs once.
          return (T) AppConfigModule_ProvideAppConfigRepositoryFactory.provideAppConfigRepository(singletonCImpl.appConfigModule, singletonCImpl.appConfigApi(), singletonCImpl.appConfigLocalDataSource());

          case 10: // okhttp3.Call.Factory 
          // Every Retrofit in the root uses this Call.Factory, which is built around the SplunkRum
          // instance from id 11.
          return (T) NetworkModule_ProvideOkHttpFactoryFactory.provideOkHttpFactory(singletonCImpl.iTV7OkHttpFactoryProvider());

          case 11: // com.splunk.rum.SplunkRum 
          // SplunkRum is created with the Application object, not just a Context.
          return (T) SplunkRumModule_ProvideSplunkRumFactory.provideSplunkRum(singletonCImpl.splunkRumModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 12: // com.telretra.itv7.domain.CookieConsentMonitor 
          // Monitor built over the shared OneTrust SDK, which id 3 creates first if needed.
          return (T) CookieModule_ProvideCookieConsentMonitorFactory.provideCookieConsentMonitor(singletonCImpl.cookieModule, singletonCImpl.provideOTPublishersHeadlessSDKProvider.get());

          case 13: // com.telretra.itv7.data.auth.AuthenticationRepository 
          // The repository's service clients, client id provider and local data source are each
          // built fresh here, once per root, together with the single-thread dispatcher.
          return (T) AuthModule_ProvideAuthenticationRepositoryFactory.provideAuthenticationRepository(singletonCImpl.authenticationService(), singletonCImpl.transferService(), singletonCImpl.authClientIdProvider(), singletonCImpl.authenticationLocalDataSource(), ConcurrencyModule_ProvideSingleThreadDispatcherFactory.provideSingleThreadDispatcher(singletonCImpl.concurrencyModule));

          case 14: // com.telretra.itv7.application.ApplicationSettings 
          // Settings backed by their own preferences store, shared by every MainOAuthController.
          return (T) AppModule_ProvideApplicationSettingsFactory.provideApplicationSettings(singletonCImpl.applicationSettingsStoreSharedPreferences());

          // Any id without a case means initialize() and this switch disagree.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
