/*
 * Keeps app settings and three podcast lists (played, downloaded, bookmarked) in a Preferences
 * DataStore and exposes them as flows. Each list is a string set of JSON-encoded Podcast values
 * under one key. getPodcasts decodes the whole set on every emission, while storePodcast and
 * deletePodcast rewrite the set inside one edit transaction. Scalar settings are written directly
 * with edit and read through flow types that wrap prefs.data. On construction a background
 * coroutine raises the stored prefs version and runs each injected migration whose shouldRun
 * accepts the version read before that write.
 */
package com.lordetia.rac.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.google.android.exoplayer2.offline.DownloadManager
import com.lordetia.rac.domain.Live
import com.lordetia.rac.domain.Properties
import com.lordetia.rac.domain.RacPersistence
import com.lordetia.rac.domain.models.Podcast
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * As a singleton, the startup migration run and the downloadedStates cache exist once per
 * injection component.
 */
@Singleton
class RacPersistenceImpl @Inject constructor(
    @Named("rac_datastore") private val prefs: DataStore<Preferences>,
    private val downloadManager: DownloadManager,
    private val migrations: Set<@JvmSuppressWildcards AppDataMigration>
) : RacPersistence {

    /**
     * The SupervisorJob keeps a failure in one download-state flow from cancelling the others.
     * This scope is never cancelled here, so its flows live as long as this object.
     */
    private val stateScope = CoroutineScope(SupervisorJob())

    init {
        Timber.d("Initializing prefs")
        // Launched so construction returns at once. Callers may therefore read or write before the
        // migrations below have finished.
        GlobalScope.launch {
            // Takes a single snapshot, and an unset version counts as 0.
            val prefsVersion = prefs.data.map { pref -> pref[PREFS_VERSION] ?: 0 }.first()
            // The version is only ever raised. A stored value above VERSION is left as it is.
            if (prefsVersion < VERSION) {
                prefs.edit { it[PREFS_VERSION] = VERSION }
            }
            // Each migration gets the version captured before the write. For example, stored 3
            // becomes 5 on disk but shouldRun(3) is asked. Because the write comes first, later
            // starts pass 5.
            migrations.forEach { migration ->
                if (migration.shouldRun(prefsVersion)) {
                    migration.performMigration()
                }
            }
        }
    }

    /**
     * Played podcasts
     */
    override val playedPodcast: Flow<List<Podcast>>
        get() = getPodcasts(PLAYED_PODCASTS)

    /**
     * Removing by id before adding leaves one entry per id, holding the newest fields. These are
     * two separate edits, so a reader can briefly see the list without this podcast.
     */
    override suspend fun savePlayedPodcast(podcast: Podcast) {
        deletePodcast(PLAYED_PODCASTS, podcast)
        storePodcast(PLAYED_PODCASTS, podcast)
    }

    override suspend fun deletePlayedPodcast(podcast: Podcast) {
        deletePodcast(PLAYED_PODCASTS, podcast)
    }

    /**
     * Download podcasts
     */
    override suspend fun saveDownloadPodcast(podcast: Podcast) {
        // Nothing is removed first. A podcast whose fields differ from its stored copy gets a
        // second entry with the same id, while an identical encoding collapses into the set.
        storePodcast(DOWNLOAD_PODCASTS, podcast)
    }

    override suspend fun getDownloadPodcasts(): Flow<List<Podcast>> {
        return getPodcasts(DOWNLOAD_PODCASTS)
    }

    /**
     * One shared flow per podcast id, so repeated calls reuse it instead of starting collectors.
     */
    private val downloadedStates = ConcurrentHashMap<String, StateFlow<Boolean>>()

    override fun isPodcastDownloaded(podcast: Podcast): StateFlow<Boolean> {
        // The first call for an id starts its shared flow in stateScope; it reads false until the
        // first stored list arrives, then tracks the download list by exact id.
        return downloadedStates.getOrPut(podcast.id) {
            // getOrPut may run this block twice under a race, but only one result is kept. With
            // SharingStarted.Lazily the discarded flow never starts collecting. Once started, the
            // kept flow keeps collecting for the life of stateScope.
            getPodcasts(DOWNLOAD_PODCASTS).map { list -> list.any { it.id == podcast.id} }.stateIn(
                stateScope, SharingStarted.Lazily, false)
        }
    }

    override suspend fun deleteDownloadPodcast(podcast: Podcast) {
        deletePodcast(DOWNLOAD_PODCASTS, podcast)
    }

    /**
     * Bookmarked podcasts
     */
    override suspend fun saveBookmarkPodcasts(podcast: Podcast) {
        storePodcast(BOOKMARK_PODCASTS, podcast)
    }

    override suspend fun getBookmarkPodcasts(): Flow<List<Podcast>> {
        return getPodcasts(BOOKMARK_PODCASTS)
    }

    override suspend fun deleteBookmarkPodcast(podcast: Podcast) {
        deletePodcast(BOOKMARK_PODCASTS, podcast)
    }

    /**
     * Each call builds a new flow over prefs.data.
     */
    override suspend fun getLastAppUpdateShown(): Flow<Long> = LastAppUpdateShownFlow(prefs.data)

    override suspend fun saveLastAppUpdateShown(millis: Long) {
        prefs.edit {
            it[LAST_UPDATE_SHOWN] = millis
        }
        Timber.d("Last update shown saved in local: $millis")
    }

    override suspend fun saveProperties(properties: Properties) {
        // SaveProperties is the edit transform itself, so all of its writes land in one
        // transaction.
        prefs.edit(SaveProperties(properties))
        Timber.d("Properties saved in local: $properties")
    }

    override suspend fun getProperties(): Flow<Properties> = PropertiesFlow(prefs.data)

    /**
     * Decodes every stored string on each DataStore emission. An undecodable entry throws inside
     * map and ends the flow with that exception.
     */
    private fun getPodcasts(prefsKey: Preferences.Key<Set<String>>): Flow<List<Podcast>> {
        return prefs.data.map { pref ->
            val podcastsPref = pref[prefsKey] ?: setOf()
            val podcasts = podcastsPref.map {
                Json.decodeFromString(
                    deserializer = Podcast.serializer(),
                    string = it
                )
            }
            // Reverses the set's iteration order; a set iterated as [a, b] is returned as [b, a].
            podcasts.reversed()
        }
    }

    private suspend fun deletePodcast(
        prefsKey: Preferences.Key<Set<String>>,
        podcast: Podcast
    ) {
        Timber.d("Deleting podcast: Bookmark: ${prefsKey.name}")
        // The read, filter and write all happen inside one edit, so concurrent stores and deletes
        // on the same key are not lost.
        prefs.edit({ preferences ->
            val currentPodcasts = preferences[prefsKey] ?: setOf()
            val mutablePodcasts = currentPodcasts.toMutableSet()
            val podcastMatch = currentPodcasts.any { preference ->
                val decodedPodcast = Json.decodeFromString(
                    deserializer = Podcast.serializer(),
                    string = preference
                )
                podcast.id == decodedPodcast.id
            }
            if (podcastMatch) {
                // Matches by decoded id rather than by the exact string, so stale or duplicate
                // entries for the id are all removed.
                mutablePodcasts.removeIf { preference ->
                    val decodedPodcast = Json.decodeFromString(
                        deserializer = Podcast.serializer(),
                        string = preference
                    )
                    podcast.id == decodedPodcast.id
                }
            } else {
                mutablePodcasts.removeIf { preference ->
                    val decodedPodcast = Json.decodeFromString(
                        deserializer = Podcast.serializer(),
                        string = preference
                    )
                    podcast.id == decodedPodcast.id
                }
            }
            // Written back even when nothing matched. An absent key then becomes an empty set.
            preferences[prefsKey] = mutablePodcasts
        })
    }

    private suspend fun storePodcast(
        prefsKey: Preferences.Key<Set<String>>,
        podcast: Podcast
    ) {
        // Encoded outside the edit so the transaction only does set work. Re-storing an identical
        // podcast adds nothing.
        val encodedPodcast = Json.encodeToString(
            serializer = Podcast.serializer(),
            value = podcast
        )
        Timber.d("Storing podcast podcast: Bookmark: ${prefsKey.name}")
        prefs.edit({
            val currentPodcasts = it[prefsKey] ?: setOf()
            val mutablePodcasts = currentPodcasts.toMutableSet()
            mutablePodcasts.add(encodedPodcast)
            it[prefsKey] = mutablePodcasts
        })
    }

    override suspend fun saveUserUniqueId(uniqueId: String) {
        prefs.edit {
            it[USER_UNIQUE_ID] = uniqueId
        }
        Timber.d("Unique ID saved in local: $uniqueId")
    }

    /**
     * Each access builds a new flow; collectors receive null until an id is saved.
     */
    override val userUniqueId: Flow<String?>
        get() = UserUniqueIdFlow(prefs.data)

    override suspend fun saveEnvironmentChooserOptions(environment: Environment, live: Live, altLive: Live) {
        // All three values go through one transform, so they are stored together in a single
        // transaction.
        prefs.edit(SaveEnvironmentChooserOptions(environment, live, altLive))
        Timber.d("Environment Chooser Options saved in local: ENV=$environment LIVE=$live ALT_LIVE=$altLive")
    }

    override val environmentChooserEnv: Flow<String?>
        get() = EnvironmentChooserEnvFlow(prefs.data)

    override val environmentChooserLive: Flow<String?>
        get() = EnvironmentChooserLiveFlow(prefs.data)

    override val environmentChooserAltLive: Flow<String?>
        get() = EnvironmentChooserAltLiveFlow(prefs.data)

    /**
     * Reads false until it is stored, so no prompt is shown on the first start.
     */
    override val mustShowPermission: Flow<Boolean>
        get() = MustShowPermissionFlow(prefs.data).map { it ?: false }

    /**
     * Read back through mustShowPermission, where an unset value maps to false.
     */
    override suspend fun setMustShowPermission(value: Boolean) {
        prefs.edit {
            it[MUST_SHOW_PERMISSION] = value
        }
        Timber.d("Will show permission next time: $value")
    }

    /**
     * Reads one snapshot rather than observing; an unset value counts as enabled.
     */
    override suspend fun getAutoPlayEnabled(): Boolean = AutoPlayEnabledFlow(prefs.data).first()

    override suspend fun setAutoPlayEnabled(enable: Boolean) {
        prefs.edit {
            it[AUTO_PLAY] = enable
        }
    }

    /**
     * Each access wraps prefs.data in a new flow.
     */
    override val reproductionSpeed: Flow<Float>
        get() = ReproductionSpeedFlow(prefs.data)

    override suspend fun setReproductionSpeed(speed: Float) {
        prefs.edit {
            it[REPRODUCTION_SPEED] = speed
        }
        Timber.d("Playback speed set to ${speed}x")
    }

    override val burstTime: Flow<Double>
        get() = BurstTimeFlow(prefs.data)

    /**
     * Written as a Double key, matching the Flow<Double> read by burstTime.
     */
    override suspend fun setBurstTime(value: Double) {
        prefs.edit {
            it[BURST_TIME] = value
        }
        Timber.d("TvSync burst time set to: $value")
    }

    companion object {
        /**
         * Compared with the stored PREFS_VERSION at startup. Raising it writes the new number and
         * changes which version migrations are shown on the next start.
         */
        private const val VERSION = 5

        /**
         * The key name strings are what is persisted. Changing any of them, including the existing
         * spellings, makes previously stored values unreadable under the new key.
         */
        val USER_UNIQUE_ID = stringPreferencesKey("user_unique_id")
        val ENVIRONMENT_CHOOSER_ENV = stringPreferencesKey("environemnt_chooser_env")
        val ENVIRONMENT_CHOOSER_LIVE = stringPreferencesKey("environemnt_chooser_live")
        val ENVIRONMENT_CHOOSER_ALT_LIVE = stringPreferencesKey("environemnt_chooser_alt_live")
        /**
         * The podcast-list keys stay private, so these sets are only changed through storePodcast
         * and deletePodcast.
         */
        private val DOWNLOAD_PODCASTS = stringSetPreferencesKey("download_podcasts")
        private val BOOKMARK_PODCASTS = stringSetPreferencesKey("bookmark_podcasts")
        private val PLAYED_PODCASTS = stringSetPreferencesKey("played_podcasts")
        val LIVE = stringPreferencesKey("live")
        val ALTERNATIVE_LIVE = stringPreferencesKey("alternative_live")
        val CAST_LIVE = stringPreferencesKey("cast_live")
        val CAST_ALTERNATIVE_LIVE = stringPreferencesKey("cast_alternative_live")
        private val ESSENTIALS = stringPreferencesKey("essentials")
        /**
         * Public so code outside this class can read the stored version under the same key.
         */
        val PREFS_VERSION = intPreferencesKey("prefs_version")
        val LAST_UPDATE_SHOWN = longPreferencesKey("last_update_shown")
        val MUST_SHOW_PERMISSION = booleanPreferencesKey("must_show_permission")
        val BURST_TIME = doublePreferencesKey("burst_time")
        val AUTO_PLAY = booleanPreferencesKey("auto_play")
        val REPRODUCTION_SPEED = floatPreferencesKey("reproduction_speed")
    }
}
