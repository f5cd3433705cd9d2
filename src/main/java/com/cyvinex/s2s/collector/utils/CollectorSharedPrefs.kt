/*
 * Reads and lazily creates identifiers kept in the private "Settings" preferences file. Each
 * method opens that file itself on every call, so no setup or call order is needed.
 */
package com.cyvinex.s2s.collector.utils

import android.content.Context
import android.content.SharedPreferences
import com.cyvinex.s2s.utils.IDGen

class CollectorSharedPrefs {

    companion object {
        const val SHARED_PREFS_FILE = "Settings"
        private const val ID = "sui_ac_id"
        private const val SUI_ID = "suiId"

        /**
         * Returns whatever string is stored under SUI_ID, or null if none; nothing here writes
         * that key.
         */
        fun getCachedOldSuiJson(context: Context): String? {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE)

            return sharedPreferences.getString(SUI_ID, null)
        }

        fun getCachedIDOrCreateNew(context: Context): String {
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE)
            // A missing key and a stored empty string are treated alike, so either one triggers a
            // new ID.
            val cachedId: String = sharedPreferences.getString(ID, "") ?: ""
            if (cachedId.isEmpty()) {
                val preferences = sharedPreferences.edit()
                val newId: String = IDGen.generateID()
                // apply() writes to disk in the background, so the new ID is returned before it is
                // persisted.
                preferences.putString(ID, newId).apply()
                return newId
            }
            return cachedId
        }
    }
}
