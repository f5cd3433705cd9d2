package com.lordetia.rac;

/**
 * SingletonC extends this interface, which makes the component provide injectRacApp.
 */
public interface RacApp_GeneratedInjector {
  void injectRacApp(RacApp racApp);
}
