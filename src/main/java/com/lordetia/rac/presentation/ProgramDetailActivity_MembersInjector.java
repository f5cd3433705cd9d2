/*
 * Fills seven fields of an existing ProgramDetailActivity: media manager, podcast status helper,
 * toggle and fetch podcast use cases, download delegate, analytics use case and persistence.
 * injectMembers asks each stored Provider for a value and passes it to the matching static setter,
 * one field at a time in that fixed order. Each setter is a plain field write that can be used
 * alone with values supplied by hand. Nothing is cached between calls, so running injectMembers
 * again replaces every field with whatever the providers now return.
 */
package com.lordetia.rac.presentation;

import com.lordetia.rac.domain.GetPodcastUseCase;
import com.lordetia.rac.domain.MediaManager;
import com.lordetia.rac.domain.PostAnalyticUseCase;
import com.lordetia.rac.domain.RacPersistence;
import com.lordetia.rac.domain.TogglePodcastUseCase;
import com.lordetia.rac.utils.PodcastStatusHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no per-activity state, only final providers, so one injector can serve many activities.
 */
public final class ProgramDetailActivity_MembersInjector implements MembersInjector<ProgramDetailActivity> {
  private final Provider<MediaManager> mediaManagerProvider;

  private final Provider<PodcastStatusHelper> podcastStatusHelperProvider;

  private final Provider<TogglePodcastUseCase> togglePodcastUseCaseProvider;

  /**
   * Feeds the activity field downloadDelegate through injectDownloadDelegate; provider, setter and
   * field names must stay paired when renaming.
   */
  private final Provider<DownloadPodcastDelegate> downloadDelegateProvider;

  private final Provider<GetPodcastUseCase> getPodcastUseCaseProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  /**
   * Feeds the activity field named persistence, not racPersistence as in the fragment injectors.
   */
  private final Provider<RacPersistence> persistenceProvider;

  public ProgramDetailActivity_MembersInjector(Provider<MediaManager> mediaManagerProvider,
      Provider<PodcastStatusHelper> podcastStatusHelperProvider,
      Provider<TogglePodcastUseCase> togglePodcastUseCaseProvider,
      Provider<DownloadPodcastDelegate> downloadDelegateProvider,
      Provider<GetPodcastUseCase> getPodcastUseCaseProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<RacPersistence> persistenceProvider) {
    this.mediaManagerProvider = mediaManagerProvider;
    this.podcastStatusHelperProvider = podcastStatusHelperProvider;
    this.togglePodcastUseCaseProvider = togglePodcastUseCaseProvider;
    this.downloadDelegateProvider = downloadDelegateProvider;
    this.getPodcastUseCaseProvider = getPodcastUseCaseProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
    this.persistenceProvider = persistenceProvider;
  }

  public static MembersInjector<ProgramDetailActivity> create(
      Provider<MediaManager> mediaManagerProvider,
      Provider<PodcastStatusHelper> podcastStatusHelperProvider,
      Provider<TogglePodcastUseCase> togglePodcastUseCaseProvider,
      Provider<DownloadPodcastDelegate> downloadDelegateProvider,
      Provider<GetPodcastUseCase> getPodcastUseCaseProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<RacPersistence> persistenceProvider) {
    // All seven Provider types differ, so passing the arguments in the wrong order would fail to
    // compile.
    return new ProgramDetailActivity_MembersInjector(mediaManagerProvider, podcastStatusHelperProvider, togglePodcastUseCaseProvider, downloadDelegateProvider, getPodcastUseCaseProvider, postAnalyticUseCaseProvider, persistenceProvider);
  }

  @Override
  public void injectMembers(ProgramDetailActivity instance) {
    // If any provider's get() throws, the fields before it are already set and the ones after it
    // keep their old values, leaving the activity half filled.
    injectMediaManager(instance, mediaManagerProvider.get());
    injectPodcastStatusHelper(instance, podcastStatusHelperProvider.get());
    injectTogglePodcastUseCase(instance, togglePodcastUseCaseProvider.get());
    injectDownloadDelegate(instance, downloadDelegateProvider.get());
    injectGetPodcastUseCase(instance, getPodcastUseCaseProvider.get());
    injectPostAnalyticUseCase(instance, postAnalyticUseCaseProvider.get());
    injectPersistence(instance, persistenceProvider.get());
  }

  public static void injectMediaManager(ProgramDetailActivity instance, MediaManager mediaManager) {
    // Direct field writes require every injected field of ProgramDetailActivity to be non-private
    // and non-final.
    instance.mediaManager = mediaManager;
  }

  public static void injectPodcastStatusHelper(ProgramDetailActivity instance,
      PodcastStatusHelper podcastStatusHelper) {
    instance.podcastStatusHelper = podcastStatusHelper;
  }

  public static void injectTogglePodcastUseCase(ProgramDetailActivity instance,
      TogglePodcastUseCase togglePodcastUseCase) {
    instance.togglePodcastUseCase = togglePodcastUseCase;
  }

  public static void injectDownloadDelegate(ProgramDetailActivity instance,
      DownloadPodcastDelegate downloadDelegate) {
    instance.downloadDelegate = downloadDelegate;
  }

  public static void injectGetPodcastUseCase(ProgramDetailActivity instance,
      GetPodcastUseCase getPodcastUseCase) {
    instance.getPodcastUseCase = getPodcastUseCase;
  }

  public static void injectPostAnalyticUseCase(ProgramDetailActivity instance,
      PostAnalyticUseCase postAnalyticUseCase) {
    instance.postAnalyticUseCase = postAnalyticUseCase;
  }

  public static void injectPersistence(ProgramDetailActivity instance, RacPersistence persistence) {
    instance.persistence = persistence;
  }
}
