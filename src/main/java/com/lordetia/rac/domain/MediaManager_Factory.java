/*
 * Assembles MediaManager objects for Dagger from seven dependencies: an Android Context, four use
 * cases, a RemoteConfig and a RacPersistence. The constructor or create stores one provider per
 * dependency. The get method resolves all seven in parameter order and hands them to newInstance,
 * which calls the MediaManager constructor. The factory keeps no MediaManager between calls.
 */
package com.lordetia.rac.domain;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaManager_Factory implements Factory<MediaManager> {
  /**
   * Provider of the Android Context, which is passed as the first argument to MediaManager.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GetPropertiesUseCase> getPropertiesUseCaseProvider;

  private final Provider<GetPlayingNowUseCase> getPlayingNowUseCaseProvider;

  private final Provider<TogglePodcastUseCase> togglePodcastUseCaseProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<RacPersistence> racPersistenceProvider;

  public MediaManager_Factory(Provider<Context> contextProvider,
      Provider<GetPropertiesUseCase> getPropertiesUseCaseProvider,
      Provider<GetPlayingNowUseCase> getPlayingNowUseCaseProvider,
      Provider<TogglePodcastUseCase> togglePodcastUseCaseProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<RacPersistence> racPersistenceProvider) {
    this.contextProvider = contextProvider;
    this.getPropertiesUseCaseProvider = getPropertiesUseCaseProvider;
    this.getPlayingNowUseCaseProvider = getPlayingNowUseCaseProvider;
    this.togglePodcastUseCaseProvider = togglePodcastUseCaseProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.racPersistenceProvider = racPersistenceProvider;
  }

  @Override
  public MediaManager get() {
    // The providers are read left to right, so any side effects of resolving them happen in this
    // order. If any provider throws, the call stops before MediaManager is created.
    return newInstance(contextProvider.get(), getPropertiesUseCaseProvider.get(), getPlayingNowUseCaseProvider.get(), togglePodcastUseCaseProvider.get(), postAnalyticUseCaseProvider.get(), remoteConfigProvider.get(), racPersistenceProvider.get());
  }

  public static MediaManager_Factory create(Provider<Context> contextProvider,
      Provider<GetPropertiesUseCase> getPropertiesUseCaseProvider,
      Provider<GetPlayingNowUseCase> getPlayingNowUseCaseProvider,
      Provider<TogglePodcastUseCase> togglePodcastUseCaseProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<RacPersistence> racPersistenceProvider) {
    return new MediaManager_Factory(contextProvider, getPropertiesUseCaseProvider, getPlayingNowUseCaseProvider, togglePodcastUseCaseProvider, postAnalyticUseCaseProvider, remoteConfigProvider, racPersistenceProvider);
  }

  /**
   * The parameter order here must match the MediaManager constructor exactly. All seven parameter
   * types are distinct, so a mismatch fails to compile instead of silently swapping two use cases.
   */
  public static MediaManager newInstance(Context context,
      GetPropertiesUseCase getPropertiesUseCase, GetPlayingNowUseCase getPlayingNowUseCase,
      TogglePodcastUseCase togglePodcastUseCase, PostAnalyticUseCase postAnalyticUseCase,
      RemoteConfig remoteConfig, RacPersistence racPersistence) {
    return new MediaManager(context, getPropertiesUseCase, getPlayingNowUseCase, togglePodcastUseCase, postAnalyticUseCase, remoteConfig, racPersistence);
  }
}
