/*
 * ActivityC implements this, giving Hilt the method that injects a SplashActivity.
 */
package com.lordetia.rac;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
