/*
 * Creates a RacConfig around a RemoteConfig; get draws the RemoteConfig from its provider anew on
 * each call, while newInstance takes it directly.
 */
package com.lordetia.rac.data;

import com.lordetia.rac.domain.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RacConfig_Factory implements Factory<RacConfig> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public RacConfig_Factory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RacConfig get() {
    // The provider is queried only when get runs, not when the factory is built.
    return newInstance(remoteConfigProvider.get());
  }

  public static RacConfig_Factory create(Provider<RemoteConfig> remoteConfigProvider) {
    return new RacConfig_Factory(remoteConfigProvider);
  }

  public static RacConfig newInstance(RemoteConfig remoteConfig) {
    return new RacConfig(remoteConfig);
  }
}
