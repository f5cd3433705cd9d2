/*
 * Fills the MediaManager, PodcastStatusHelper and RacAlarmManager fields of an existing
 * ExpandedPlayerLiveActivity. It stores one provider per field. injectMembers pulls from each
 * provider in turn and hands the value to a static setter that assigns the field directly. Unlike
 * the injector for ExpandedPlayerActivity, this one supplies no DownloadPodcastDelegate or
 * RacPersistence.
 */
package com.lordetia.rac.presentation;

import com.lordetia.rac.domain.MediaManager;
import com.lordetia.rac.domain.RacAlarmManager;
import com.lordetia.rac.utils.PodcastStatusHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpandedPlayerLiveActivity_MembersInjector implements MembersInjector<ExpandedPlayerLiveActivity> {
  private final Provider<MediaManager> mediaManagerProvider;

  private final Provider<PodcastStatusHelper> podcastStatusHelperProvider;

  private final Provider<RacAlarmManager> racAlarmManagerProvider;

  /**
   * Only stores the three providers. Nothing is fetched until injectMembers runs.
   */
  public ExpandedPlayerLiveActivity_MembersInjector(Provider<MediaManager> mediaManagerProvider,
      Provider<PodcastStatusHelper> podcastStatusHelperProvider,
      Provider<RacAlarmManager> racAlarmManagerProvider) {
    this.mediaManagerProvider = mediaManagerProvider;
    this.podcastStatusHelperProvider = podcastStatusHelperProvider;
    this.racAlarmManagerProvider = racAlarmManagerProvider;
  }

  public static MembersInjector<ExpandedPlayerLiveActivity> create(
      Provider<MediaManager> mediaManagerProvider,
      Provider<PodcastStatusHelper> podcastStatusHelperProvider,
      Provider<RacAlarmManager> racAlarmManagerProvider) {
    return new ExpandedPlayerLiveActivity_MembersInjector(mediaManagerProvider, podcastStatusHelperProvider, racAlarmManagerProvider);
  }

  /**
   * Fetches and assigns once per field, in the order mediaManager, podcastStatusHelper,
   * racAlarmManager. An exception from a later provider leaves the earlier fields already set.
   */
  @Override
  public void injectMembers(ExpandedPlayerLiveActivity instance) {
    injectMediaManager(instance, mediaManagerProvider.get());
    injectPodcastStatusHelper(instance, podcastStatusHelperProvider.get());
    injectRacAlarmManager(instance, racAlarmManagerProvider.get());
  }

  public static void injectMediaManager(ExpandedPlayerLiveActivity instance,
      MediaManager mediaManager) {
    instance.mediaManager = mediaManager;
  }

  public static void injectPodcastStatusHelper(ExpandedPlayerLiveActivity instance,
      PodcastStatusHelper podcastStatusHelper) {
    instance.podcastStatusHelper = podcastStatusHelper;
  }

  public static void injectRacAlarmManager(ExpandedPlayerLiveActivity instance,
      RacAlarmManager racAlarmManager) {
    instance.racAlarmManager = racAlarmManager;
  }
}
