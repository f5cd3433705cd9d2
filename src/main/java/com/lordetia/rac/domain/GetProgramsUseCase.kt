/*
 * Fetches the programs of one ProgramGroup from RacNetService on the IO dispatcher and keeps only
 * those worth showing. performWork picks one of three service calls by group, then filters the
 * list inside a successful Either, so a Failure is returned as is.
 */
package com.lordetia.rac.domain

import com.lordetia.rac.domain.models.Program
import com.inqbarna.rac.core.di.ThreadingModel
import com.inqbarna.rac.core.domain.BaseUseCase
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure
import com.inqbarna.rac.core.functional.map
import javax.inject.Inject

class GetProgramsUseCase @Inject constructor(
    private val racNetService: RacNetService,
    threadingModel: ThreadingModel
): BaseUseCase<List<Program>, GetProgramsUseCase.Params>(threadingModel.io) {
    class Params(val programGroup: ProgramGroup): BaseUseCase.UseCaseParams

    /**
     * This when is an expression with no else branch, so it must cover every ProgramGroup value.
     */
    override suspend fun performWork(params: Params): Either<Failure, List<Program>> =
        when (params.programGroup) {
            ProgramGroup.Graella -> racNetService.getGraella()
            ProgramGroup.ALaCarta -> racNetService.getALaCarta()
            ProgramGroup.RacMes1 -> racNetService.getRacMes1()
        }.map { list ->
            // Keep active programs; outside the grid, programs without sections are dropped
            list.filter { prog: Program ->
                prog.active && (prog.sections.isNotEmpty() || (params.programGroup == ProgramGroup.Graella))
            }
        }
}
