/*
 * A Dagger factory for DownloadManager. get pulls a Context, a DatabaseProvider and a Cache from
 * their providers, in that order, and hands them to DownloadModule.provideDownloadManager. Java
 * evaluates the arguments left to right, so that order decides which dependency is requested
 * first. A null from the module throws in checkNotNullFromProvides.
 */
package com.lordetia.audioplayer.di;

import android.content.Context;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvideDownloadManagerFactory implements Factory<DownloadManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseProvider> databaseProviderProvider;

  private final Provider<Cache> cacheProvider;

  /**
   * The constructor only stores the providers; nothing is built until get.
   */
  public DownloadModule_ProvideDownloadManagerFactory(Provider<Context> contextProvider,
      Provider<DatabaseProvider> databaseProviderProvider, Provider<Cache> cacheProvider) {
    this.contextProvider = contextProvider;
    this.databaseProviderProvider = databaseProviderProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public DownloadManager get() {
    return provideDownloadManager(contextProvider.get(), databaseProviderProvider.get(), cacheProvider.get());
  }

  public static DownloadModule_ProvideDownloadManagerFactory create(
      Provider<Context> contextProvider, Provider<DatabaseProvider> databaseProviderProvider,
      Provider<Cache> cacheProvider) {
    return new DownloadModule_ProvideDownloadManagerFactory(contextProvider, databaseProviderProvider, cacheProvider);
  }

  public static DownloadManager provideDownloadManager(Context context,
      DatabaseProvider databaseProvider, Cache cache) {
    return Preconditions.checkNotNullFromProvides(DownloadModule.INSTANCE.provideDownloadManager(context, databaseProvider, cache));
  }
}
