/*
 * Hilt module that provides one app-wide InAppUpdatesProcessor. It is built from Play Core's
 * AppUpdateManager for the application context, plus the injected persistence and remote config.
 */
package com.lordetia.rac

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.lordetia.rac.domain.RacPersistence
import com.lordetia.rac.domain.RemoteConfig
import com.lordetia.rac.utils.InAppUpdatesProcessor
import com.lordetia.rac.utils.InAppUpdatesProcessorImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppUpdatesModule {

    @Provides
    @Singleton
    fun provideInAppUpdates(@ApplicationContext context: Context, racPersistence: RacPersistence, remoteConfig: RemoteConfig): InAppUpdatesProcessor {
        return InAppUpdatesProcessorImpl(AppUpdateManagerFactory.create(context), racPersistence, remoteConfig)
    }
}
