package com.lordetia.rac.domain

import kotlin.math.roundToInt

/**
 * Coroutine that returns the percentage of the buffer in the player
 *
 * @param currentBufferedPosition the current buffered position
 * @param currentDuration the duration of the track
 *
 * @return The percentage of the buffer in the player
 */
internal suspend fun currentTrackBuffer(
    currentBufferedPosition: Long,
    currentDuration: Long
): Int =
    if (currentDuration != 0L) {
        ((currentBufferedPosition.toFloat() / currentDuration.toFloat()) * MediaManager.MULTIPLIER).roundToInt()
    } else {
        // A zero duration would make the ratio NaN or infinite, which roundToInt cannot turn into
        // a percentage, so report 0.
        0
    }
