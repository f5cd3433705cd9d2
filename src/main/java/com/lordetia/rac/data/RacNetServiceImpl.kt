/*
 * Fetches programs, schedules, now-playing data, stream properties and podcasts from the RAC HTTP
 * API and turns them into domain models. Each public call goes through the lazily built RacApi and
 * wraps the outcome in an Either. Exceptions become a Failure on the Left, and the decoded API
 * result is mapped on the Right. The private mapToProgram, mapToSection, mapToImages and
 * mapToPodcast functions hold the conversion rules. These rules fill missing text with empty
 * strings and prefix image paths with HOST. The only shared state is the racApi instance, which is
 * built once on first use.
 */
package com.lordetia.rac.data

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import com.lordetia.rac.data.models.ApiImage
import com.lordetia.rac.data.models.ApiPodcast
import com.lordetia.rac.data.models.ApiProgram
import com.lordetia.rac.data.models.ApiSection
import com.lordetia.rac.data.models.TimeSlot
import com.lordetia.rac.domain.Live
import com.lordetia.rac.domain.Properties
import com.lordetia.rac.domain.RacNetService
import com.lordetia.rac.domain.models.Audio
import com.lordetia.rac.domain.models.Images
import com.lordetia.rac.domain.models.Podcast
import com.lordetia.rac.domain.models.Program
import com.lordetia.rac.domain.models.Section
import com.lordetia.rac.utils.formatDate
import com.lordetia.rac.utils.parseDuration
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure
import com.inqbarna.rac.core.functional.map
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.create
import timber.log.Timber

/**
 * This host does not depend on the environment. It is used only to prefix relative image paths.
 * The system property `rac.image.host` points it elsewhere, such as a local stand-in server.
 */
private val HOST = System.getProperty("rac.image.host", "https://api.audioteca.rac105.cat")

/**
 * Implements RacNetService with one Retrofit client, built from the injected Retrofit.Builder and
 * configProvider's environment domain.
 */
class RacNetServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val configProvider: ConfigProvider,
    private val retrofitBuilder: Retrofit.Builder,
) :
    RacNetService {

    /**
     * This is lazy, so the environment domain is read on first use and not at injection. Every
     * later call reuses that base URL. The system property `rac.api.url` replaces the host, with
     * %s standing for the environment domain.
     */
    private val racApi: RacApi by lazy {
        retrofitBuilder
            .baseUrl(System.getProperty("rac.api.url", "https://api.audioteca.rac105.%s").format(configProvider.environment.domain))
            .build()
            .create<RacApi>()
    }


    // The trailing map applies to the whole try/catch expression, so it runs only on a Right, and
    // a Left passes through unchanged.
    override suspend fun getALaCarta() = try {
        Either.Right(racApi.getPrograms().result)
    } catch (exception: Throwable) {
        Timber.e(exception.toString())
        // UnknownHostException and any other IOException (a timeout, a dropped connection) are
        // network errors; a body that doesn't decode is a ParseError.
        // HttpException.message() is the HTTP status message, not the exception text.
        when (exception) {
            is HttpException -> Either.Left(Failure.ServerError(exception.message()))
            is java.net.UnknownHostException -> Either.Left(Failure.NetworkError(exception.message))
            is SerializationException -> Either.Left(Failure.ParseError(exception.message))
            is IOException -> Either.Left(Failure.NetworkError(exception.message))
            else -> Either.Left(Failure.NetworkError(exception.message))
        }
    }.map {
        // The outer map belongs to Either and the inner one to List, so each ApiProgram is
        // converted one by one and list order is kept.
        it.map { mapToProgram(it) }
    }

    // Uses the same exception-to-Failure mapping as getALaCarta, with a different endpoint.
    override suspend fun getRacMes1() = try {
        Either.Right(racApi.getRACPlus1().result)
    } catch (exception: Throwable) {
        Timber.e(exception.toString())
        when (exception) {
            is HttpException -> Either.Left(Failure.ServerError(exception.message()))
            is java.net.UnknownHostException -> Either.Left(Failure.NetworkError(exception.message))
            is SerializationException -> Either.Left(Failure.ParseError(exception.message))
            is IOException -> Either.Left(Failure.NetworkError(exception.message))
            else -> Either.Left(Failure.NetworkError(exception.message))
        }
    }.map {
        it.map { mapToProgram(it) }
    }

    // The schedule is a list of TimeSlot, so the TimeSlot overload of mapToProgram is chosen,
    // which adds the slot times to each Program.
    override suspend fun getGraella() = try {
        Either.Right(racApi.getSchedule().result)
    } catch (exception: Throwable) {
        Timber.e(exception.toString())
        when (exception) {
            is HttpException -> Either.Left(Failure.ServerError(exception.message()))
            is java.net.UnknownHostException -> Either.Left(Failure.NetworkError(exception.message))
            is SerializationException -> Either.Left(Failure.ParseError(exception.message))
            is IOException -> Either.Left(Failure.NetworkError(exception.message))
            else -> Either.Left(Failure.NetworkError(exception.message))
        }
    }.map {
        it.map { timeSlot -> mapToProgram(timeSlot) }
    }

    // Uses the same failure mapping and Program conversion as getALaCarta, applied to the
    // now-playing endpoint.
    override suspend fun getPlayingNow() = try {
        Either.Right(racApi.getPlayingNow().result)
    } catch (exception: Throwable) {
        Timber.e(exception.toString())
        when (exception) {
            is HttpException -> Either.Left(Failure.ServerError(exception.message()))
            is java.net.UnknownHostException -> Either.Left(
                Failure.NetworkError(exception.message)
            )
            is SerializationException -> Either.Left(Failure.ParseError(exception.message))
            is IOException -> Either.Left(Failure.NetworkError(exception.message))
            else -> Either.Left(Failure.NetworkError(exception.message))
        }
    }.map {
        it.map { mapToProgram(it) }
    }


    // A single request supplies all four stream URLs, and each Live argument picks a field of that
    // one response. On failure, none of the four URLs is produced.
    override suspend fun getProperties(
        configLive: Live,
        altConfig: Live,
        castConfig: Live,
        castAltConfig: Live
    ) =
        try {
            val result = racApi.getProperties()
            // This logs the whole decoded response at debug level, before the failure mapping
            // below can run.
            Timber.d("Properties fetched: $result")
            Either.Right(result.result)
        } catch (exception: Throwable) {
            Timber.e(exception.toString())
            when (exception) {
                is HttpException -> Either.Left(Failure.ServerError(exception.message()))
                is java.net.UnknownHostException -> Either.Left(
                    Failure.NetworkError(exception.message)
                )
                is SerializationException -> Either.Left(Failure.ParseError(exception.message))
                is IOException -> Either.Left(Failure.NetworkError(exception.message))
                else -> Either.Left(Failure.NetworkError(exception.message))
            }
        }
            .map {
                // Each variant falls back to it.live when its own field is null. For example,
                // LiveUno with liveuno null gives live. For LiveTres and LiveCuatro, random()
                // picks one entry of the list on every call, so two calls can return different
                // URLs.
                val live = when (configLive) {
                    Live.Live -> {
                        it.live
                    }
                    Live.LiveUno -> {
                        it.liveuno ?: it.live
                    }
                    Live.LiveDos -> {
                        it.livedos ?: it.live
                    }
                    Live.LiveTres -> {
                        it.livetres?.random() ?: it.live
                    }
                    Live.LiveCuatro -> {
                        it.livecuatro?.random() ?: it.live
                    }
                    Live.LiveAndroid -> {
                        it.liveandroid ?: it.live
                    }
                    else -> {
                        it.live
                    }
                }

                // Only Live, LiveTres and LiveCuatro are handled here. Any other variant, such as
                // LiveUno or LiveAndroid, falls to else and gets live_rac_1_mes.
                val altLive = when (altConfig) {
                    Live.Live -> {
                        it.live_rac_1_mes
                    }
                    Live.LiveTres -> {
                        it.livetres_rac_mes_1?.random() ?: it.live_rac_1_mes
                    }
                    Live.LiveCuatro -> {
                        it.livecuatro_rac_mes_1?.random() ?: it.live_rac_1_mes
                    }
                    else -> {
                        it.live_rac_1_mes
                    }
                }


                // This uses the same selection rules as live, but is driven by castConfig, so
                // playback on a cast device can use a different stream from the phone.
                val castLive = when (castConfig) {
                    Live.Live -> {
                        it.live
                    }
                    Live.LiveUno -> {
                        it.liveuno ?: it.live
                    }
                    Live.LiveDos -> {
                        it.livedos ?: it.live
                    }
                    Live.LiveTres -> {
                        it.livetres?.random() ?: it.live
                    }
                    Live.LiveCuatro -> {
                        it.livecuatro?.random() ?: it.live
                    }
                    Live.LiveAndroid -> {
                        it.liveandroid ?: it.live
                    }
                    else -> {
                        it.live
                    }
                }

                // The else branch here draws randomly from livecuatro_rac_mes_1 before it falls
                // back to live_rac_1_mes. So, unlike altLive, a variant such as LiveUno still gets
                // a LiveCuatro URL when that list is present.
                val castAltLive = when (castAltConfig) {
                    Live.Live -> {
                        it.live_rac_1_mes
                    }
                    Live.LiveTres -> {
                        it.livetres_rac_mes_1?.random() ?: it.live_rac_1_mes
                    }
                    Live.LiveCuatro -> {
                        it.livecuatro_rac_mes_1?.random() ?: it.live_rac_1_mes
                    }
                    else -> {
                        it.livecuatro_rac_mes_1?.random() ?: it.live_rac_1_mes
                    }
                }

                // The two secondary URLs may be null and become "" here, while live and castLive
                // are passed through as they are.
                Properties(
                    live,
                    altLive ?: "",
                    castLive,
                    castAltLive ?: ""
                )
            }


    // The program comes from the podcast's own audio.section.program. The catch turns every
    // exception into a NetworkError, including HTTP errors and NullPointerExceptions from missing
    // fields in mapToPodcast.
    override suspend fun getPodcast(id: String): Either<Failure, Podcast> =
        try {
            // This returns one ApiPodcast directly, without the result wrapper used by the list
            // endpoints.
            val podcast = racApi.getPodcast(id)
            Either.Right(
                mapToPodcast(
                    podcast,
                    podcast.audio?.section?.program?.let { mapToProgram(it) }
                )
            )
        } catch (exception: Throwable) {
            Timber.e(exception)
            Either.Left(Failure.NetworkError(exception.message))
        }

    // A non-null program or section passed in takes priority over the one nested in apiPodcast.
    // getPodcasts passes both, and getPodcast passes only the program.
    fun mapToPodcast(
        apiPodcast: ApiPodcast,
        program: Program? = null,
        section: Section? = null
    ): Podcast {
        // The audio, its id and the podcast path must be present, or a NullPointerException is
        // thrown for the caller's try to catch. The audio URL drops the query string, so
        // ".../episode?x=1" becomes ".../episode". A missing duration gives 0 ms.
        val audio = Audio(
            id = apiPodcast.audio!!.id!!,
            title = apiPodcast.appMobileTitle ?: "",
            subtitle = apiPodcast.audio.description ?: "",
            url = apiPodcast.path!!.toUri().buildUpon().clearQuery().toString(),
            duration = apiPodcast.audio.duration?.parseDuration() ?: 0,
            section = section ?: apiPodcast.audio.section?.let { mapToSection(it) },
            date = apiPodcast.audio.date?.formatDate() ?: "",
        )

        // If no program was given, the nested audio.section.program is required. A missing section
        // or program throws a NullPointerException here.
        return Podcast(
            program ?: apiPodcast.audio.section!!.program!!.let { mapToProgram(it) },
            audio
        )
    }

    // The inner try classifies request failures like the other calls. The outer try catches what
    // the mapping throws, so one podcast with a missing audio, id or path turns the whole list
    // into a NetworkError.
    override suspend fun getPodcasts(
        program: Program,
        section: Section
    ): Either<Failure, List<Podcast>> {

        return try {
            val either = try {
                // This uses the ids of the given program and section, and those same objects are
                // then attached to every returned Podcast.
                Either.Right(racApi.getPodcasts(program.id, section.id).result)
            } catch (exception: Throwable) {
                Timber.e(exception.toString())
                when (exception) {
                    is retrofit2.HttpException -> Either.Left(Failure.ServerError(exception.message()))
                    is java.net.UnknownHostException -> Either.Left(
                        Failure.NetworkError(exception.message)
                    )
                    is SerializationException -> Either.Left(Failure.ParseError(exception.message))
                    is IOException -> Either.Left(Failure.NetworkError(exception.message))
                    else -> Either.Left(Failure.NetworkError(exception.message))
                }
            }

            either.map { apiPodcasts ->
                apiPodcasts
                    .map {
                        mapToPodcast(it, program, section)
                    }
            }
        } catch (exception: Throwable) {
            Timber.e(exception)
            Either.Left(Failure.NetworkError(exception.message))
        }
    }

    // Only a null type is replaced, with "", while id, title and active are copied as they are.
    private fun mapToSection(apiSection: ApiSection) =
        Section(apiSection.id, apiSection.type ?: "", apiSection.title, apiSection.active)


    // Nullable API fields become "", false or an empty list, so a Program never holds null for
    // these. programGroup is the one field passed through without a default.
    private fun mapToProgram(apiProgram: ApiProgram) =
        Program(
            id = apiProgram.id ?: "",
            active = apiProgram.active ?: false,
            images = mapToImages(apiProgram.images),
            subtitle = apiProgram.subtitle ?: "",
            schedule = apiProgram.schedule ?: "",
            description = apiProgram.description ?: "",
            descriptionHtml = apiProgram.descriptionHtml ?: "",
            title = apiProgram.title ?: "",
            url = apiProgram.url ?: "",
            sections = apiProgram.sections?.map { mapToSection(it) } ?: emptyList(),
            programGroup = apiProgram.programGroup
        )

    private fun mapToImages(apiImage: ApiImage?): Images {
        return if (apiImage == null)
            Images("", "", "", "", "")
        else
            Images(
                apiImage.app?.appendHostIfMissing() ?: "",
                apiImage.itunes?.appendHostIfMissing() ?: "",
                apiImage.person?.appendHostIfMissing() ?: "",
                apiImage.program?.appendHostIfMissing() ?: "",
                apiImage.podcast?.appendHostIfMissing() ?: "",
            )
    }

    // Relative image paths get the API host prepended
    private fun String.appendHostIfMissing(): String =
        if (!startsWith(HOST)) "$HOST$this" else this

    // This builds the Program from the slot's nested program and then copies the slot's start, end
    // and tvSync into it, so these fields are set only for schedule entries.
    private fun mapToProgram(timeSlot: TimeSlot): Program {
        return mapToProgram(timeSlot.program).copy(
            startTime = timeSlot.start,
            endTime = timeSlot.end,
            tvSync = timeSlot.tvSync
        )
    }

    private fun replaceSource(uri: Uri, source: String): Uri {
        val set: Set<String> =
            uri.queryParameterNames
        val uriBuilder = uri.buildUpon()
        uriBuilder.clearQuery().appendQueryParameter("source", source)
        set.minus("source").forEach {
            uriBuilder.appendQueryParameter(it, uri.getQueryParameter(it))
        }
        return uriBuilder.build()
    }

    private fun <T> List<T>.safeSubList(fromIndex: Int, toIndex: Int): List<T> {
        return this.subList(
            fromIndex.coerceAtLeast(0).coerceAtMost(this.size),
            toIndex.coerceAtMost(this.size)
        )
    }
}
