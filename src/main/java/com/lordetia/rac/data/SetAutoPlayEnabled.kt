/*
 * Edit transform that writes the auto-play flag as given, true or false, replacing any stored
 * value.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.MutablePreferences

internal class SetAutoPlayEnabled(
    private val enable: Boolean,
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[RacPersistenceImpl.AUTO_PLAY] = enable
    }
}
