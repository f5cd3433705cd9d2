/*
 * Fills RacApp's notification manager, application observer and media manager fields from Dagger
 * providers. The root component calls injectMembers, which pulls one value from each provider and
 * passes it to the matching static setter. The static setters write the fields directly and can
 * also be called on their own.
 */
package com.lordetia.rac;

import com.lordetia.audioplayer.NotificationManager;
import com.lordetia.rac.domain.MediaManager;
import com.inqbarna.rac.core.ApplicationObserver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RacApp_MembersInjector implements MembersInjector<RacApp> {
  /**
   * Providers are stored rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ApplicationObserver> applicationObserverProvider;

  private final Provider<MediaManager> mediaManagerProvider;

  public RacApp_MembersInjector(Provider<NotificationManager> notificationManagerProvider,
      Provider<ApplicationObserver> applicationObserverProvider,
      Provider<MediaManager> mediaManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.applicationObserverProvider = applicationObserverProvider;
    this.mediaManagerProvider = mediaManagerProvider;
  }

  /**
   * Static factory Dagger calls; it only forwards to the constructor.
   */
  public static MembersInjector<RacApp> create(
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ApplicationObserver> applicationObserverProvider,
      Provider<MediaManager> mediaManagerProvider) {
    return new RacApp_MembersInjector(notificationManagerProvider, applicationObserverProvider, mediaManagerProvider);
  }

  /**
   * Assigns in a fixed order: if a provider's get() throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(RacApp instance) {
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectApplicationObserver(instance, applicationObserverProvider.get());
    injectMediaManager(instance, mediaManagerProvider.get());
  }

  /**
   * Writes the field directly, so the field must not be private and this class must stay in
   * RacApp's package.
   */
  public static void injectNotificationManager(RacApp instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectApplicationObserver(RacApp instance,
      ApplicationObserver applicationObserver) {
    instance.applicationObserver = applicationObserver;
  }

  public static void injectMediaManager(RacApp instance, MediaManager mediaManager) {
    instance.mediaManager = mediaManager;
  }
}
