/*
 * Supplies an AppDataMigration by asking AppMigrationModule for its delete-download migration,
 * using a DownloadManager read from a provider on each get call. The module is held as a direct
 * instance rather than through a provider. The static provideDeleteDownloadMigration runs the same
 * step for a caller that has no factory object.
 */
package com.lordetia.rac.data;

import com.google.android.exoplayer2.offline.DownloadManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppMigrationModule_ProvideDeleteDownloadMigrationFactory implements Factory<AppDataMigration> {
  private final AppMigrationModule module;

  private final Provider<DownloadManager> downloadManagerProvider;

  public AppMigrationModule_ProvideDeleteDownloadMigrationFactory(AppMigrationModule module,
      Provider<DownloadManager> downloadManagerProvider) {
    this.module = module;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public AppDataMigration get() {
    return provideDeleteDownloadMigration(module, downloadManagerProvider.get());
  }

  public static AppMigrationModule_ProvideDeleteDownloadMigrationFactory create(
      AppMigrationModule module, Provider<DownloadManager> downloadManagerProvider) {
    return new AppMigrationModule_ProvideDeleteDownloadMigrationFactory(module, downloadManagerProvider);
  }

  public static AppDataMigration provideDeleteDownloadMigration(AppMigrationModule module,
      DownloadManager downloadManager) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null migration fails here rather than reaching whatever consumes it.
    return Preconditions.checkNotNullFromProvides(module.provideDeleteDownloadMigration(downloadManager));
  }
}
