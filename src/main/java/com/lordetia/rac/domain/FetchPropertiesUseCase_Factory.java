/*
 * Supplies FetchPropertiesUseCase objects to Dagger. Four providers are kept from construction and
 * read on each get call in a fixed order (threading model, network service, persistence, config),
 * and the results are handed to newInstance.
 */
package com.lordetia.rac.domain;

import com.lordetia.rac.data.ConfigProvider;
import com.inqbarna.rac.core.di.ThreadingModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchPropertiesUseCase_Factory implements Factory<FetchPropertiesUseCase> {
  private final Provider<ThreadingModel> threadingModelProvider;

  private final Provider<RacNetService> racServiceProvider;

  private final Provider<RacPersistence> racPersistenceProvider;

  /**
   * A Provider of ConfigProvider objects; its get result becomes the fourth constructor argument
   * of the use case.
   */
  private final Provider<ConfigProvider> configProvider;

  public FetchPropertiesUseCase_Factory(Provider<ThreadingModel> threadingModelProvider,
      Provider<RacNetService> racServiceProvider,
      Provider<RacPersistence> racPersistenceProvider,
      Provider<ConfigProvider> configProvider) {
    this.threadingModelProvider = threadingModelProvider;
    this.racServiceProvider = racServiceProvider;
    this.racPersistenceProvider = racPersistenceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public FetchPropertiesUseCase get() {
    // The constructor stores provider references without checking them, so a null provider only
    // surfaces here, as a NullPointerException.
    return newInstance(threadingModelProvider.get(), racServiceProvider.get(), racPersistenceProvider.get(), configProvider.get());
  }

  public static FetchPropertiesUseCase_Factory create(
      Provider<ThreadingModel> threadingModelProvider,
      Provider<RacNetService> racServiceProvider,
      Provider<RacPersistence> racPersistenceProvider,
      Provider<ConfigProvider> configProvider) {
    return new FetchPropertiesUseCase_Factory(threadingModelProvider, racServiceProvider, racPersistenceProvider, configProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build the use case directly, with no
   * providers involved; the argument order matches the FetchPropertiesUseCase constructor.
   */
  public static FetchPropertiesUseCase newInstance(ThreadingModel threadingModel,
      RacNetService racService, RacPersistence racPersistence, ConfigProvider configProvider) {
    return new FetchPropertiesUseCase(threadingModel, racService, racPersistence, configProvider);
  }
}
