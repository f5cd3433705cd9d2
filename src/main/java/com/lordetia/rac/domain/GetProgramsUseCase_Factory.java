/*
 * Feeds GetProgramsUseCase instances to Dagger. Unlike the other factories here, it takes the
 * RacNetService provider before the ThreadingModel provider, and get keeps that order when calling
 * newInstance.
 */
package com.lordetia.rac.domain;

import com.inqbarna.rac.core.di.ThreadingModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProgramsUseCase_Factory implements Factory<GetProgramsUseCase> {
  private final Provider<RacNetService> racNetServiceProvider;

  private final Provider<ThreadingModel> threadingModelProvider;

  public GetProgramsUseCase_Factory(Provider<RacNetService> racNetServiceProvider,
      Provider<ThreadingModel> threadingModelProvider) {
    this.racNetServiceProvider = racNetServiceProvider;
    this.threadingModelProvider = threadingModelProvider;
  }

  @Override
  public GetProgramsUseCase get() {
    // Swapping the two get results here would not compile, because newInstance's parameters have
    // different types, so the order is enforced by type.
    return newInstance(racNetServiceProvider.get(), threadingModelProvider.get());
  }

  public static GetProgramsUseCase_Factory create(Provider<RacNetService> racNetServiceProvider,
      Provider<ThreadingModel> threadingModelProvider) {
    return new GetProgramsUseCase_Factory(racNetServiceProvider, threadingModelProvider);
  }

  public static GetProgramsUseCase newInstance(RacNetService racNetService,
      ThreadingModel threadingModel) {
    return new GetProgramsUseCase(racNetService, threadingModel);
  }
}
