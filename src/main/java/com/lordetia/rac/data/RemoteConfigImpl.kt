/*
 * Serves the domain RemoteConfig interface from Firebase Remote Config, turning configured option
 * strings into Live values and returning fixed fallbacks when a read throws. Every getter reads
 * the values that are currently active, so freshly fetched values reach the getters only after
 * fetchAndActivateNow has run.
 */
package com.lordetia.rac.data

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lordetia.rac.domain.Live
import com.lordetia.rac.domain.RemoteConfig

import javax.inject.Inject

import kotlinx.coroutines.tasks.await

import timber.log.Timber

class RemoteConfigImpl @Inject constructor(
        private val remoteConfig: FirebaseRemoteConfig
): RemoteConfig {

    override fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

    override fun getLive(): Live {
        // A value with no match falls to LiveTres; for example "liveuno" gives LiveUno and "foo"
        // gives LiveTres.
        return when(remoteConfig.getString("live_streaming_option")) {
            "live" -> Live.Live
            "livedos" -> Live.LiveDos
            "liveuno" -> Live.LiveUno
            "livecuatro" -> Live.LiveCuatro
            "livetres" -> Live.LiveTres
            "live-android" -> Live.LiveAndroid
            else -> Live.LiveTres
        }
    }

    override fun getAltLive(): Live {
        // Only the three suffixed values are matched, so "livedos.RAC_MES_1" also ends in
        // LiveTres.
        return when(remoteConfig.getString("plus_one_live_streaming_option")) {
            "live.RAC_MES_1" -> Live.Live
            "livecuatro.RAC_MES_1" -> Live.LiveCuatro
            "livetres.RAC_MES_1" -> Live.LiveTres
            else -> Live.LiveTres
        }
    }

    override fun getCastLive(): Live {
        // This accepts the same strings as getLive, but its default is Live.
        return when(remoteConfig.getString("live_cast_streaming_option")) {
            "live" -> Live.Live
            "livedos" -> Live.LiveDos
            "liveuno" -> Live.LiveUno
            "livecuatro" -> Live.LiveCuatro
            "livetres" -> Live.LiveTres
            "live-android" -> Live.LiveAndroid
            else -> Live.Live
        }
    }

    override fun getCastAltLive(): Live {
        // An unmatched value here defaults to LiveCuatro.
        return when(remoteConfig.getString("plus_one_live_cast_streaming_option")) {
            "live.RAC_MES_1" -> Live.Live
            "livecuatro.RAC_MES_1" -> Live.LiveCuatro
            "livetres.RAC_MES_1" -> Live.LiveTres
            else -> Live.LiveCuatro
        }
    }

    override fun isCastEnabled(): Boolean {
        return try {
            remoteConfig.getBoolean("cast_enabled")
        } catch (_: Exception) {
            // A failed read turns cast off.
            false
        }
    }

    override fun getLiveLowDelayUrl(): String {
        return try {
            remoteConfig.getString("live_low_delay")
        } catch (_: Exception) {
            "https://streaming.radio.example/"
        }
    }

    override fun getAltLiveLowDelayUrl(): String {
        return try {
            remoteConfig.getString("plus_one_live_low_delay")
        } catch (_: Exception) {
            "https://streaming.radio.example/"
        }
    }

    // Failures of fetch or activate are only logged
    override suspend fun fetchAndActivateNow() {
        runCatching {
            remoteConfig.fetch().await()
            // This runs only after the fetch succeeds; if the fetch throws, the previously active
            // values stay in use.
            remoteConfig.activate().await()
        }.onFailure {
            Timber.e(it)
        }
    }

    override fun getTvSyncMaxDelay(): Double {
        return try {
            remoteConfig.getDouble("tv_sync_max_delay")
        } catch (_: Exception) {
            // A failed read gives a maximum delay of 60.0.
            60.0
        }
    }
}
