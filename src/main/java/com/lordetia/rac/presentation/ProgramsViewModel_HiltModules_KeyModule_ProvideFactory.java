/*
 * Serves the view model's key string as a Factory: get() and the static provide() both call
 * KeyModule.provide() and pass the result through checkNotNullFromProvides, which throws on null.
 * create() returns one shared instance, built lazily on first access.
 */
package com.lordetia.rac.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProgramsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProgramsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProgramsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProgramsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProgramsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
