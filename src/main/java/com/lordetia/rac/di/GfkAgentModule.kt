/*
 * Hilt module creating one S2SAgentFactory for the app, with a media id picked by flavor and a
 * config URL that a JVM system property can override.
 */
package com.lordetia.rac.di

import android.content.Context

import com.lordetia.rac.utils.isRac105FlavorApp

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class GfkAgentModule
{
    // Singleton scope keeps one factory, so its consent callback is registered once.
    @Singleton
    @Provides
    fun provideGfkAgentFactory(@ApplicationContext context: Context): S2SAgentFactory
    {
        val mediaId = if (isRac105FlavorApp()) "Rac105Android" else "Rac1Android"
        return S2SAgentFactory(System.getProperty("s2s.config.url", "https://es-config.sensic.net/s2s-android.json"), mediaId, context)
    }
}
