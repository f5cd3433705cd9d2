/*
 * Builds a RacConfig from a RemoteConfig by passing it to ConfigModule.INSTANCE.provideConfig, so
 * no module instance is held. Each get first pulls a RemoteConfig from the provider and then calls
 * the module, with no caching between calls.
 */
package com.lordetia.rac.di;

import com.lordetia.rac.data.RacConfig;
import com.lordetia.rac.domain.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideConfigFactory implements Factory<RacConfig> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public ConfigModule_ProvideConfigFactory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RacConfig get() {
    return provideConfig(remoteConfigProvider.get());
  }

  public static ConfigModule_ProvideConfigFactory create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new ConfigModule_ProvideConfigFactory(remoteConfigProvider);
  }

  /**
   * Can be called directly with a ready RemoteConfig. A null result throws NullPointerException
   * through checkNotNullFromProvides.
   */
  public static RacConfig provideConfig(RemoteConfig remoteConfig) {
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideConfig(remoteConfig));
  }
}
