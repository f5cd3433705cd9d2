/*
 * Builds FetchPodcastUseCase objects for Dagger's dependency graph: the constructor or create
 * stores two providers, and each get call pulls a ThreadingModel and a RacNetService from them and
 * passes both to newInstance, which calls the use case constructor.
 */
package com.lordetia.rac.domain;

import com.inqbarna.rac.core.di.ThreadingModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchPodcastUseCase_Factory implements Factory<FetchPodcastUseCase> {
  private final Provider<ThreadingModel> threadingModelProvider;

  private final Provider<RacNetService> racServiceProvider;

  public FetchPodcastUseCase_Factory(Provider<ThreadingModel> threadingModelProvider,
      Provider<RacNetService> racServiceProvider) {
    this.threadingModelProvider = threadingModelProvider;
    this.racServiceProvider = racServiceProvider;
  }

  @Override
  public FetchPodcastUseCase get() {
    // The providers are read here rather than in the constructor, so each get call resolves the
    // dependencies again and returns a newly constructed use case.
    return newInstance(threadingModelProvider.get(), racServiceProvider.get());
  }

  public static FetchPodcastUseCase_Factory create(
      Provider<ThreadingModel> threadingModelProvider,
      Provider<RacNetService> racServiceProvider) {
    return new FetchPodcastUseCase_Factory(threadingModelProvider, racServiceProvider);
  }

  public static FetchPodcastUseCase newInstance(ThreadingModel threadingModel,
      RacNetService racService) {
    return new FetchPodcastUseCase(threadingModel, racService);
  }
}
