/*
 * Builds a ConnectivityManager for the graph; get() asks the Context provider afresh on each call
 * and hands the Context to the static provideConnectivityManager, which can also be called
 * directly with a module instance. create() is the constructor route the component uses.
 */
package com.inqbarna.rac.core.di.modules;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Obtains the ConnectivityManager from CoreModule, using the Context bound in the graph, on every
 * get().
 */
public final class CoreModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvideConnectivityManagerFactory(CoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    // The Context is fetched here, not in the constructor, so building the factory does not yet
    // resolve the Context binding.
    return provideConnectivityManager(module, contextProvider.get());
  }

  public static CoreModule_ProvideConnectivityManagerFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideConnectivityManagerFactory(module, contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(CoreModule instance, Context context) {
    // A null from the module method throws NullPointerException here instead of reaching the
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityManager(context));
  }
}
