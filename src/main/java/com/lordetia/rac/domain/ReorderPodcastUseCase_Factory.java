/*
 * Builds ReorderPodcastUseCase objects for Dagger. The stored ThreadingModel and RacPersistence
 * providers are read on each get call, and the results are passed to newInstance, which calls the
 * use case constructor.
 */
package com.lordetia.rac.domain;

import com.inqbarna.rac.core.di.ThreadingModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReorderPodcastUseCase_Factory implements Factory<ReorderPodcastUseCase> {
  private final Provider<ThreadingModel> threadingModelProvider;

  private final Provider<RacPersistence> persistenceProvider;

  public ReorderPodcastUseCase_Factory(Provider<ThreadingModel> threadingModelProvider,
      Provider<RacPersistence> persistenceProvider) {
    this.threadingModelProvider = threadingModelProvider;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public ReorderPodcastUseCase get() {
    // Resolving the providers here instead of in the constructor lets the factory be created
    // before either dependency can be.
    return newInstance(threadingModelProvider.get(), persistenceProvider.get());
  }

  public static ReorderPodcastUseCase_Factory create(
      Provider<ThreadingModel> threadingModelProvider,
      Provider<RacPersistence> persistenceProvider) {
    return new ReorderPodcastUseCase_Factory(threadingModelProvider, persistenceProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand.
   */
  public static ReorderPodcastUseCase newInstance(ThreadingModel threadingModel,
      RacPersistence persistence) {
    return new ReorderPodcastUseCase(threadingModel, persistence);
  }
}
