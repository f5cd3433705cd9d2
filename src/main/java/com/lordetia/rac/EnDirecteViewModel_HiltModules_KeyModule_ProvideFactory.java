/*
 * Supplies the EnDirecteViewModel key string from KeyModule.provide to the component's key set;
 * with no dependencies, every caller shares one factory instance.
 */
package com.lordetia.rac;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnDirecteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EnDirecteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder loads only on first create(), giving a lazy singleton without locks.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EnDirecteViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EnDirecteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnDirecteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
