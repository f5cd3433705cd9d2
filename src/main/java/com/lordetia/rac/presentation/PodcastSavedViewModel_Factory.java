/*
 * Builds PodcastSavedViewModel objects from six providers: podcast lookup, download delegate,
 * media manager, toggle and reorder use cases, and a SavedStateHandle. get() pulls one value from
 * each provider and passes them by position to newInstance, which runs the view model constructor.
 * create() does the same as the public constructor and only wraps the providers. Nothing is
 * cached, so every get() re-queries all six providers and returns a new view model.
 */
package com.lordetia.rac.presentation;

import androidx.lifecycle.SavedStateHandle;

import com.lordetia.rac.domain.GetPodcastUseCase;
import com.lordetia.rac.domain.MediaManager;
import com.lordetia.rac.domain.ReorderPodcastUseCase;
import com.lordetia.rac.domain.TogglePodcastUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Its only state is the six final providers, so one factory can produce any number of view models.
 */
public final class PodcastSavedViewModel_Factory implements Factory<PodcastSavedViewModel> {
  private final Provider<GetPodcastUseCase> getPodcastUseCaseProvider;

  private final Provider<DownloadPodcastDelegate> downloadPodcastDelegateProvider;

  private final Provider<MediaManager> mediaManagerProvider;

  private final Provider<TogglePodcastUseCase> togglePodcastUseCaseProvider;

  private final Provider<ReorderPodcastUseCase> reorderPodcastUseCaseProvider;

  /**
   * The handle is fetched on each get() like the other dependencies, so a view model receives
   * whatever handle the provider supplies at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PodcastSavedViewModel_Factory(Provider<GetPodcastUseCase> getPodcastUseCaseProvider,
      Provider<DownloadPodcastDelegate> downloadPodcastDelegateProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<TogglePodcastUseCase> togglePodcastUseCaseProvider,
      Provider<ReorderPodcastUseCase> reorderPodcastUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getPodcastUseCaseProvider = getPodcastUseCaseProvider;
    this.downloadPodcastDelegateProvider = downloadPodcastDelegateProvider;
    this.mediaManagerProvider = mediaManagerProvider;
    this.togglePodcastUseCaseProvider = togglePodcastUseCaseProvider;
    this.reorderPodcastUseCaseProvider = reorderPodcastUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PodcastSavedViewModel get() {
    // Java evaluates these arguments left to right, so providers are asked in constructor order;
    // if one throws, the later ones are never called and no view model is built.
    return newInstance(getPodcastUseCaseProvider.get(), downloadPodcastDelegateProvider.get(), mediaManagerProvider.get(), togglePodcastUseCaseProvider.get(), reorderPodcastUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static PodcastSavedViewModel_Factory create(
      Provider<GetPodcastUseCase> getPodcastUseCaseProvider,
      Provider<DownloadPodcastDelegate> downloadPodcastDelegateProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<TogglePodcastUseCase> togglePodcastUseCaseProvider,
      Provider<ReorderPodcastUseCase> reorderPodcastUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // No arguments are checked here; a null provider only fails later, when get() calls it.
    return new PodcastSavedViewModel_Factory(getPodcastUseCaseProvider, downloadPodcastDelegateProvider, mediaManagerProvider, togglePodcastUseCaseProvider, reorderPodcastUseCaseProvider, savedStateHandleProvider);
  }

  public static PodcastSavedViewModel newInstance(GetPodcastUseCase getPodcastUseCase,
      DownloadPodcastDelegate downloadPodcastDelegate, MediaManager mediaManager,
      TogglePodcastUseCase togglePodcastUseCase, ReorderPodcastUseCase reorderPodcastUseCase,
      SavedStateHandle savedStateHandle) {
    // Arguments must follow the constructor's parameter order; all six types differ, so a swap
    // would not compile.
    return new PodcastSavedViewModel(getPodcastUseCase, downloadPodcastDelegate, mediaManager, togglePodcastUseCase, reorderPodcastUseCase, savedStateHandle);
  }
}
