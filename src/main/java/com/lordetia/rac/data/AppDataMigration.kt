/*
 * A data migration pairs a version check (shouldRun) with suspended work (performMigration).
 */
package com.lordetia.rac.data

interface AppDataMigration {
    suspend fun performMigration()

    fun shouldRun(oldVersion: Int): Boolean
}
