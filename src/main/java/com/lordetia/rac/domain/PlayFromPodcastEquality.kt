/*
 * Treats two podcasts as the same when their audio ids match, ignoring every other field.
 */
package com.lordetia.rac.domain

import com.lordetia.rac.domain.models.Podcast

/**
 * Lambda that Equate two [Podcast]
 */
internal object PlayFromPodcastEquality : Function2<Podcast, Podcast, Boolean> {
    override fun invoke(podcast1: Podcast, podcast2: Podcast): Boolean =
        podcast1.audio.id == podcast2.audio.id
}
