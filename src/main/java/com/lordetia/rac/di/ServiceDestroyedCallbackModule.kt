package com.lordetia.rac.di

import com.lordetia.audioplayer.ServiceDestroyedCallback
import com.lordetia.rac.domain.RacAlarmManager

import dagger.Module
import dagger.Provides

@Module
class ServiceDestroyedCallbackModule
{
    // Unscoped, so each injection creates a new SleeperStopCallback instance.
    @Provides
    fun provideServiceDestroyedCallback(manager: RacAlarmManager): ServiceDestroyedCallback = SleeperStopCallback(manager)
}
