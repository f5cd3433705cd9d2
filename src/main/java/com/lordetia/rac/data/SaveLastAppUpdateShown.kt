/*
 * Edit transform that records a millisecond value under the last-update-shown key, replacing any
 * earlier value.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveLastAppUpdateShown(
    private val millis: Long,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[RacPersistenceImpl.LAST_UPDATE_SHOWN] = millis
    }
}
