/*
 * System-startup initializer that plants the AppTree logging tree and enables AppCompat vector
 * drawables from resources.
 */
package com.inqbarna.rac.core.init

import android.content.Context
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatDelegate
import com.inqbarna.rac.core.AppTree
import timber.log.Timber

@Keep
internal class RegularInitializations(
    private val appContext: Context,
) : BaseInitializer(description = "ported tooling initialization", priority = Initializer.SystemStartupPriority) {
    override fun runInitialization() {
        // The tree is planted first so that the debug log below already has a tree to reach.
        Timber.plant(AppTree())

        Timber.d("Bootstrap initializer executing...")
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    companion object {
        @InitializerPriority
        const val Priority = Initializer.SystemStartupPriority
    }
}
