/*
 * Supplies TogglePodcastUseCase objects to Dagger from a ThreadingModel provider and a
 * RacPersistence provider. The get method resolves them, threading model first, and newInstance
 * builds the use case.
 */
package com.lordetia.rac.domain;

import com.inqbarna.rac.core.di.ThreadingModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TogglePodcastUseCase_Factory implements Factory<TogglePodcastUseCase> {
  private final Provider<ThreadingModel> threadingModelProvider;

  private final Provider<RacPersistence> persistenceProvider;

  /**
   * The provider references are stored unchecked, so a null provider only fails later, inside get.
   */
  public TogglePodcastUseCase_Factory(Provider<ThreadingModel> threadingModelProvider,
      Provider<RacPersistence> persistenceProvider) {
    this.threadingModelProvider = threadingModelProvider;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public TogglePodcastUseCase get() {
    // Every call produces a new TogglePodcastUseCase; whether its dependencies are shared is
    // decided by the providers.
    return newInstance(threadingModelProvider.get(), persistenceProvider.get());
  }

  public static TogglePodcastUseCase_Factory create(
      Provider<ThreadingModel> threadingModelProvider,
      Provider<RacPersistence> persistenceProvider) {
    return new TogglePodcastUseCase_Factory(threadingModelProvider, persistenceProvider);
  }

  public static TogglePodcastUseCase newInstance(ThreadingModel threadingModel,
      RacPersistence persistence) {
    return new TogglePodcastUseCase(threadingModel, persistence);
  }
}
