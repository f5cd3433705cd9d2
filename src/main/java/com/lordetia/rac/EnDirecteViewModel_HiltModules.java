package com.lordetia.rac;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holder only; the private constructor prevents instances.
 */
public final class EnDirecteViewModel_HiltModules {
  private EnDirecteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is the fully qualified class name, which sits in the root package here, and must
     * match the KeyModule string.
     */
    @Binds
    @IntoMap
    @StringKey("com.lordetia.rac.EnDirecteViewModel")
    public abstract ViewModel binds(EnDirecteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lordetia.rac.EnDirecteViewModel";
    }
  }
}
