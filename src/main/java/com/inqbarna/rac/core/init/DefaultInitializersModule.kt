/*
 * Hilt module that adds the default system-startup initializer to the initializer map that
 * AppInitializerCore consumes.
 */
package com.inqbarna.rac.core.init

import android.content.Context
import com.inqbarna.rac.core.di.InitializerKey
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap

@Module
@InstallIn(SingletonComponent::class)
class DefaultInitializersModule {
    /**
     * Binding any other initializer with SystemStartupPriority would make AppInitializerCore's
     * startup check fail.
     */
    @Provides @IntoMap @InitializerKey(initializerPriority = Initializer.SystemStartupPriority, implementingClass = RegularInitializations::class)
    fun provideRegularInitializer(@ApplicationContext appContext: Context) : Initializer {
        return RegularInitializations(appContext)
    }

}
