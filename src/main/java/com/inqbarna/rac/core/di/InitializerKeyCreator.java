/*
 * Static entry point that builds InitializerKey values at runtime by returning the implementing
 * value object, which throws NullPointerException when implementingClass is null; the private
 * constructor prevents instantiation.
 */
package com.inqbarna.rac.core.di;

import com.inqbarna.rac.core.init.Initializer;

public final class InitializerKeyCreator {
  private InitializerKeyCreator() {
  }

  public static InitializerKey createInitializerKey(int initializerPriority,
      Class<? extends Initializer> implementingClass) {
    return new AutoAnnotation_InitializerKeyCreator_createInitializerKey(initializerPriority, implementingClass);
  }
}
