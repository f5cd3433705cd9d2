/*
 * Declares the suspending network calls that load program lists, single or listed podcasts, what
 * is playing now and the properties. Every call returns an Either whose left side is a Failure.
 */
package com.lordetia.rac.domain

import com.lordetia.rac.domain.models.Podcast
import com.lordetia.rac.domain.models.Program
import com.lordetia.rac.domain.models.Section
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure

interface RacNetService {

    suspend fun getRacMes1(): Either<Failure, List<Program>>
    suspend fun getGraella(): Either<Failure, List<Program>>
    suspend fun getALaCarta(): Either<Failure, List<Program>>

    /**
     * The four Live parameters follow the same order as the four fields of Properties.
     */
    suspend fun getProperties(
        config: Live,
        altConfig: Live,
        castConfig: Live,
        castAltConfig: Live
    ): Either<Failure, Properties>

    /**
     * Listing podcasts needs both the program and one of its sections.
     */
    suspend fun getPodcasts(program: Program, section: Section): Either<Failure, List<Podcast>>

    suspend fun getPodcast(id: String): Either<Failure, Podcast>

    suspend fun getPlayingNow(): Either<Failure, List<Program>>
}
