/*
 * Builds ApplicationObserver instances for Dagger. On each get it pulls a NetworkMonitor and a
 * ConfigurationObserver from the two providers stored at construction, then passes them to
 * newInstance, which calls the constructor. create wires the same providers as the public
 * constructor does. newInstance lets callers that already hold both objects build an observer
 * without providers.
 */
package com.inqbarna.rac.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationObserver_Factory implements Factory<ApplicationObserver> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<ConfigurationObserver> configurationObserverProvider;

  public ApplicationObserver_Factory(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ConfigurationObserver> configurationObserverProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.configurationObserverProvider = configurationObserverProvider;
  }

  @Override
  public ApplicationObserver get() {
    // Both providers are asked again on every call, so whether a monitor or observer is reused
    // depends on their bindings, not on this factory; the arguments go in monitor-then-observer
    // order.
    return newInstance(networkMonitorProvider.get(), configurationObserverProvider.get());
  }

  public static ApplicationObserver_Factory create(
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ConfigurationObserver> configurationObserverProvider) {
    return new ApplicationObserver_Factory(networkMonitorProvider, configurationObserverProvider);
  }

  public static ApplicationObserver newInstance(NetworkMonitor networkMonitor,
      ConfigurationObserver configurationObserver) {
    return new ApplicationObserver(networkMonitor, configurationObserver);
  }
}
