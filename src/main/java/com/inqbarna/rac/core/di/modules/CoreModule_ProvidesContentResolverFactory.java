/*
 * Supplies ContentResolver by passing a Context from the stored provider to
 * CoreModule.providesContentResolver on each get. create builds the factory, and the static method
 * lets callers get a resolver straight from a module and a context.
 */
package com.inqbarna.rac.core.di.modules;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvidesContentResolverFactory implements Factory<ContentResolver> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvidesContentResolverFactory(CoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContentResolver get() {
    // The Context is requested on every call, so the resolver follows whatever context the
    // provider yields at that moment.
    return providesContentResolver(module, contextProvider.get());
  }

  public static CoreModule_ProvidesContentResolverFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvidesContentResolverFactory(module, contextProvider);
  }

  public static ContentResolver providesContentResolver(CoreModule instance, Context context) {
    // Throws if the module returns null, so consumers can rely on a non-null resolver.
    return Preconditions.checkNotNullFromProvides(instance.providesContentResolver(context));
  }
}
