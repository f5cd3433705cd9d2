/*
 * Writes the chosen environment's domain and the live and alternative live names into mutable
 * preferences; its function type matches the transform a preferences DataStore edit takes.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.MutablePreferences
import com.lordetia.rac.domain.Live

internal class SaveEnvironmentChooserOptions(
    private val environment: Environment,
    private val live: Live,
    private val altLive: Live,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[RacPersistenceImpl.ENVIRONMENT_CHOOSER_ENV] = environment.domain
        // Stores the name rather than the Live value itself.
        preferences[RacPersistenceImpl.ENVIRONMENT_CHOOSER_LIVE] = live.name
        preferences[RacPersistenceImpl.ENVIRONMENT_CHOOSER_ALT_LIVE] = altLive.name
    }
}
