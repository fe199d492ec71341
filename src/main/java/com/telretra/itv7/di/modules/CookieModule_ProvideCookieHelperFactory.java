/*
 * Supplies a CookieHelper built from a CookieManager and a SharedPreferences store. The factory
 * holds a CookieModule plus one provider for each input; each get() draws both values and passes
 * them to the module's provideCookieHelper, rejecting a null result.
 */
package com.telretra.itv7.di.modules;

import android.content.SharedPreferences;
import android.webkit.CookieManager;

import com.telretra.itv7.helpers.CookieHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class CookieModule_ProvideCookieHelperFactory implements Factory<CookieHelper> {
  private final CookieModule module;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<SharedPreferences> userStoreProvider;

  public CookieModule_ProvideCookieHelperFactory(CookieModule module,
      Provider<CookieManager> cookieManagerProvider,
      Provider<SharedPreferences> userStoreProvider) {
    this.module = module;
    this.cookieManagerProvider = cookieManagerProvider;
    this.userStoreProvider = userStoreProvider;
  }

  @Override
  public CookieHelper get() {
    // Java evaluates arguments left to right, so the CookieManager is requested before the
    // SharedPreferences; if the first provider throws, the second is never asked.
    return provideCookieHelper(module, cookieManagerProvider.get(), userStoreProvider.get());
  }

  public static CookieModule_ProvideCookieHelperFactory create(CookieModule module,
      javax.inject.Provider<CookieManager> cookieManagerProvider,
      javax.inject.Provider<SharedPreferences> userStoreProvider) {
    // Both javax.inject providers are wrapped with Providers.asDaggerProvider before storage, so
    // the fields only hold the internal provider type.
    return new CookieModule_ProvideCookieHelperFactory(module, Providers.asDaggerProvider(cookieManagerProvider), Providers.asDaggerProvider(userStoreProvider));
  }

  public static CookieModule_ProvideCookieHelperFactory create(CookieModule module,
      Provider<CookieManager> cookieManagerProvider,
      Provider<SharedPreferences> userStoreProvider) {
    return new CookieModule_ProvideCookieHelperFactory(module, cookieManagerProvider, userStoreProvider);
  }

  public static CookieHelper provideCookieHelper(CookieModule instance,
      CookieManager cookieManager, SharedPreferences userStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideCookieHelper(cookieManager, userStore));
  }
}
