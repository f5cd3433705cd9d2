/*
 * Fills three fields of an existing DevConfigActivity: its ConfigInitializer, RacPersistence and
 * RemoteConfig. The constructor and create both store one provider per field. injectMembers then
 * pulls a value from each provider and passes it to a matching static setter, which assigns the
 * field directly.
 */
package com.lordetia.rac.presentation;

import com.lordetia.rac.data.ConfigInitializer;
import com.lordetia.rac.domain.RacPersistence;
import com.lordetia.rac.domain.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevConfigActivity_MembersInjector implements MembersInjector<DevConfigActivity> {
  private final Provider<ConfigInitializer> configInitializerProvider;

  private final Provider<RacPersistence> racPersistenceProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * The providers are stored but not called, so no dependency is obtained until injectMembers
   * runs.
   */
  public DevConfigActivity_MembersInjector(
      Provider<ConfigInitializer> configInitializerProvider,
      Provider<RacPersistence> racPersistenceProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.configInitializerProvider = configInitializerProvider;
    this.racPersistenceProvider = racPersistenceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<DevConfigActivity> create(
      Provider<ConfigInitializer> configInitializerProvider,
      Provider<RacPersistence> racPersistenceProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new DevConfigActivity_MembersInjector(configInitializerProvider, racPersistenceProvider, remoteConfigProvider);
  }

  /**
   * Sets the fields in the order configInitializer, racPersistence, remoteConfig, and a failing
   * provider leaves the later fields unset. A null instance fails with NullPointerException once
   * the first value has been fetched.
   */
  @Override
  public void injectMembers(DevConfigActivity instance) {
    injectConfigInitializer(instance, configInitializerProvider.get());
    injectRacPersistence(instance, racPersistenceProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Each static setter writes straight into the activity, so these fields must be visible within
   * this package.
   */
  public static void injectConfigInitializer(DevConfigActivity instance,
      ConfigInitializer configInitializer) {
    instance.configInitializer = configInitializer;
  }

  public static void injectRacPersistence(DevConfigActivity instance,
      RacPersistence racPersistence) {
    instance.racPersistence = racPersistence;
  }

  public static void injectRemoteConfig(DevConfigActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
