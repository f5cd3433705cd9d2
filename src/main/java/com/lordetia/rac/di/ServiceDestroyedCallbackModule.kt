/*
 * Hilt module supplying the audio player's service-destroyed hook; being unscoped, each injection
 * gets a new SleeperStopCallback wrapping the injected RacAlarmManager.
 */
package com.lordetia.rac.di

import com.lordetia.audioplayer.ServiceDestroyedCallback
import com.lordetia.rac.domain.RacAlarmManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class ServiceDestroyedCallbackModule
{
    @Provides
    fun provideServiceDestroyedCallback(manager: RacAlarmManager): ServiceDestroyedCallback = SleeperStopCallback(manager)
}
