/*
 * Supplies GetSectionPodcast objects to Dagger. The get method pulls a ThreadingModel and a
 * RacNetService from the stored providers and passes them to newInstance.
 */
package com.lordetia.rac.domain;

import com.inqbarna.rac.core.di.ThreadingModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSectionPodcast_Factory implements Factory<GetSectionPodcast> {
  private final Provider<ThreadingModel> threadingModelProvider;

  /**
   * Provider for the RacNetService that becomes the second constructor argument of
   * GetSectionPodcast.
   */
  private final Provider<RacNetService> serviceProvider;

  public GetSectionPodcast_Factory(Provider<ThreadingModel> threadingModelProvider,
      Provider<RacNetService> serviceProvider) {
    this.threadingModelProvider = threadingModelProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GetSectionPodcast get() {
    // Nothing is cached: every call constructs a fresh GetSectionPodcast, so any sharing of its
    // dependencies depends on the providers' own scoping.
    return newInstance(threadingModelProvider.get(), serviceProvider.get());
  }

  public static GetSectionPodcast_Factory create(Provider<ThreadingModel> threadingModelProvider,
      Provider<RacNetService> serviceProvider) {
    return new GetSectionPodcast_Factory(threadingModelProvider, serviceProvider);
  }

  public static GetSectionPodcast newInstance(ThreadingModel threadingModel,
      RacNetService service) {
    return new GetSectionPodcast(threadingModel, service);
  }
}
