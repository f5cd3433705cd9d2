package com.inqbarna.rac.core.init

import com.inqbarna.rac.core.di.InitializerKey
import dagger.Module
import dagger.multibindings.Multibinds

@Module(includes = [DefaultInitializersModule::class])
interface InitializationModule {
    /**
     * Declares the map so it can be injected even when no module contributes entries.
     */
    @Multibinds
    fun declareInitializersSet(): Map<InitializerKey, Initializer>
}
