/*
 * Wires the application object to its Hilt singleton component. A component manager holds a
 * supplier that can build the component, generatedComponent asks the manager for it, and the
 * injection step casts that component to the application injector. A flag keeps the injection to a
 * single run per application object.
 */
package com.telretra.itv7.application;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of ITV7Application. Builds the singleton component on first use and injects the
 * application in onCreate, before the subclass's own onCreate body runs.
 */
public abstract class Hilt_ITV7Application extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The builder gets this application as its context module, so any binding for the application
   * context resolves to this object.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerITV7Application_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ITV7Application.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Subclasses that override onCreate must call super, as CallSuper demands, or their injected
   * fields are never set.
   */
  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // Later calls skip the injection because of the flag. The cast to
    // ITV7Application_GeneratedInjector holds because SingletonC implements it, and the unchecked
    // cast of this expects the runtime object to be an ITV7Application.
    if (!injected) {
      injected = true;
      ((ITV7Application_GeneratedInjector) generatedComponent()).injectITV7Application(UnsafeCasts.<ITV7Application>unsafeCast(this));
    }
  }
}
