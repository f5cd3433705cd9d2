/*
 * Sets the single mediaManager field of an existing PodcastSavedActivity, taking the value from a
 * stored Provider each time injectMembers runs; the static injectMediaManager sets it directly
 * from a value supplied by hand.
 */
package com.lordetia.rac.presentation;

import com.lordetia.rac.domain.MediaManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PodcastSavedActivity_MembersInjector implements MembersInjector<PodcastSavedActivity> {
  private final Provider<MediaManager> mediaManagerProvider;

  public PodcastSavedActivity_MembersInjector(Provider<MediaManager> mediaManagerProvider) {
    this.mediaManagerProvider = mediaManagerProvider;
  }

  public static MembersInjector<PodcastSavedActivity> create(
      Provider<MediaManager> mediaManagerProvider) {
    return new PodcastSavedActivity_MembersInjector(mediaManagerProvider);
  }

  @Override
  public void injectMembers(PodcastSavedActivity instance) {
    // get() runs on every call, so injecting twice may assign a different MediaManager unless the
    // provider returns a shared one.
    injectMediaManager(instance, mediaManagerProvider.get());
  }

  public static void injectMediaManager(PodcastSavedActivity instance, MediaManager mediaManager) {
    instance.mediaManager = mediaManager;
  }
}
