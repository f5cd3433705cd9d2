/*
 * Builds DownloadPodcastDelegate objects from three providers. create stores the providers. get
 * pulls one DownloadManager, one PodcastStatusHelper and one TogglePodcastUseCase and passes them
 * to newInstance, which calls the constructor with them in that order.
 */
package com.lordetia.rac.presentation;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.lordetia.rac.domain.TogglePodcastUseCase;
import com.lordetia.rac.utils.PodcastStatusHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadPodcastDelegate_Factory implements Factory<DownloadPodcastDelegate> {
  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<PodcastStatusHelper> podcastStatusHelperProvider;

  private final Provider<TogglePodcastUseCase> togglePodcastUseCaseProvider;

  public DownloadPodcastDelegate_Factory(Provider<DownloadManager> downloadManagerProvider,
      Provider<PodcastStatusHelper> podcastStatusHelperProvider,
      Provider<TogglePodcastUseCase> togglePodcastUseCaseProvider) {
    this.downloadManagerProvider = downloadManagerProvider;
    this.podcastStatusHelperProvider = podcastStatusHelperProvider;
    this.togglePodcastUseCaseProvider = togglePodcastUseCaseProvider;
  }

  /**
   * Constructs a new delegate on every call and keeps no reference to it, so two calls give two
   * distinct objects.
   */
  @Override
  public DownloadPodcastDelegate get() {
    return newInstance(downloadManagerProvider.get(), podcastStatusHelperProvider.get(), togglePodcastUseCaseProvider.get());
  }

  public static DownloadPodcastDelegate_Factory create(
      Provider<DownloadManager> downloadManagerProvider,
      Provider<PodcastStatusHelper> podcastStatusHelperProvider,
      Provider<TogglePodcastUseCase> togglePodcastUseCaseProvider) {
    return new DownloadPodcastDelegate_Factory(downloadManagerProvider, podcastStatusHelperProvider, togglePodcastUseCaseProvider);
  }

  /**
   * Takes ready values instead of providers, so a caller can build a delegate with chosen
   * dependencies. The argument order must match the DownloadPodcastDelegate constructor.
   */
  public static DownloadPodcastDelegate newInstance(DownloadManager downloadManager,
      PodcastStatusHelper podcastStatusHelper, TogglePodcastUseCase togglePodcastUseCase) {
    return new DownloadPodcastDelegate(downloadManager, podcastStatusHelper, togglePodcastUseCase);
  }
}
