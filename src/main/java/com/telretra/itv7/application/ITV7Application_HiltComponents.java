/*
 * Declares the component kinds of the dependency graph as abstract classes: singleton,
 * activity-retained, activity, fragment, view, view-with-fragment, view-model and service. Each
 * lists the entry points and injectors its implementation must answer. Builder interfaces nested
 * in most of them let a parent create its children. The singleton leads to retained and service
 * components, a retained one to activity components, an activity to fragment and view components,
 * and a fragment to view-with-fragment components.
 */
package com.telretra.itv7.application;

import com.telretra.itv7.ui.activities.BannerActivity;
import com.telretra.itv7.ui.activities.BannerActivity_GeneratedInjector;
import com.telretra.itv7.ui.activities.BiometricSettingsActivity_GeneratedInjector;
import com.telretra.itv7.ui.activities.LocationActivity_GeneratedInjector;
import com.telretra.itv7.ui.activities.MainActivity_GeneratedInjector;
import com.telretra.itv7.ui.activities.MyAccountActivity_GeneratedInjector;
import com.telretra.itv7.ui.activities.ServiceBannerActivity_GeneratedInjector;
import com.telretra.itv7.ui.activities.SignInRegActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component hierarchy of the application. DaggerITV7Application_HiltComponents_SingletonC
 * holds the implementations; each type here names the entry points and injectors its
 * implementation answers, so that Hilt's runtime can cast a component to them.
 */
public final class ITV7Application_HiltComponents {
  /**
   * The constructor is private because the class only groups the nested types.
   */
  private ITV7Application_HiltComponents() {
  }

  /**
   * As the root it has no nested builder. Its entry points hand the runtime the builders for
   * retained and service components and the FragmentGetContextFix flag. It also answers the
   * application injector that Hilt_ITV7Application casts to.
   */
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      ITV7Application_GeneratedInjector {
  }

  /**
   * It outlives configuration changes of its activity. It supplies activity component builders and
   * the retained lifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * There is one per activity, and it answers the injector of each listed activity. An activity
   * that gains injected fields needs its _GeneratedInjector added to this list. The view-model
   * entry points give activities Hilt's view-model factory.
   */
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      BannerActivity_GeneratedInjector,
      BiometricSettingsActivity_GeneratedInjector,
      LocationActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      MyAccountActivity_GeneratedInjector,
      ServiceBannerActivity_GeneratedInjector,
      SignInRegActivity_GeneratedInjector {
    /**
     * BannerActivity has no injected fields, so there is nothing to set. The component has no
     * method of its own for it, unlike the empty one it has for ServiceBannerActivity.
     */
    @Override
    public void injectBannerActivity(BannerActivity bannerActivity) {
    }

    /**
     * This is the builder ActivityRetainedC's entry point returns. It takes the activity before
     * building.
     */
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * There is one per fragment. It provides default view-model factories for fragments and builders
   * for views that sit inside a fragment.
   */
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * This is for views that are bound to an activity but not to a fragment. ViewWithFragmentC
   * covers the fragment case.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
    }
  }

  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One is built for each Hilt view model. HiltViewModelFactory reaches the view-model providers
   * through its entry point.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Its builder comes from the service entry point on SingletonC.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
