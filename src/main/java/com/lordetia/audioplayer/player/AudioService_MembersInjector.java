/*
 * A Dagger members injector for AudioService, with one provider per injected field. injectMembers
 * gets a value from each provider and assigns it through a matching static method. Those methods
 * write the fields directly, so the fields must be visible in this package and cannot be private.
 * The providers are asked on every injectMembers call, so each call may hand over new objects
 * unless a provider's binding returns a shared one.
 */
package com.lordetia.audioplayer.player;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.inqbarna.rac.core.NetworkMonitor;
import com.lordetia.audioplayer.NotificationManager;
import com.lordetia.audioplayer.ServiceDestroyedCallback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioService_MembersInjector implements MembersInjector<AudioService> {
  private final Provider<Cache> cacheProvider;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<DefaultMediaSourceFactory> defaultMediaSourceFactoryProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<ServiceDestroyedCallback> serviceDestroyedCallbackProvider;

  /**
   * The six providers are only stored; no dependency is built until injectMembers runs.
   */
  public AudioService_MembersInjector(Provider<Cache> cacheProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<DefaultMediaSourceFactory> defaultMediaSourceFactoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ServiceDestroyedCallback> serviceDestroyedCallbackProvider) {
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.defaultMediaSourceFactoryProvider = defaultMediaSourceFactoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.serviceDestroyedCallbackProvider = serviceDestroyedCallbackProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and only forwards them.
   */
  public static MembersInjector<AudioService> create(Provider<Cache> cacheProvider,
      Provider<FirebaseAnalytics> analyticsProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<DefaultMediaSourceFactory> defaultMediaSourceFactoryProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<ServiceDestroyedCallback> serviceDestroyedCallbackProvider) {
    return new AudioService_MembersInjector(cacheProvider, analyticsProvider, networkMonitorProvider, defaultMediaSourceFactoryProvider, notificationManagerProvider, serviceDestroyedCallbackProvider);
  }

  /**
   * The fields are set in this fixed order, with one provider get each. If a get throws, the
   * fields before it stay set and the later ones keep their old values.
   */
  @Override
  public void injectMembers(AudioService instance) {
    injectCache(instance, cacheProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectNetworkMonitor(instance, networkMonitorProvider.get());
    // The DefaultMediaSourceFactory comes from its own provider, separate from the Cache one, even
    // though that factory is built from a Cache.
    injectDefaultMediaSourceFactory(instance, defaultMediaSourceFactoryProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectServiceDestroyedCallback(instance, serviceDestroyedCallbackProvider.get());
  }

  /**
   * Static, so the field can be set without a MembersInjector instance; each of these setters does
   * only a plain assignment.
   */
  public static void injectCache(AudioService instance, Cache cache) {
    instance.cache = cache;
  }

  public static void injectAnalytics(AudioService instance, FirebaseAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectNetworkMonitor(AudioService instance, NetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectDefaultMediaSourceFactory(AudioService instance,
      DefaultMediaSourceFactory defaultMediaSourceFactory) {
    instance.defaultMediaSourceFactory = defaultMediaSourceFactory;
  }

  public static void injectNotificationManager(AudioService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectServiceDestroyedCallback(AudioService instance,
      ServiceDestroyedCallback serviceDestroyedCallback) {
    instance.serviceDestroyedCallback = serviceDestroyedCallback;
  }
}
