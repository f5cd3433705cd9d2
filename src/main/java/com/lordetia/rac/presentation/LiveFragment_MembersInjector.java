/*
 * Fills three fields of an existing LiveFragment: a media manager, an analytics-posting use case
 * and a persistence object. injectMembers asks each stored Provider for one value and hands it to
 * the matching static setter, in the order media manager, analytics use case, persistence. The
 * static setters also work alone with values supplied by hand, skipping the providers.
 */
package com.lordetia.rac.presentation;

import com.lordetia.rac.domain.MediaManager;
import com.lordetia.rac.domain.PostAnalyticUseCase;
import com.lordetia.rac.domain.RacPersistence;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so every injectMembers call asks them again; whether that
 * yields a new or a shared object depends on each provider.
 */
public final class LiveFragment_MembersInjector implements MembersInjector<LiveFragment> {
  private final Provider<MediaManager> mediaManagerProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  private final Provider<RacPersistence> racPersistenceProvider;

  public LiveFragment_MembersInjector(Provider<MediaManager> mediaManagerProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<RacPersistence> racPersistenceProvider) {
    this.mediaManagerProvider = mediaManagerProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
    this.racPersistenceProvider = racPersistenceProvider;
  }

  public static MembersInjector<LiveFragment> create(
      Provider<MediaManager> mediaManagerProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<RacPersistence> racPersistenceProvider) {
    // Each call builds a new injector that keeps the three providers exactly as passed, with no
    // null check.
    return new LiveFragment_MembersInjector(mediaManagerProvider, postAnalyticUseCaseProvider, racPersistenceProvider);
  }

  @Override
  public void injectMembers(LiveFragment instance) {
    // If a provider's get() throws, the fields after it are never assigned while the earlier ones
    // already are.
    injectMediaManager(instance, mediaManagerProvider.get());
    injectPostAnalyticUseCase(instance, postAnalyticUseCaseProvider.get());
    injectRacPersistence(instance, racPersistenceProvider.get());
  }

  public static void injectMediaManager(LiveFragment instance, MediaManager mediaManager) {
    // Writing the field directly requires LiveFragment.mediaManager to be non-private and
    // non-final.
    instance.mediaManager = mediaManager;
  }

  public static void injectPostAnalyticUseCase(LiveFragment instance,
      PostAnalyticUseCase postAnalyticUseCase) {
    instance.postAnalyticUseCase = postAnalyticUseCase;
  }

  public static void injectRacPersistence(LiveFragment instance, RacPersistence racPersistence) {
    instance.racPersistence = racPersistence;
  }
}
