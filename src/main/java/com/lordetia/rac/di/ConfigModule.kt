/*
 * Hilt module building the Firebase Remote Config wrapper and RacConfig on top of it; RacConfig
 * gets the RemoteConfig interface, which DataLayerBindModule binds to the RemoteConfigImpl made
 * here.
 */
package com.lordetia.rac.di

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.lordetia.rac.R
import com.lordetia.rac.data.RacConfig
import com.lordetia.rac.data.RemoteConfigImpl
import com.lordetia.rac.domain.RemoteConfig

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ConfigModule
{
    @Singleton
    @Provides
    fun provideRemoteConfig(): RemoteConfigImpl
    {
        val fbRemoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
        // Fetches are throttled to at most one every 60 × 5 = 300 seconds.
        val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(60L * 5).build()

        // Both setters run asynchronously and are not awaited, so the wrapper is returned while
        // defaults and settings may still be applying.
        fbRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        fbRemoteConfig.setConfigSettingsAsync(configSettings)

        return RemoteConfigImpl(fbRemoteConfig)
    }

    @Singleton
    @Provides
    fun provideConfig(remoteConfig: RemoteConfig) = RacConfig(remoteConfig)


}
