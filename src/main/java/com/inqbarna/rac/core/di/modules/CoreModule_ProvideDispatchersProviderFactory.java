/*
 * Supplies the ThreadingModel by calling CoreModule.provideDispatchersProvider on the module held
 * since construction; with no other dependencies, get simply delegates to the static method.
 */
package com.inqbarna.rac.core.di.modules;

import com.inqbarna.rac.core.di.ThreadingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreModule_ProvideDispatchersProviderFactory implements Factory<ThreadingModel> {
  private final CoreModule module;

  public CoreModule_ProvideDispatchersProviderFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public ThreadingModel get() {
    return provideDispatchersProvider(module);
  }

  public static CoreModule_ProvideDispatchersProviderFactory create(CoreModule module) {
    return new CoreModule_ProvideDispatchersProviderFactory(module);
  }

  public static ThreadingModel provideDispatchersProvider(CoreModule instance) {
    // A null from the module method fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDispatchersProvider());
  }
}
