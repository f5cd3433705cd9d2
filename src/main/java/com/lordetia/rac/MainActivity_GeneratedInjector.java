package com.lordetia.rac;

/**
 * ActivityC extends this interface, which makes the component provide injectMainActivity.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
