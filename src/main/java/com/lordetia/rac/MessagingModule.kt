/*
 * Hilt module in the singleton component that binds the topic subscriber interface to the Firebase
 * implementation, so one shared instance serves every injection point.
 */
package com.lordetia.rac

import com.lordetia.rac.domain.MessagingTopicSubscriber

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MessagingModule {

    @Provides
    @Singleton
    fun provideMessaging(): MessagingTopicSubscriber {
        return GoogleMessaging()
    }
}
