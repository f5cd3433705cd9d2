/*
 * Declares the Initializer map multibinding so it exists even when empty, and includes the module
 * that supplies the default entry.
 */
package com.inqbarna.rac.core.init

import com.inqbarna.rac.core.di.InitializerKey
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.Multibinds

@Module(includes = [DefaultInitializersModule::class])
@InstallIn(SingletonComponent::class)
interface InitializationModule {
    @Multibinds
    fun declareInitializersSet(): Map<InitializerKey, Initializer>
}
