/*
 * A Dagger factory for DatabaseProvider. get takes a Context from its provider and calls
 * DownloadModule.provideDatabaseProvider, and it does this again on every get. A null from the
 * module makes checkNotNullFromProvides throw instead of returning null.
 */
package com.lordetia.audioplayer.di;

import android.content.Context;

import com.google.android.exoplayer2.database.DatabaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvideDatabaseProviderFactory implements Factory<DatabaseProvider> {
  private final Provider<Context> contextProvider;

  /**
   * Only stores the provider; no Context is requested until get.
   */
  public DownloadModule_ProvideDatabaseProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseProvider get() {
    return provideDatabaseProvider(contextProvider.get());
  }

  public static DownloadModule_ProvideDatabaseProviderFactory create(
      Provider<Context> contextProvider) {
    return new DownloadModule_ProvideDatabaseProviderFactory(contextProvider);
  }

  public static DatabaseProvider provideDatabaseProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(DownloadModule.INSTANCE.provideDatabaseProvider(context));
  }
}
