/*
 * Supplies ConfigurationObserver instances: each get takes a Context from the stored provider and
 * hands it to newInstance, which calls the one-argument constructor; create is a static
 * alternative to the constructor.
 */
package com.inqbarna.rac.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationObserver_Factory implements Factory<ConfigurationObserver> {
  private final Provider<Context> contextProvider;

  public ConfigurationObserver_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfigurationObserver get() {
    // A new observer is built on every call; nothing is cached here.
    return newInstance(contextProvider.get());
  }

  public static ConfigurationObserver_Factory create(Provider<Context> contextProvider) {
    return new ConfigurationObserver_Factory(contextProvider);
  }

  public static ConfigurationObserver newInstance(Context context) {
    return new ConfigurationObserver(context);
  }
}
