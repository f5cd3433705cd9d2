/*
 * Sets three fields of an existing TvSyncDialogFragment: media manager, persistence and remote
 * config. injectMembers reads one value from each stored Provider and passes it to the matching
 * static setter, in that order. The setters also work alone with values supplied by hand.
 */
package com.lordetia.rac.presentation;

import com.lordetia.rac.domain.MediaManager;
import com.lordetia.rac.domain.RacPersistence;
import com.lordetia.rac.domain.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps only the providers, so it holds no reference to any fragment after injectMembers returns.
 */
public final class TvSyncDialogFragment_MembersInjector implements MembersInjector<TvSyncDialogFragment> {
  private final Provider<MediaManager> mediaManagerProvider;

  private final Provider<RacPersistence> racPersistenceProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public TvSyncDialogFragment_MembersInjector(Provider<MediaManager> mediaManagerProvider,
      Provider<RacPersistence> racPersistenceProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.mediaManagerProvider = mediaManagerProvider;
    this.racPersistenceProvider = racPersistenceProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<TvSyncDialogFragment> create(
      Provider<MediaManager> mediaManagerProvider,
      Provider<RacPersistence> racPersistenceProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new TvSyncDialogFragment_MembersInjector(mediaManagerProvider, racPersistenceProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(TvSyncDialogFragment instance) {
    // Each provider is asked at injection time, one per field; a failure in a later provider
    // leaves the earlier fields already set.
    injectMediaManager(instance, mediaManagerProvider.get());
    injectRacPersistence(instance, racPersistenceProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectMediaManager(TvSyncDialogFragment instance, MediaManager mediaManager) {
    instance.mediaManager = mediaManager;
  }

  public static void injectRacPersistence(TvSyncDialogFragment instance,
      RacPersistence racPersistence) {
    instance.racPersistence = racPersistence;
  }

  public static void injectRemoteConfig(TvSyncDialogFragment instance, RemoteConfig remoteConfig) {
    // A plain field assignment: the fragment's field must be non-private and non-final, and a null
    // argument is stored unchanged.
    instance.remoteConfig = remoteConfig;
  }
}
