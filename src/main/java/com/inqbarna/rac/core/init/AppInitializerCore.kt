/*
 * Runs the injected initializers in two phases. The only one with system-startup priority runs
 * eagerly during construction. All the others run later, in ascending priority, when
 * executeInitializers is called.
 */
package com.inqbarna.rac.core.init

import com.inqbarna.rac.core.di.InitializerKey
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

class AppInitializerCore @Inject constructor(private val initializers: Map<InitializerKey, @JvmSuppressWildcards Provider<Initializer>>) {

    init {
        val systemStartupInitializers = initializers.entries.filter { it.key.initializerPriority == Initializer.SystemStartupPriority }
        // Construction throws IllegalArgumentException when no key, or more than one key, uses the
        // system-startup priority.
        require(systemStartupInitializers.size == 1) {
            "You need to provide exactly one initializer with SystemStartupPriority"
        }

        systemStartupInitializers.first().value.get().also  { it.runInitialization() }
    }

    fun executeInitializers() {
        initializers.keys.asSequence()
            .filterNot { it.initializerPriority == Initializer.SystemStartupPriority }
            .sortedBy { it.initializerPriority }
            .mapNotNull { initializers[it] }
            .map { it.get() }
            .forEach { initializer ->
                Timber.d("Executing initializer (prio=%d): %s", initializer.priority, initializer.description)
                initializer.runInitialization()
            }
    }
}
