/*
 * This Hilt module adds AppDataMigration instances to a singleton-scoped multibound set.
 */
package com.lordetia.rac.data

import com.google.android.exoplayer2.offline.DownloadManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

@Module
@InstallIn(SingletonComponent::class)
class AppMigrationModule {

    @Provides
    @IntoSet
    fun provideDeleteDownloadMigration(downloadManager: DownloadManager): AppDataMigration =
        DeleteDownloadsMigrationV5(downloadManager)

}
