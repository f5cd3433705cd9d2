/*
 * Serves the view model's key string as a Factory: get() and the static provide() both call
 * KeyModule.provide() and pass the result through checkNotNullFromProvides, which throws on null.
 * create() returns one shared instance, built lazily on first access through the holder class.
 */
package com.lordetia.rac.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PodcastSavedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PodcastSavedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PodcastSavedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PodcastSavedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PodcastSavedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
