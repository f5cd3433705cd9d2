/*
 * Stores a Boolean under the MUST_SHOW_PERMISSION preference key of RacPersistenceImpl.
 */
package com.lordetia.rac.data

import androidx.datastore.preferences.core.MutablePreferences

private fun MutablePreferences.setMustShowPermission(value: Boolean) = set(RacPersistenceImpl.MUST_SHOW_PERMISSION, value)
