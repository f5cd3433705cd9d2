/*
 * Assembles RacPersistenceImpl from a Preferences DataStore, an ExoPlayer DownloadManager and a
 * Set of AppDataMigration values, each obtained from a provider when get is called. create keeps
 * the three providers. get resolves them in order and passes them to newInstance, which calls the
 * constructor directly.
 */
package com.lordetia.rac.data;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.google.android.exoplayer2.offline.DownloadManager;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class RacPersistenceImpl_Factory implements Factory<RacPersistenceImpl> {
  private final Provider<DataStore<Preferences>> prefsProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  /**
   * The migrations arrive as a java.util.Set, so equal elements appear only once and this factory
   * imposes no order on them.
   */
  private final Provider<Set<AppDataMigration>> migrationsProvider;

  public RacPersistenceImpl_Factory(Provider<DataStore<Preferences>> prefsProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<Set<AppDataMigration>> migrationsProvider) {
    this.prefsProvider = prefsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.migrationsProvider = migrationsProvider;
  }

  @Override
  public RacPersistenceImpl get() {
    return newInstance(prefsProvider.get(), downloadManagerProvider.get(), migrationsProvider.get());
  }

  public static RacPersistenceImpl_Factory create(Provider<DataStore<Preferences>> prefsProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<Set<AppDataMigration>> migrationsProvider) {
    return new RacPersistenceImpl_Factory(prefsProvider, downloadManagerProvider, migrationsProvider);
  }

  public static RacPersistenceImpl newInstance(DataStore<Preferences> prefs,
      DownloadManager downloadManager, Set<AppDataMigration> migrations) {
    return new RacPersistenceImpl(prefs, downloadManager, migrations);
  }
}
