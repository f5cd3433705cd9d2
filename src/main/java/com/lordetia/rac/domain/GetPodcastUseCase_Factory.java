/*
 * Creates GetPodcastUseCase objects for Dagger from a ThreadingModel provider and a RacPersistence
 * provider. The get method reads both providers and delegates to newInstance, which calls the use
 * case constructor.
 */
package com.lordetia.rac.domain;

import com.inqbarna.rac.core.di.ThreadingModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPodcastUseCase_Factory implements Factory<GetPodcastUseCase> {
  private final Provider<ThreadingModel> threadingModelProvider;

  private final Provider<RacPersistence> persistenceProvider;

  public GetPodcastUseCase_Factory(Provider<ThreadingModel> threadingModelProvider,
      Provider<RacPersistence> persistenceProvider) {
    this.threadingModelProvider = threadingModelProvider;
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public GetPodcastUseCase get() {
    return newInstance(threadingModelProvider.get(), persistenceProvider.get());
  }

  /**
   * Static counterpart of the constructor. It takes the same two providers in the same order and
   * does no extra work.
   */
  public static GetPodcastUseCase_Factory create(Provider<ThreadingModel> threadingModelProvider,
      Provider<RacPersistence> persistenceProvider) {
    return new GetPodcastUseCase_Factory(threadingModelProvider, persistenceProvider);
  }

  public static GetPodcastUseCase newInstance(ThreadingModel threadingModel,
      RacPersistence persistence) {
    return new GetPodcastUseCase(threadingModel, persistence);
  }
}
