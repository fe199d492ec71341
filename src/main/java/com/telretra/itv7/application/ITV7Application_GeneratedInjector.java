package com.telretra.itv7.application;

/**
 * Implemented by the component that fills the application's injected fields.
 */
public interface ITV7Application_GeneratedInjector {
  void injectITV7Application(ITV7Application iTV7Application);
}
