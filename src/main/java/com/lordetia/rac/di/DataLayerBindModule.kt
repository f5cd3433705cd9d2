/*
 * Hilt module mapping each data-layer interface to its implementation, so consumers inject the
 * interfaces. The bindings are unscoped aliases: lifetime comes from how each implementation is
 * provided, for instance RacConfig and RemoteConfigImpl from ConfigModule.
 */
package com.lordetia.rac.di

import com.lordetia.rac.data.AnalyticSourceImpl
import com.lordetia.rac.data.ConfigInitializer
import com.lordetia.rac.data.ConfigProvider
import com.lordetia.rac.data.RacConfig
import com.lordetia.rac.data.RacNetServiceImpl
import com.lordetia.rac.data.RacPersistenceImpl
import com.lordetia.rac.data.RemoteConfigImpl
import com.lordetia.rac.domain.AnalyticSource
import com.lordetia.rac.domain.RacNetService
import com.lordetia.rac.domain.RacPersistence
import com.lordetia.rac.domain.RemoteConfig

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class DataLayerBindModule
{
    @Binds
    abstract fun providePersistenceService(racPersistence: RacPersistenceImpl): RacPersistence

    @Binds
    abstract fun provideNetworkService(racService: RacNetServiceImpl): RacNetService

    @Binds
    abstract fun provideAnalyticSource(source: AnalyticSourceImpl): AnalyticSource

    // ConfigProvider and ConfigInitializer both alias the singleton RacConfig, so initializing
    // through one is visible through the other.
    @Binds
    abstract fun provideConfigProvider(config: RacConfig): ConfigProvider

    @Binds
    abstract fun provideConfigInitializer(config: RacConfig): ConfigInitializer

    @Binds
    abstract fun provideRemoteConfig(remoteConfigImpl: RemoteConfigImpl): RemoteConfig
}
