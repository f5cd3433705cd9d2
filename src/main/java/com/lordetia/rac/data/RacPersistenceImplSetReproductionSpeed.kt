/*
 * Stores the Float playback speed under the REPRODUCTION_SPEED preference key.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.MutablePreferences

private fun MutablePreferences.setReproductionSpeed(speed: Float) = set(RacPersistenceImpl.REPRODUCTION_SPEED, speed)
