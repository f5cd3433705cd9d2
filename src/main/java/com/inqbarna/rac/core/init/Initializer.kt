/*
 * Contract for a startup step. AppInitializerCore orders steps by these priority constants, runs
 * lower values first and calls runInitialization.
 */
package com.inqbarna.rac.core.init

interface Initializer {
    val description: String
    @InitializerPriority
    val priority: Int

    companion object {
        const val SystemStartupPriority = 1
        const val RemoteConfigsPriority = 2
        const val LoggingPriority       = 3
        const val AnalyticPriority      = 4
    }

    fun runInitialization()
}
