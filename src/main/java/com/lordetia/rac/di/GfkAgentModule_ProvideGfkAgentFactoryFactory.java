/*
 * Supplies an S2SAgentFactory by handing a Context to provideGfkAgentFactory on a held
 * GfkAgentModule. Each get asks contextProvider for a Context anew and calls the module again.
 * Nothing is cached here, and a null result throws NullPointerException.
 */
package com.lordetia.rac.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GfkAgentModule_ProvideGfkAgentFactoryFactory implements Factory<S2SAgentFactory> {
  private final GfkAgentModule module;

  private final Provider<Context> contextProvider;

  public GfkAgentModule_ProvideGfkAgentFactoryFactory(GfkAgentModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public S2SAgentFactory get() {
    return provideGfkAgentFactory(module, contextProvider.get());
  }

  public static GfkAgentModule_ProvideGfkAgentFactoryFactory create(GfkAgentModule module,
      Provider<Context> contextProvider) {
    return new GfkAgentModule_ProvideGfkAgentFactoryFactory(module, contextProvider);
  }

  /**
   * The static form lets a caller that already holds a module and a Context skip the factory
   * object.
   */
  public static S2SAgentFactory provideGfkAgentFactory(GfkAgentModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideGfkAgentFactory(context));
  }
}
