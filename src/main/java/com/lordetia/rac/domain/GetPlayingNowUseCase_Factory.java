/*
 * Provides GetPlayingNowUseCase instances through Dagger's Factory interface. The two providers
 * captured at construction are resolved on every get call, and their results are passed to
 * newInstance with the threading model first.
 */
package com.lordetia.rac.domain;

import com.inqbarna.rac.core.di.ThreadingModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPlayingNowUseCase_Factory implements Factory<GetPlayingNowUseCase> {
  private final Provider<ThreadingModel> threadingModelProvider;

  private final Provider<RacNetService> racNetServiceProvider;

  public GetPlayingNowUseCase_Factory(Provider<ThreadingModel> threadingModelProvider,
      Provider<RacNetService> racNetServiceProvider) {
    this.threadingModelProvider = threadingModelProvider;
    this.racNetServiceProvider = racNetServiceProvider;
  }

  @Override
  public GetPlayingNowUseCase get() {
    // Each call yields a distinct use case. Whether its ThreadingModel and RacNetService are
    // shared across calls depends only on the providers supplied.
    return newInstance(threadingModelProvider.get(), racNetServiceProvider.get());
  }

  public static GetPlayingNowUseCase_Factory create(
      Provider<ThreadingModel> threadingModelProvider,
      Provider<RacNetService> racNetServiceProvider) {
    return new GetPlayingNowUseCase_Factory(threadingModelProvider, racNetServiceProvider);
  }

  public static GetPlayingNowUseCase newInstance(ThreadingModel threadingModel,
      RacNetService racNetService) {
    return new GetPlayingNowUseCase(threadingModel, racNetService);
  }
}
