/*
 * Supplies PodcastStatusHelper instances: each get takes a GetPodcastUseCase from the stored
 * provider and passes it to newInstance, which calls the constructor; create is the static way to
 * build the factory.
 */
package com.lordetia.rac.utils;

import com.lordetia.rac.domain.GetPodcastUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastStatusHelper_Factory implements Factory<PodcastStatusHelper> {
  private final Provider<GetPodcastUseCase> getPodcastUseCaseProvider;

  public PodcastStatusHelper_Factory(Provider<GetPodcastUseCase> getPodcastUseCaseProvider) {
    this.getPodcastUseCaseProvider = getPodcastUseCaseProvider;
  }

  @Override
  public PodcastStatusHelper get() {
    // No caching here: each call yields a new helper, though the use case may be shared if its
    // binding is scoped.
    return newInstance(getPodcastUseCaseProvider.get());
  }

  public static PodcastStatusHelper_Factory create(
      Provider<GetPodcastUseCase> getPodcastUseCaseProvider) {
    return new PodcastStatusHelper_Factory(getPodcastUseCaseProvider);
  }

  public static PodcastStatusHelper newInstance(GetPodcastUseCase getPodcastUseCase) {
    return new PodcastStatusHelper(getPodcastUseCase);
  }
}
