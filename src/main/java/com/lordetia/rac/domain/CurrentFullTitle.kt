package com.lordetia.rac.domain

/**
 * Coroutine that creates the complete current title
 *
 * @param title the title of the podcast
 * @param artist the name of the publication
 */
internal suspend fun currentFullTitle(
    title: String,
    artist: String
): Pair<String, String> =
    Pair(title, artist)
