/*
 * Fills five dependency fields of an existing ExpandedPlayerActivity: a MediaManager, a
 * DownloadPodcastDelegate, a PodcastStatusHelper, a RacAlarmManager and a RacPersistence. The
 * constructor keeps one provider per field without calling any of them. When injectMembers runs,
 * it pulls one value from each provider and routes it through a static setter that assigns the
 * matching field. Each setter can also be called on its own to set one field.
 */
package com.lordetia.rac.presentation;

import com.lordetia.rac.domain.MediaManager;
import com.lordetia.rac.domain.RacAlarmManager;
import com.lordetia.rac.domain.RacPersistence;
import com.lordetia.rac.utils.PodcastStatusHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpandedPlayerActivity_MembersInjector implements MembersInjector<ExpandedPlayerActivity> {
  private final Provider<MediaManager> mediaManagerProvider;

  private final Provider<DownloadPodcastDelegate> downloadPodcastDelegateProvider;

  private final Provider<PodcastStatusHelper> podcastStatusHelperProvider;

  private final Provider<RacAlarmManager> racAlarmManagerProvider;

  private final Provider<RacPersistence> racPersistenceProvider;

  /**
   * All five provider types differ, so arguments passed in the wrong order are rejected at compile
   * time instead of wiring the wrong field.
   */
  public ExpandedPlayerActivity_MembersInjector(Provider<MediaManager> mediaManagerProvider,
      Provider<DownloadPodcastDelegate> downloadPodcastDelegateProvider,
      Provider<PodcastStatusHelper> podcastStatusHelperProvider,
      Provider<RacAlarmManager> racAlarmManagerProvider,
      Provider<RacPersistence> racPersistenceProvider) {
    this.mediaManagerProvider = mediaManagerProvider;
    this.downloadPodcastDelegateProvider = downloadPodcastDelegateProvider;
    this.podcastStatusHelperProvider = podcastStatusHelperProvider;
    this.racAlarmManagerProvider = racAlarmManagerProvider;
    this.racPersistenceProvider = racPersistenceProvider;
  }

  public static MembersInjector<ExpandedPlayerActivity> create(
      Provider<MediaManager> mediaManagerProvider,
      Provider<DownloadPodcastDelegate> downloadPodcastDelegateProvider,
      Provider<PodcastStatusHelper> podcastStatusHelperProvider,
      Provider<RacAlarmManager> racAlarmManagerProvider,
      Provider<RacPersistence> racPersistenceProvider) {
    return new ExpandedPlayerActivity_MembersInjector(mediaManagerProvider, downloadPodcastDelegateProvider, podcastStatusHelperProvider, racAlarmManagerProvider, racPersistenceProvider);
  }

  /**
   * Sets the fields in this fixed order, fetching each value just before its assignment. If one
   * provider throws, the fields before it are already set and those after it keep their previous
   * values.
   */
  @Override
  public void injectMembers(ExpandedPlayerActivity instance) {
    injectMediaManager(instance, mediaManagerProvider.get());
    injectDownloadPodcastDelegate(instance, downloadPodcastDelegateProvider.get());
    injectPodcastStatusHelper(instance, podcastStatusHelperProvider.get());
    injectRacAlarmManager(instance, racAlarmManagerProvider.get());
    injectRacPersistence(instance, racPersistenceProvider.get());
  }

  public static void injectMediaManager(ExpandedPlayerActivity instance,
      MediaManager mediaManager) {
    instance.mediaManager = mediaManager;
  }

  /**
   * This static setter, like the others here, writes the field with no null check, so passing null
   * simply clears it.
   */
  public static void injectDownloadPodcastDelegate(ExpandedPlayerActivity instance,
      DownloadPodcastDelegate downloadPodcastDelegate) {
    instance.downloadPodcastDelegate = downloadPodcastDelegate;
  }

  public static void injectPodcastStatusHelper(ExpandedPlayerActivity instance,
      PodcastStatusHelper podcastStatusHelper) {
    instance.podcastStatusHelper = podcastStatusHelper;
  }

  public static void injectRacAlarmManager(ExpandedPlayerActivity instance,
      RacAlarmManager racAlarmManager) {
    instance.racAlarmManager = racAlarmManager;
  }

  public static void injectRacPersistence(ExpandedPlayerActivity instance,
      RacPersistence racPersistence) {
    instance.racPersistence = racPersistence;
  }
}
