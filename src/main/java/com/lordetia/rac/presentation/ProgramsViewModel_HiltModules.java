/*
 * Registers ProgramsViewModel in two ways: BindsModule puts the view model into a String-keyed map
 * of ViewModel, and KeyModule adds the same class-name string to a set of strings. Both use one
 * literal, so a name from the set finds the map entry.
 */
package com.lordetia.rac.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProgramsViewModel_HiltModules {
  /**
   * Cannot be instantiated; it only groups the two nested modules.
   */
  private ProgramsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lordetia.rac.presentation.ProgramsViewModel")
    public abstract ViewModel binds(ProgramsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lordetia.rac.presentation.ProgramsViewModel";
    }
  }
}
