package com.lordetia.rac.domain

import kotlin.math.roundToInt

/**
 * Coroutine that returns the percentage played of the current track
 *
 * @param playbackPosition the current position of the player
 * @param currentDuration the duration of the track
 *
 * @return The percentage played of the current track
 */
internal suspend fun currentTrackPosition(
    playbackPosition: Long,
    currentDuration: Long
): Int =
    if (currentDuration != 0L) {
        ((playbackPosition.toFloat() / currentDuration.toFloat()) * MediaManager.MULTIPLIER).roundToInt()
    } else {
        // Without a duration there is no ratio; otherwise 30000 of 120000 gives 25.
        0
    }
