/*
 * Stores a Double burst time under the BURST_TIME preference key of RacPersistenceImpl.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.MutablePreferences

private fun MutablePreferences.setBurstTime(value: Double) = set(RacPersistenceImpl.BURST_TIME, value)
