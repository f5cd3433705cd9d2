/*
 * Hilt module that hands out the FirebaseAnalytics instance of the default Firebase app as an
 * application-wide singleton, so every injection point shares the same object.
 */
package com.lordetia.rac.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule
{

    /****provideFirebaseAnalytics**
     *
     *  Inicializa la instancia de Analytics de firebase
     */
    @Singleton
    @Provides
    fun provideFirebaseAnalytics(): FirebaseAnalytics = Firebase.analytics
}
