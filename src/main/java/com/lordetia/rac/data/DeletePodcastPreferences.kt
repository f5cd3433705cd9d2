package com.lordetia.rac.data

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.lordetia.rac.domain.models.Podcast
import kotlinx.serialization.json.Json

internal suspend fun deletePodcastPreferences(
    preferences: MutablePreferences,
    prefsKey: Preferences.Key<Set<String>>,
    podcast: Podcast
) {
    // A missing key becomes an empty set, which is still written back.
    val value = preferences[prefsKey]
    // Each stored entry is a JSON-encoded podcast; drop those with the same audio id.
    (value ?: hashSetOf<String>()).toMutableSet().apply {
        removeIf {
            // An entry that fails to decode throws here, so nothing is written.
            Json.decodeFromString(Podcast.serializer(), it).audio.id == podcast.audio.id
        }
    }.also {
        preferences[prefsKey] = it
    }
}
