/*
 * Wraps a FirebaseRemoteConfig in a new RemoteConfigImpl; get takes it from its provider on each
 * call, while newInstance does the same construction for a caller that already holds one.
 */
package com.lordetia.rac.data;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigImpl_Factory implements Factory<RemoteConfigImpl> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public RemoteConfigImpl_Factory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfigImpl get() {
    // No instance is cached here, so each call returns a new RemoteConfigImpl.
    return newInstance(remoteConfigProvider.get());
  }

  public static RemoteConfigImpl_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RemoteConfigImpl_Factory(remoteConfigProvider);
  }

  public static RemoteConfigImpl newInstance(FirebaseRemoteConfig remoteConfig) {
    return new RemoteConfigImpl(remoteConfig);
  }
}
