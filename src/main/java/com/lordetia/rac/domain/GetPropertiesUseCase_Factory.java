/*
 * Builds GetPropertiesUseCase objects for Dagger from a ThreadingModel and a RacPersistence, both
 * fetched from providers when get is called rather than at construction.
 */
package com.lordetia.rac.domain;

import com.inqbarna.rac.core.di.ThreadingModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPropertiesUseCase_Factory implements Factory<GetPropertiesUseCase> {
  private final Provider<ThreadingModel> threadingModelProvider;

  private final Provider<RacPersistence> racPersistenceProvider;

  public GetPropertiesUseCase_Factory(Provider<ThreadingModel> threadingModelProvider,
      Provider<RacPersistence> racPersistenceProvider) {
    this.threadingModelProvider = threadingModelProvider;
    this.racPersistenceProvider = racPersistenceProvider;
  }

  @Override
  public GetPropertiesUseCase get() {
    // Because the providers are resolved lazily, the factory can exist before its dependencies can
    // be built; each call returns a newly constructed use case.
    return newInstance(threadingModelProvider.get(), racPersistenceProvider.get());
  }

  public static GetPropertiesUseCase_Factory create(
      Provider<ThreadingModel> threadingModelProvider,
      Provider<RacPersistence> racPersistenceProvider) {
    return new GetPropertiesUseCase_Factory(threadingModelProvider, racPersistenceProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static GetPropertiesUseCase newInstance(ThreadingModel threadingModel,
      RacPersistence racPersistence) {
    return new GetPropertiesUseCase(threadingModel, racPersistence);
  }
}
