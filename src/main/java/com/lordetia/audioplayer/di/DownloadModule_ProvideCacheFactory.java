/*
 * A Dagger factory for the Cache binding. get draws a Context and a DatabaseProvider from their
 * providers and passes them to DownloadModule.provideCache. A null result from the module makes
 * checkNotNullFromProvides throw instead of passing null on. Each get calls the module again, so
 * whether one Cache is shared depends on how the component wraps this factory.
 */
package com.lordetia.audioplayer.di;

import android.content.Context;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvideCacheFactory implements Factory<Cache> {
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseProvider> databaseProviderProvider;

  public DownloadModule_ProvideCacheFactory(Provider<Context> contextProvider,
      Provider<DatabaseProvider> databaseProviderProvider) {
    this.contextProvider = contextProvider;
    this.databaseProviderProvider = databaseProviderProvider;
  }

  @Override
  public Cache get() {
    return provideCache(contextProvider.get(), databaseProviderProvider.get());
  }

  public static DownloadModule_ProvideCacheFactory create(Provider<Context> contextProvider,
      Provider<DatabaseProvider> databaseProviderProvider) {
    return new DownloadModule_ProvideCacheFactory(contextProvider, databaseProviderProvider);
  }

  public static Cache provideCache(Context context, DatabaseProvider databaseProvider) {
    return Preconditions.checkNotNullFromProvides(DownloadModule.INSTANCE.provideCache(context, databaseProvider));
  }
}
