/*
 * Edit transform that stores the given unique id string, overwriting any id saved before.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveUserUniqueId(private val uniqueId: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[RacPersistenceImpl.USER_UNIQUE_ID] = uniqueId
    }
}
