/*
 * Supplies the AssetManager by delegating to CoreModule.provideAssetManager, with a Context
 * fetched from the provider on each get. The static provideAssetManager serves both get and
 * callers that already hold a module and a context.
 */
package com.inqbarna.rac.core.di.modules;

import android.content.Context;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreModule_ProvideAssetManagerFactory implements Factory<AssetManager> {
  private final CoreModule module;

  private final Provider<Context> contextProvider;

  public CoreModule_ProvideAssetManagerFactory(CoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetManager get() {
    return provideAssetManager(module, contextProvider.get());
  }

  public static CoreModule_ProvideAssetManagerFactory create(CoreModule module,
      Provider<Context> contextProvider) {
    return new CoreModule_ProvideAssetManagerFactory(module, contextProvider);
  }

  public static AssetManager provideAssetManager(CoreModule instance, Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so a null AssetManager
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAssetManager(context));
  }
}
