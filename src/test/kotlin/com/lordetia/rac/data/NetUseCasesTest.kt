/*
 * Tests the use cases that read the API against the HTTP server at World.server.url, checking both
 * their results and the exact paths that ApiStandIn logs. AppParts takes the app's singleton
 * persistence and config from a DevConfigActivity created only for its injected fields, and builds
 * a new network service on every helper call, each run with runBlocking. Failures are read as the
 * Left side of the Either and checked by their kind. ApiStandIn is reset before and after each
 * test, so request logs and failWith settings do not carry over between tests.
 */
package com.lordetia.rac.data

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.inqbarna.rac.core.di.ThreadingModel
import com.inqbarna.rac.core.domain.BaseUseCase.NoParam
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure
import com.lordetia.rac.RacApp
import com.lordetia.rac.di.NetworkModule
import com.lordetia.rac.domain.FetchPodcastUseCase
import com.lordetia.rac.domain.FetchPropertiesUseCase
import com.lordetia.rac.domain.GetPlayingNowUseCase
import com.lordetia.rac.domain.GetProgramsUseCase
import com.lordetia.rac.domain.GetPropertiesUseCase
import com.lordetia.rac.domain.GetSectionPodcast
import com.lordetia.rac.domain.PlaybackKind
import com.lordetia.rac.domain.ProgramGroup
import com.lordetia.rac.presentation.DevConfigActivity
import host.World
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import standin.ApiStandIn

/**
 * The app's parts as its Hilt component joins them: the singletons from a created screen's injected
 * fields, the unscoped network service and use cases built as the component builds them.
 */
internal class AppParts {
    val app: RacApp = ApplicationProvider.getApplicationContext()
    /**
     * The activity is only created, not started; only its injected fields are used.
     */
    private val screen = Robolectric.buildActivity(DevConfigActivity::class.java).create().get()
    val persistence = screen.racPersistence
    /**
     * The concrete RacConfig is needed because both RacNetServiceImpl and FetchPropertiesUseCase
     * take it.
     */
    val config = screen.configInitializer as RacConfig
    val io = ThreadingModel.Standard()

    /**
     * A new service and Retrofit instance are built on each call, so a change to rac.api.url made
     * between calls can take effect.
     */
    fun net() = RacNetServiceImpl(app, config, NetworkModule.provideRetrofit(NetworkModule.provideOkHttpBuilder(app)))
    fun programs(group: ProgramGroup) = runBlocking { GetProgramsUseCase(net(), io)(GetProgramsUseCase.Params(group)) }
    fun podcast(id: String) = runBlocking { FetchPodcastUseCase(io, net())(FetchPodcastUseCase.Params(PlaybackKind.Podcast(id))) }
    fun fetchProperties() = runBlocking { FetchPropertiesUseCase(io, net(), persistence, config)(NoParam) }
    fun properties() = runBlocking { GetPropertiesUseCase(io, persistence).get() }
}

/** The use cases that read the API, against the stand-in API server. */
@RunWith(AndroidJUnit4::class)
class NetUseCasesTest {
    /**
     * AppParts is built on first use, inside a running test.
     */
    private val parts by lazy { AppParts() }
    private val url = World.server.url

    @Before
    @After
    fun reset() = ApiStandIn.reset()

    /**
     * A Right result fails the cast with an exception, so a call that unexpectedly succeeds fails
     * the test.
     */
    private fun Either<Failure, *>.failure() = (this as Either.Left).a

    @Test
    fun cataloguesKeepActiveProgramsWithSectionsAndTheScheduleKeepsEverySlot() {
        assertEquals(listOf("bon-dia", "la-tarda", "esports-a-fons", "la-matinada"), parts.programs(ProgramGroup.ALaCarta).right!!.map { it.id })
        assertEquals(listOf("mes-exits", "mes-dj"), parts.programs(ProgramGroup.RacMes1).right!!.map { it.id })
        val schedule = parts.programs(ProgramGroup.Graella).right!!
        // The schedule keeps one entry per slot, so "informatiu" appears twice.
        assertEquals(listOf("la-matinada", "bon-dia", "informatiu", "la-tarda", "esports-a-fons", "informatiu"), schedule.map { it.id })
        assertEquals(listOf(false, false, true, false, true, true), schedule.map { it.tvSync })
        assertEquals("$url/images/bon-dia-itunes.png", schedule[1].images.itunes)
        // Each group maps to one path: ALaCarta to programs, RacMes1 to programs/rac-plus-1, and
        // Graella to schedule; each is requested once, in that order.
        assertEquals(listOf("/cat/api/app/v1/programs", "/cat/api/app/v1/programs/rac-plus-1", "/cat/api/app/v1/schedule"), ApiStandIn.requests)
    }

