/*
 * Sets the mediaManager field of an existing ExpandedPlayerControls from a stored MediaManager
 * provider.
 */
package com.lordetia.rac.presentation;

import com.lordetia.rac.domain.MediaManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExpandedPlayerControls_MembersInjector implements MembersInjector<ExpandedPlayerControls> {
  private final Provider<MediaManager> mediaManagerProvider;

  public ExpandedPlayerControls_MembersInjector(Provider<MediaManager> mediaManagerProvider) {
    this.mediaManagerProvider = mediaManagerProvider;
  }

  public static MembersInjector<ExpandedPlayerControls> create(
      Provider<MediaManager> mediaManagerProvider) {
    return new ExpandedPlayerControls_MembersInjector(mediaManagerProvider);
  }

  /**
   * Pulls a MediaManager each time it runs, so repeated injection replaces the field with the
   * provider's latest result.
   */
  @Override
  public void injectMembers(ExpandedPlayerControls instance) {
    injectMediaManager(instance, mediaManagerProvider.get());
  }

  /**
   * Writes the field without checks, and a null instance throws NullPointerException.
   */
  public static void injectMediaManager(ExpandedPlayerControls instance,
      MediaManager mediaManager) {
    instance.mediaManager = mediaManager;
  }
}
