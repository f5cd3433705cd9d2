/*
 * Provides the download storage for the app: a private directory cache and a DownloadManager that
 * writes into it. The cache is a singleton because MediaModule's playback factory reads the same
 * instance that downloads fill.
 */
package com.lordetia.audioplayer.di

import android.content.Context

import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.util.concurrent.Executors

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DownloadModule
{
    // Name of the directory under the app's data area where downloaded media is kept.
    private const val CACHE_DIR = "downloaded"

    // Unscoped, so every injection point gets a new StandaloneDatabaseProvider.
    @Provides
    fun provideDatabaseProvider(@ApplicationContext context: Context): DatabaseProvider
    {
        return StandaloneDatabaseProvider(context)
    }

    @Singleton
    @Provides
    fun provideCache(@ApplicationContext context: Context, databaseProvider: DatabaseProvider) : Cache
    {
        // MODE_PRIVATE: the directory is private to the app.
        val directory = context.getDir(CACHE_DIR, Context.MODE_PRIVATE)
        // NoOpCacheEvictor never evicts, so downloaded files stay until their downloads are
        // removed.
        return SimpleCache(directory, NoOpCacheEvictor(), databaseProvider)
    }

    @Singleton
    @Provides
    fun provideDownloadManager(@ApplicationContext context : Context,
                               databaseProvider: DatabaseProvider,
                               cache: Cache): DownloadManager
    {
        val factory = DefaultHttpDataSource.Factory()
        // The pool size matches maxParallelDownloads, so each of the 5 parallel downloads can have
        // its own thread.
        val downloadExecutor = Executors.newFixedThreadPool(5)
        val downloadManager = DownloadManager(context, databaseProvider, cache, factory, downloadExecutor)
        downloadManager.maxParallelDownloads = 5
        return downloadManager
    }

}
