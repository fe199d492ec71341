/*
 * Holds static setters that write already-resolved dependencies into an ITV7Application, one per
 * injected field. Each one stores its argument as given, with no null check and no guard against a
 * repeated call, so a second call replaces the earlier value.
 */
package com.telretra.itv7.application;

import android.app.Application;

import com.telretra.itv7.data.auth.AuthenticationLocalDataSource;
import com.telretra.itv7.helpers.ConnectivityManager;

import java.util.Set;

/**
 * Sets the injected fields of ITV7Application by direct assignment, so those fields must not be
 * private.
 */
public final class ITV7Application_MembersInjector {
  /**
   * The constructor is private because only the static methods are used.
   */
  private ITV7Application_MembersInjector() {
  }

  public static void injectActivityLifecycleCallbacks(ITV7Application instance,
      Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
    instance.activityLifecycleCallbacks = activityLifecycleCallbacks;
  }

  public static void injectOneTrustApplicationConfiguration(ITV7Application instance,
      ApplicationConfiguration oneTrustApplicationConfiguration) {
    instance.oneTrustApplicationConfiguration = oneTrustApplicationConfiguration;
  }

  public static void injectApplicationPostCreateConfigurations(ITV7Application instance,
      Set<ApplicationConfiguration> applicationPostCreateConfigurations) {
    // The set is stored as is, so the field refers to the very set that was passed in.
    instance.applicationPostCreateConfigurations = applicationPostCreateConfigurations;
  }

  public static void injectConnectivityManager(ITV7Application instance,
      ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  public static void injectAuthenticationLocalDataSource(ITV7Application instance,
      AuthenticationLocalDataSource authenticationLocalDataSource) {
    instance.authenticationLocalDataSource = authenticationLocalDataSource;
  }
}
