/*
 * Edit transform that copies four live settings of a Properties value into preferences: the normal
 * and alternative live, plus their cast variants.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.MutablePreferences
import com.lordetia.rac.domain.Properties

internal class SaveProperties(
    private val properties: Properties,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[RacPersistenceImpl.LIVE] = properties.live
        preferences[RacPersistenceImpl.ALTERNATIVE_LIVE] = properties.altLive
        // Cast values are kept apart from the local ones.
        preferences[RacPersistenceImpl.CAST_LIVE] = properties.castLive
        preferences[RacPersistenceImpl.CAST_ALTERNATIVE_LIVE] = properties.castAltLive
    }
}
