/*
 * Sets the mediaManager field of an existing BottomPlayer from a MediaManager provider each time
 * injectMembers runs.
 */
package com.lordetia.rac.presentation;

import com.lordetia.rac.domain.MediaManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomPlayer_MembersInjector implements MembersInjector<BottomPlayer> {
  private final Provider<MediaManager> mediaManagerProvider;

  public BottomPlayer_MembersInjector(Provider<MediaManager> mediaManagerProvider) {
    this.mediaManagerProvider = mediaManagerProvider;
  }

  public static MembersInjector<BottomPlayer> create(
      Provider<MediaManager> mediaManagerProvider) {
    return new BottomPlayer_MembersInjector(mediaManagerProvider);
  }

  /**
   * Asks the provider again on every call. Injecting the same BottomPlayer twice overwrites the
   * field with whatever the provider returns the second time.
   */
  @Override
  public void injectMembers(BottomPlayer instance) {
    injectMediaManager(instance, mediaManagerProvider.get());
  }

  public static void injectMediaManager(BottomPlayer instance, MediaManager mediaManager) {
    instance.mediaManager = mediaManager;
  }
}
