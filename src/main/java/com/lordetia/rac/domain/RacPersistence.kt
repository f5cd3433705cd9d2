/*
 * Declares local storage for properties, played, bookmarked and downloaded podcasts, and user
 * settings such as autoplay, playback speed, permission prompts, burst time and a unique id. Reads
 * come as Flows, plain values or a StateFlow, and writes are suspending calls.
 */
package com.lordetia.rac.domain

import com.lordetia.rac.data.Environment
import com.lordetia.rac.domain.models.Podcast
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface RacPersistence {

    suspend fun getProperties(): Flow<Properties>
    suspend fun saveProperties(properties: Properties)

    @Throws(IOException::class)
    suspend fun savePlayedPodcast(podcast: Podcast)

    /**
     * Stores the chosen environment with its two Live options, which are read back as nullable
     * strings through the three flows below.
     */
    suspend fun saveEnvironmentChooserOptions(environment: Environment, live: Live, altLive: Live)
    val environmentChooserEnv: Flow<String?>
    val environmentChooserLive: Flow<String?>
    val environmentChooserAltLive: Flow<String?>

    val playedPodcast: Flow<List<Podcast>>
    suspend fun deletePlayedPodcast(podcast: Podcast)

    @Throws(IOException::class)
    suspend fun saveBookmarkPodcasts(podcast: Podcast)

    suspend fun getBookmarkPodcasts(): Flow<List<Podcast>>
    suspend fun deleteBookmarkPodcast(podcast: Podcast)

    @Throws(IOException::class)
    suspend fun saveDownloadPodcast(podcast: Podcast)
    suspend fun deleteDownloadPodcast(podcast: Podcast)
    suspend fun getDownloadPodcasts(): Flow<List<Podcast>>
    /**
     * This call does not suspend and returns a StateFlow, so a current value can always be read.
     */
    fun isPodcastDownloaded(podcast: Podcast): StateFlow<Boolean>

    suspend fun getAutoPlayEnabled(): Boolean
    suspend fun setAutoPlayEnabled(enable: Boolean)

    val reproductionSpeed: Flow<Float>
    suspend fun setReproductionSpeed(speed: Float)

    val mustShowPermission: Flow<Boolean>
    suspend fun setMustShowPermission(value: Boolean)

    /**
     * Reads the default burst time until one is stored.
     */
    val burstTime: Flow<Double>
    suspend fun setBurstTime(value: Double)

    suspend fun saveLastAppUpdateShown(millis: Long)
    suspend fun getLastAppUpdateShown(): Flow<Long>

    /**
     * The id is nullable, so callers must handle the case where none is present.
     */
    val userUniqueId: Flow<String?>
    suspend fun saveUserUniqueId(uniqueId: String)
}
