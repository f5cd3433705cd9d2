/*
 * Loads podcasts for each active HOUR or SECTION section of a program, sending the requests
 * concurrently in batches of five, one batch after another. Each section's response is wrapped
 * with that section's title and id. The use case answers Left when no section produced a result.
 */
package com.lordetia.rac.domain

import com.lordetia.rac.domain.models.Program
import com.lordetia.rac.domain.models.SectionPodcasts
import com.inqbarna.rac.core.di.ThreadingModel
import com.inqbarna.rac.core.domain.BaseUseCase
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class GetSectionPodcast @Inject constructor(
  threadingModel: ThreadingModel,
  private val service: RacNetService,
) : BaseUseCase<List<SectionPodcasts>, GetSectionPodcast.Params>(threadingModel.io) {

  suspend operator fun invoke(program: Program)
          : Either<Failure, List<SectionPodcasts>> = invoke(Params(program = program))

  override suspend fun performWork(params: Params)
          : Either<Failure, List<SectionPodcasts>> {
    val sections = mutableListOf<SectionPodcasts>()
    // Inactive sections and sections of any other type are never requested.
    val activeSections = params.program.sections.filter { it.active && (it.type == "HOUR" || it.type == "SECTION")}

    // Requests run in parallel within each group of 5 sections; failed requests are skipped
    activeSections.chunked(5).forEach { chunk ->
      withContext(Dispatchers.IO) {
        // Each response is paired with its section so the title and id are still available after
        // awaitAll, which returns results in chunk order.
        val result = chunk.map { async { service.getPodcasts(params.program, it) to it } }
          .awaitAll()
        result.forEach { request ->
          request.first.doOnSuccess {
            sections += SectionPodcasts(request.second.title, request.second.id, it)
          }
        }
      }
    }

    // This is also reached when no section passes the filter; for example, a program with only
    // inactive sections gets this Left.
    return if (sections.isEmpty())
      Either.Left(Failure.ParseError("All podcast request have failed or are empty"))
    else
      Either.Right(sections)
  }

  data class Params(val program: Program) : UseCaseParams
}
