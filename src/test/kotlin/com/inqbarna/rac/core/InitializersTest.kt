/*
 * Tests AppInitializerCore, which is built from a map of priority keys to initializer providers.
 * The startup-priority entry is expected to run while the core is being constructed: afterwards an
 * AppTree is the only Timber tree and no other initializer has run. The remaining entries run only
 * on executeInitializers, in the order remote configs, logging, analytics, whatever their order in
 * the map. The constructor must reject a map with no startup-priority entry, and one with two,
 * with IllegalArgumentException.
 */
package com.inqbarna.rac.core

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.inqbarna.rac.core.di.InitializerKey
import com.inqbarna.rac.core.di.InitializerKeyCreator
import com.inqbarna.rac.core.init.AppInitializerCore
import com.inqbarna.rac.core.init.BaseInitializer
import com.inqbarna.rac.core.init.DefaultInitializersModule
import com.inqbarna.rac.core.init.Initializer
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import timber.log.Timber

@RunWith(AndroidJUnit4::class)
class InitializersTest {
    /**
     * Names in the order the test initializers ran. JUnit makes a new instance for each test
     * method, so each test starts with an empty list.
     */
    private val ran = mutableListOf<String>()

    /**
     * Keys the entry by priority under BaseInitializer's class. Each call of the provider builds a
     * new initializer whose run appends name to ran.
     */
    private fun entry(name: String, priority: Int): Pair<InitializerKey, Provider<Initializer>> =
        InitializerKeyCreator.createInitializerKey(priority, BaseInitializer::class.java) to Provider {
            object : BaseInitializer(name, priority) {
                override fun runInitialization() { ran += name }
            }
        }

    @Test
    fun startupRunsAtOnceAndTheRestByPriority() {
        // Clears Timber so the single-tree check below sees only what the startup initializer
        // planted.
        Timber.uprootAll()
        val startup = InitializerKeyCreator.createInitializerKey(Initializer.SystemStartupPriority, Initializer::class.java) to
            Provider { DefaultInitializersModule().provideRegularInitializer(ApplicationProvider.getApplicationContext()) }
        // Entries are listed out of priority order, so any ordering in ran has to come from the
        // core.
        val core = AppInitializerCore(mapOf(entry("analytics", Initializer.AnalyticPriority), startup,
            entry("logging", Initializer.LoggingPriority), entry("remote", Initializer.RemoteConfigsPriority)))
        assertTrue(Timber.forest().single() is AppTree)
        assertTrue(ran.isEmpty())
        core.executeInitializers()
        assertEquals(listOf("remote", "logging", "analytics"), ran)
    }

    @Test
    fun exactlyOneStartupInitializerIsRequired() {
        // This map has no startup-priority key at all.
        assertThrows(IllegalArgumentException::class.java) { AppInitializerCore(mapOf(entry("logging", Initializer.LoggingPriority))) }
        assertThrows(IllegalArgumentException::class.java) {
            // Both keys have startup priority but different classes, so both stay in the map.
            // Calling the second provider would throw IllegalStateException from error(), so the
            // count check must fail before that provider is called.
            AppInitializerCore(mapOf(entry("a", Initializer.SystemStartupPriority),
                InitializerKeyCreator.createInitializerKey(Initializer.SystemStartupPriority, Initializer::class.java) to Provider<Initializer> { error("unused") }))
        }
    }
}
