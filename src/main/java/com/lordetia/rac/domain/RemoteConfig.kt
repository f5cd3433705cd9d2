/*
 * Abstracts a remote key-value configuration. fetchAndActivateNow suspends while values are
 * refreshed, and typed getters expose the stream options, the cast switch, the low-delay URLs and
 * the TV sync delay.
 */
package com.lordetia.rac.domain

interface RemoteConfig {
    suspend fun fetchAndActivateNow()
    /**
     * The result is non-null, so a missing key still yields some string.
     */
    fun getString(key: String): String

    fun getLive(): Live

    fun getAltLive(): Live

    fun getCastLive(): Live

    fun getCastAltLive(): Live

    fun isCastEnabled(): Boolean

    fun getLiveLowDelayUrl(): String

    fun getAltLiveLowDelayUrl(): String

    fun getTvSyncMaxDelay(): Double

    /**
     * These key strings are compile-time constants, so they can be used in annotations and in when
     * branches.
     */
    companion object {
        const val MIN_ANDROID_VERSION = "min_android_version"
        const val MIN_HUAWEI_VERSION = "min_huawei_version"
        const val LIVE_STREAMING = "live_streaming_option"
        const val ALT_LIVE_STREAMING = "plus_one_live_streaming_option"
        const val CAST_LIVE_STREAMING = "live_cast_streaming_option"
        const val CAST_ALT_LIVE_STREAMING = "plus_one_live_cast_streaming_option"
        const val CAST_ENABLED = "cast_enabled"
        const val LIVE_LOW_DELAY = "live_low_delay"
        const val PLUS_ONE_LIVE_LOW_DELAY = "plus_one_live_low_delay"
        const val TV_SYNC_MAX_DELAY = "tv_sync_max_delay"
    }
}
