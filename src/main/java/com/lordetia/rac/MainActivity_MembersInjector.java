/*
 * Fills MainActivity's six injected fields. The constructor or create() stores one provider per
 * field, and injectMembers resolves each provider and hands the value to a matching static setter.
 * The setters are public and static, so they can be called one at a time without an injector
 * instance. Each setter is a bare assignment to a field of the activity.
 */
package com.lordetia.rac;

import com.lordetia.rac.domain.FetchPodcastUseCase;
import com.lordetia.rac.domain.GetPropertiesUseCase;
import com.lordetia.rac.domain.MediaManager;
import com.lordetia.rac.domain.PostAnalyticUseCase;
import com.lordetia.rac.domain.RacPersistence;
import com.lordetia.rac.utils.InAppUpdatesProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns MainActivity's six fields directly, in their declaration order, so they must stay
 * visible from this package.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are held instead of values, so nothing is built when the injector is created. Each
   * get() runs during injectMembers.
   */
  private final Provider<MediaManager> mediaManagerProvider;

  private final Provider<GetPropertiesUseCase> getPropertiesUseCaseProvider;

  private final Provider<FetchPodcastUseCase> fetchPodcastUseCaseProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  private final Provider<InAppUpdatesProcessor> inAppUpdatesProcessorProvider;

  private final Provider<RacPersistence> persistenceProvider;

  /**
   * Arguments map to fields by position, so they must be passed in the same order that create()
   * takes them.
   */
  public MainActivity_MembersInjector(Provider<MediaManager> mediaManagerProvider,
      Provider<GetPropertiesUseCase> getPropertiesUseCaseProvider,
      Provider<FetchPodcastUseCase> fetchPodcastUseCaseProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<InAppUpdatesProcessor> inAppUpdatesProcessorProvider,
      Provider<RacPersistence> persistenceProvider) {
    this.mediaManagerProvider = mediaManagerProvider;
    this.getPropertiesUseCaseProvider = getPropertiesUseCaseProvider;
    this.fetchPodcastUseCaseProvider = fetchPodcastUseCaseProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
    this.inAppUpdatesProcessorProvider = inAppUpdatesProcessorProvider;
    this.persistenceProvider = persistenceProvider;
  }

  /**
   * Returns a new injector on each call; no instance is cached.
   */
  public static MembersInjector<MainActivity> create(Provider<MediaManager> mediaManagerProvider,
      Provider<GetPropertiesUseCase> getPropertiesUseCaseProvider,
      Provider<FetchPodcastUseCase> fetchPodcastUseCaseProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<InAppUpdatesProcessor> inAppUpdatesProcessorProvider,
      Provider<RacPersistence> persistenceProvider) {
    return new MainActivity_MembersInjector(mediaManagerProvider, getPropertiesUseCaseProvider, fetchPodcastUseCaseProvider, postAnalyticUseCaseProvider, inAppUpdatesProcessorProvider, persistenceProvider);
  }

  /**
   * Each provider is resolved just before its own assignment. If one throws, the fields before it
   * are already set, and the fields after it keep whatever they held.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectMediaManager(instance, mediaManagerProvider.get());
    injectGetPropertiesUseCase(instance, getPropertiesUseCaseProvider.get());
    injectFetchPodcastUseCase(instance, fetchPodcastUseCaseProvider.get());
    injectPostAnalyticUseCase(instance, postAnalyticUseCaseProvider.get());
    injectInAppUpdatesProcessor(instance, inAppUpdatesProcessorProvider.get());
    // Each provider's get() is called once per injectMembers run. Two runs on two activities may
    // receive different or shared objects, depending on each binding's scope.
    injectPersistence(instance, persistenceProvider.get());
  }

  /**
   * No null check: a null value is stored as given, and a null instance throws
   * NullPointerException.
   */
  public static void injectMediaManager(MainActivity instance, MediaManager mediaManager) {
    instance.mediaManager = mediaManager;
  }

  public static void injectGetPropertiesUseCase(MainActivity instance,
      GetPropertiesUseCase getPropertiesUseCase) {
    instance.getPropertiesUseCase = getPropertiesUseCase;
  }

  public static void injectFetchPodcastUseCase(MainActivity instance,
      FetchPodcastUseCase fetchPodcastUseCase) {
    instance.fetchPodcastUseCase = fetchPodcastUseCase;
  }

  public static void injectPostAnalyticUseCase(MainActivity instance,
      PostAnalyticUseCase postAnalyticUseCase) {
    instance.postAnalyticUseCase = postAnalyticUseCase;
  }

  public static void injectInAppUpdatesProcessor(MainActivity instance,
      InAppUpdatesProcessor inAppUpdatesProcessor) {
    instance.inAppUpdatesProcessor = inAppUpdatesProcessor;
  }

  public static void injectPersistence(MainActivity instance, RacPersistence persistence) {
    instance.persistence = persistence;
  }
}
