/*
 * A Dagger members injector that fills AudioDownloadService's dManager field from a provider.
 * injectMembers asks the provider for a DownloadManager on every call, so whether one instance is
 * shared depends on the binding behind that provider. The static injectDManager sets the field
 * directly.
 */
package com.lordetia.audioplayer.cache;

import com.google.android.exoplayer2.offline.DownloadManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioDownloadService_MembersInjector implements MembersInjector<AudioDownloadService> {
  private final Provider<DownloadManager> dManagerProvider;

  public AudioDownloadService_MembersInjector(Provider<DownloadManager> dManagerProvider) {
    this.dManagerProvider = dManagerProvider;
  }

  public static MembersInjector<AudioDownloadService> create(
      Provider<DownloadManager> dManagerProvider) {
    return new AudioDownloadService_MembersInjector(dManagerProvider);
  }

  @Override
  public void injectMembers(AudioDownloadService instance) {
    injectDManager(instance, dManagerProvider.get());
  }

  public static void injectDManager(AudioDownloadService instance, DownloadManager dManager) {
    instance.dManager = dManager;
  }
}