    @Test
    fun playingNowIsTheMainThenTheAlternativeProgramOnAir() {
        val now = ZonedDateTime.now()
        val onAir = parts.programs(ProgramGroup.Graella).right!!
            .single { !now.isBefore(ZonedDateTime.parse(it.startTime)) && now.isBefore(ZonedDateTime.parse(it.endTime)) }
        val playing = runBlocking { GetPlayingNowUseCase(parts.io, parts.net())(NoParam) }.right!!
        assertEquals(2, playing.size)
        // The first entry is the main program on air; the second comes from the RAC_MES_1 group.
        assertEquals(onAir.id to onAir.tvSync, playing[0].id to playing[0].tvSync)
        assertEquals("RAC_MES_1", playing[1].programGroup)
    }

    @Test
    fun sectionPodcastsComeFromTheActiveHourAndSectionSectionsOnly() {
        val bonDia = parts.programs(ProgramGroup.ALaCarta).right!!.first { it.id == "bon-dia" }
        val sectionPodcast = GetSectionPodcast(parts.io, parts.net())
        val sections = runBlocking { sectionPodcast(bonDia) }.right!!
        assertEquals(listOf("bon-dia-hores" to listOf("p1001", "p1002"), "bon-dia-tertulia" to listOf("p1003")),
            sections.map { it.sectionId to it.podcasts.map { podcast -> podcast.id } })
        // One sessions request is made per section returned, and no others.
        assertEquals(setOf("/cat/api/app/v1/sessions/bon-dia/bon-dia-hores", "/cat/api/app/v1/sessions/bon-dia/bon-dia-tertulia"),
            ApiStandIn.requests.filter { "sessions" in it }.toSet())
    }

    @Test
    fun podcastByIdIsItsAudioWithItsSectionAndProgram() {
        val podcast = parts.podcast("p1003").right!!
        // A podcast is fetched by id with one request, carrying the id as a query parameter.
        assertEquals("/cat/piece/audio?id=p1003", ApiStandIn.requests.single())
        assertEquals("$url/media/podcast/p1003.wav", podcast.audio.url)
        assertEquals(listOf("p1003", "bon-dia-tertulia", "bon-dia"), listOf(podcast.id, podcast.audio.section?.id, podcast.program.id))
        // 24 minutes 10 seconds is 1,450,000 ms.
        assertEquals((24 * 60 + 10) * 1000L, podcast.audio.duration)
        // An id the server does not know comes back as a NetworkError.
        assertTrue(parts.podcast("p9999").failure() is Failure.NetworkError)
    }

    @Test
    fun fetchedPropertiesAreSavedWithTheStreamsTheConfigChooses() {
        assertTrue(parts.fetchProperties() is Either.Right)
        val properties = parts.properties()
        // the remote config defaults: livetres, livetres.RAC_MES_1, cast live, cast livecuatro.RAC_MES_1
        assertTrue(properties.live, properties.live.matches(Regex("$url/media/live/livetres-[ab]")))
        assertTrue(properties.altLive, properties.altLive.matches(Regex("$url/media/live/mes1-livetres-[ab]")))
        assertEquals("$url/media/live/live", properties.castLive)
        assertTrue(properties.castAltLive, properties.castAltLive.matches(Regex("$url/media/live/mes1-livecuatro-[ab]")))
    }

    @Test
    fun failuresComeBackAsTheirKindAndKeepTheSavedProperties() {
        parts.fetchProperties()
        val saved = parts.properties().live
        val bonDia = parts.programs(ProgramGroup.ALaCarta).right!!.first { it.id == "bon-dia" }
        // From here on, ApiStandIn answers with status 500; a failed fetch must leave the
        // properties saved earlier unchanged.
        ApiStandIn.failWith = 500
        assertTrue(parts.fetchProperties().failure() is Failure.ServerError)
        assertEquals(saved, parts.properties().live)
        // every section request failed
        assertTrue(runBlocking { GetSectionPodcast(parts.io, parts.net())(bonDia) }.failure() is Failure.ParseError)
        // a body that isn't JSON
        ApiStandIn.failWith = 200
        assertTrue(parts.programs(ProgramGroup.ALaCarta).failure() is Failure.ParseError)
        // a host that doesn't resolve (outside the test run's proxy)
        val api = System.getProperty("rac.api.url")
        val direct = System.getProperty("http.nonProxyHosts")
        System.setProperty("rac.api.url", "http://rac.invalid/%s/")
        // Hosts ending in .invalid bypass the proxy, so the lookup really fails.
        System.setProperty("http.nonProxyHosts", "*.invalid")
        try {
            assertTrue(parts.programs(ProgramGroup.Graella).failure() is Failure.NetworkError)
            // a connection that can't be made (the test run's proxy takes none)
            System.setProperty("rac.api.url", "http://rac.example/%s/")
            assertTrue(parts.programs(ProgramGroup.ALaCarta).failure() is Failure.NetworkError)
        } finally {
            System.setProperty("rac.api.url", api)
            // clearProperty is used when there was no original value, because System.setProperty
            // throws on a null value.
            if (direct == null) System.clearProperty("http.nonProxyHosts") else System.setProperty("http.nonProxyHosts", direct)
        }
    }
}
