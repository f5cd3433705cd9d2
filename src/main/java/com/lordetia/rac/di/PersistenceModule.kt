/*
 * Hilt module exposing the app's preferences DataStore, stored in the "rac_prefs" file, under the
 * "rac_datastore" name qualifier; consumers must use @Named with RAC_DATASTORE to receive it.
 */
package com.lordetia.rac.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PersistenceModule
{
    @Singleton
    @Provides
    @Named(RAC_DATASTORE)
    fun providesDataStorePersistence(@ApplicationContext context: Context): DataStore<Preferences>
    {
        return context.dataStore
    }

    companion object
    {
        const val RAC_DATASTORE = "rac_datastore"

        // The delegate lives once in the companion, so only one DataStore opens "rac_prefs" in the
        // process.
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "rac_prefs")

    }

}
