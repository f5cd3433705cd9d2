/*
 * Wipes every stored preference, then writes 5 under the version key so it is never left unset.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.MutablePreferences
import timber.log.Timber

internal suspend fun clearPreferences(preferences: MutablePreferences) {
    Timber.d("Clearing prefs!")
    preferences.clear()
    preferences[RacPersistenceImpl.PREFS_VERSION] = 5
}
