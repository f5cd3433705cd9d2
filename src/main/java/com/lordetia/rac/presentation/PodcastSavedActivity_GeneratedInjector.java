/*
 * Declares the single method an implementer uses to fill a PodcastSavedActivity's dependencies.
 */
package com.lordetia.rac.presentation;

public interface PodcastSavedActivity_GeneratedInjector {
  void injectPodcastSavedActivity(PodcastSavedActivity podcastSavedActivity);
}
