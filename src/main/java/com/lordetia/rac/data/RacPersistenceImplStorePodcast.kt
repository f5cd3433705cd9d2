/*
 * Appends one podcast JSON string to the string set kept under a given preferences key.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private fun MutablePreferences.storePodcast(prefsKey: Preferences.Key<Set<String>>, podcastJson: String) {
    val prevValue = get(prefsKey) ?: emptySet()
    val newValue = prevValue.toMutableSet().apply {
        // Adding an identical JSON string again leaves the set unchanged.
        add(podcastJson)
    }
    set(prefsKey, newValue)
}
