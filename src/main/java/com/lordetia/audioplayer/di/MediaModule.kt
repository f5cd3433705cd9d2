/*
 * Builds the media source factory used for playback, which reads from the shared download cache
 * and falls back to HTTP for anything not cached.
 */
package com.lordetia.audioplayer.di

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.lordetia.audioplayer.player.CustomLoadErrorHandlingPolicy

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object MediaModule
{
    // Unscoped, so a new factory is built per injection while the cache stays shared.
    @Provides
    fun providesMediaSourceFactory(cache: Cache): DefaultMediaSourceFactory
    {
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setCacheKeyFactory { dataSpec: DataSpec ->
                dataSpec.uri.buildUpon().clearQuery().toString()
            }
            .setUpstreamDataSourceFactory(httpDataSourceFactory)
            .setCacheWriteDataSinkFactory(null)

        return DefaultMediaSourceFactory(cacheDataSourceFactory)
            .setLoadErrorHandlingPolicy(CustomLoadErrorHandlingPolicy())
    }
}
