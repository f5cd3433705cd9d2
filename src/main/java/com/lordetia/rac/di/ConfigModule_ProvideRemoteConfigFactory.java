/*
 * Supplies a RemoteConfigImpl from ConfigModule.INSTANCE with no dependencies. The factory
 * therefore keeps no state, and one shared instance serves every caller of create.
 */
package com.lordetia.rac.di;

import com.lordetia.rac.data.RemoteConfigImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideRemoteConfigFactory implements Factory<RemoteConfigImpl> {
  @Override
  public RemoteConfigImpl get() {
    return provideRemoteConfig();
  }

  public static ConfigModule_ProvideRemoteConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigImpl provideRemoteConfig() {
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideRemoteConfig());
  }

  /**
   * The JVM initializes this holder once, when create first reads INSTANCE, and only then builds
   * the single factory.
   */
  private static final class InstanceHolder {
    private static final ConfigModule_ProvideRemoteConfigFactory INSTANCE = new ConfigModule_ProvideRemoteConfigFactory();
  }
}
