/*
 * Fills eight dependency fields of an existing ExpandedPlayerToolbar: DownloadPodcastDelegate,
 * SleeperDelegate, MediaManager, PodcastStatusHelper, TogglePodcastUseCase, RacAlarmManager,
 * PostAnalyticUseCase and RemoteConfig. It keeps one provider per field and does nothing with them
 * until injectMembers runs. injectMembers pulls a value from each provider in declaration order
 * and passes it to a matching static setter. Each setter assigns one field directly, so it can be
 * used alone to set that field, and the toolbar's fields must be reachable from this package.
 */
package com.lordetia.rac.presentation;

import com.lordetia.rac.domain.MediaManager;
import com.lordetia.rac.domain.PostAnalyticUseCase;
import com.lordetia.rac.domain.RacAlarmManager;
import com.lordetia.rac.domain.RemoteConfig;
import com.lordetia.rac.domain.TogglePodcastUseCase;
import com.lordetia.rac.utils.PodcastStatusHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpandedPlayerToolbar_MembersInjector implements MembersInjector<ExpandedPlayerToolbar> {
  /**
   * The two delegate providers come first. DownloadPodcastDelegate and SleeperDelegate belong to
   * this same package, so neither needs an import.
   */
  private final Provider<DownloadPodcastDelegate> downloadPodcastDelegateProvider;

  private final Provider<SleeperDelegate> sleeperDelegateProvider;

  private final Provider<MediaManager> mediaManagerProvider;

  private final Provider<PodcastStatusHelper> podcastStatusHelperProvider;

  private final Provider<TogglePodcastUseCase> togglePodcastUseCaseProvider;

  private final Provider<RacAlarmManager> racAlarmManagerProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Takes eight providers of eight distinct types, so a misordered argument list fails to compile
   * instead of cross-wiring fields. create passes them through in this same order.
   */
  public ExpandedPlayerToolbar_MembersInjector(
      Provider<DownloadPodcastDelegate> downloadPodcastDelegateProvider,
      Provider<SleeperDelegate> sleeperDelegateProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<PodcastStatusHelper> podcastStatusHelperProvider,
      Provider<TogglePodcastUseCase> togglePodcastUseCaseProvider,
      Provider<RacAlarmManager> racAlarmManagerProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.downloadPodcastDelegateProvider = downloadPodcastDelegateProvider;
    this.sleeperDelegateProvider = sleeperDelegateProvider;
    this.mediaManagerProvider = mediaManagerProvider;
    this.podcastStatusHelperProvider = podcastStatusHelperProvider;
    this.togglePodcastUseCaseProvider = togglePodcastUseCaseProvider;
    this.racAlarmManagerProvider = racAlarmManagerProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Returns the same injector the constructor would build, typed as the MembersInjector interface.
   */
  public static MembersInjector<ExpandedPlayerToolbar> create(
      Provider<DownloadPodcastDelegate> downloadPodcastDelegateProvider,
      Provider<SleeperDelegate> sleeperDelegateProvider,
      Provider<MediaManager> mediaManagerProvider,
      Provider<PodcastStatusHelper> podcastStatusHelperProvider,
      Provider<TogglePodcastUseCase> togglePodcastUseCaseProvider,
      Provider<RacAlarmManager> racAlarmManagerProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new ExpandedPlayerToolbar_MembersInjector(downloadPodcastDelegateProvider, sleeperDelegateProvider, mediaManagerProvider, podcastStatusHelperProvider, togglePodcastUseCaseProvider, racAlarmManagerProvider, postAnalyticUseCaseProvider, remoteConfigProvider);
  }

  /**
   * Asks each provider exactly once per call, just before its field is assigned, so one injection
   * makes eight get calls. For example, if the fourth provider (podcastStatusHelper) throws, the
   * first three fields are set and the last five keep their earlier values.
   */
  @Override
  public void injectMembers(ExpandedPlayerToolbar instance) {
    injectDownloadPodcastDelegate(instance, downloadPodcastDelegateProvider.get());
    injectSleeperDelegate(instance, sleeperDelegateProvider.get());
    injectMediaManager(instance, mediaManagerProvider.get());
    injectPodcastStatusHelper(instance, podcastStatusHelperProvider.get());
    injectTogglePodcastUseCase(instance, togglePodcastUseCaseProvider.get());
    injectRacAlarmManager(instance, racAlarmManagerProvider.get());
    injectPostAnalyticUseCase(instance, postAnalyticUseCaseProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectDownloadPodcastDelegate(ExpandedPlayerToolbar instance,
      DownloadPodcastDelegate downloadPodcastDelegate) {
    instance.downloadPodcastDelegate = downloadPodcastDelegate;
  }

  public static void injectSleeperDelegate(ExpandedPlayerToolbar instance,
      SleeperDelegate sleeperDelegate) {
    instance.sleeperDelegate = sleeperDelegate;
  }

  public static void injectMediaManager(ExpandedPlayerToolbar instance, MediaManager mediaManager) {
    instance.mediaManager = mediaManager;
  }

  public static void injectPodcastStatusHelper(ExpandedPlayerToolbar instance,
      PodcastStatusHelper podcastStatusHelper) {
    instance.podcastStatusHelper = podcastStatusHelper;
  }

  /**
   * Like every setter here, it accepts null and stores it without a check.
   */
  public static void injectTogglePodcastUseCase(ExpandedPlayerToolbar instance,
      TogglePodcastUseCase togglePodcastUseCase) {
    instance.togglePodcastUseCase = togglePodcastUseCase;
  }

  public static void injectRacAlarmManager(ExpandedPlayerToolbar instance,
      RacAlarmManager racAlarmManager) {
    instance.racAlarmManager = racAlarmManager;
  }

  public static void injectPostAnalyticUseCase(ExpandedPlayerToolbar instance,
      PostAnalyticUseCase postAnalyticUseCase) {
    instance.postAnalyticUseCase = postAnalyticUseCase;
  }

  /**
   * This is the last field injectMembers sets. Once it is assigned, the toolbar holds all eight
   * dependencies.
   */
  public static void injectRemoteConfig(ExpandedPlayerToolbar instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
