/*
 * Yields a WifiManager per get() by taking a Context from its provider and passing it, with the
 * held module, to the static provideWifiManager. Components build the factory through create() and
 * can call the static method without a factory.
 */
package com.inqbarna.rac.core.di.modules;

import android.content.Context;
import android.net.wifi.WifiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Obtains the WifiManager from CoreModule, using the Context bound in the graph, on every
 * get().
 */
public final class CoreModule_ProvideWifiManagerFactory implements Factory<WifiManager> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvideWifiManagerFactory(CoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WifiManager get() {
    // Resolving the Context per call keeps construction of the factory free of any Context lookup.
    return provideWifiManager(module, contextProvider.get());
  }

  public static CoreModule_ProvideWifiManagerFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideWifiManagerFactory(module, contextProvider);
  }

  public static WifiManager provideWifiManager(CoreModule instance, Context context) {
    // If the module returns null, NullPointerException is thrown here rather than later at the use
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideWifiManager(context));
  }
}
