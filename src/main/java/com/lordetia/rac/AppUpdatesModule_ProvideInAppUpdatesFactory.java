/*
 * Supplies the InAppUpdatesProcessor binding. get() pulls a Context, a RacPersistence and a
 * RemoteConfig from its providers, in that order, and passes them to the static
 * provideInAppUpdates, which calls the single instance of AppUpdatesModule. create() only wraps
 * the three providers; nothing is resolved until get() runs.
 */
package com.lordetia.rac;

import android.content.Context;

import com.lordetia.rac.domain.RacPersistence;
import com.lordetia.rac.domain.RemoteConfig;
import com.lordetia.rac.utils.InAppUpdatesProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new processor on each get(); the component keeps the one instance, since the binding is
 * a singleton.
 */
public final class AppUpdatesModule_ProvideInAppUpdatesFactory implements Factory<InAppUpdatesProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<RacPersistence> racPersistenceProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public AppUpdatesModule_ProvideInAppUpdatesFactory(Provider<Context> contextProvider,
      Provider<RacPersistence> racPersistenceProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.racPersistenceProvider = racPersistenceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public InAppUpdatesProcessor get() {
    // Each call asks all three providers again. Whether they hand back the same objects depends on
    // how their bindings are scoped.
    return provideInAppUpdates(contextProvider.get(), racPersistenceProvider.get(), remoteConfigProvider.get());
  }

  public static AppUpdatesModule_ProvideInAppUpdatesFactory create(
      Provider<Context> contextProvider, Provider<RacPersistence> racPersistenceProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new AppUpdatesModule_ProvideInAppUpdatesFactory(contextProvider, racPersistenceProvider, remoteConfigProvider);
  }

  public static InAppUpdatesProcessor provideInAppUpdates(Context context,
      RacPersistence racPersistence, RemoteConfig remoteConfig) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null processor.
    return Preconditions.checkNotNullFromProvides(AppUpdatesModule.INSTANCE.provideInAppUpdates(context, racPersistence, remoteConfig));
  }
}
