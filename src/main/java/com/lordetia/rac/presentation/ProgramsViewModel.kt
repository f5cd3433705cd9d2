/*
 * Fetches the programs of one group through the use case and hands the caller either an error or
 * the programs mapped into list items. The kind of item built depends on the group.
 */
package com.lordetia.rac.presentation

import androidx.lifecycle.ViewModel
import com.lordetia.rac.domain.GetProgramsUseCase
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.domain.ProgramGroup
import com.lordetia.rac.domain.models.Program
import com.lordetia.rac.presentation.models.GraellaItem
import com.lordetia.rac.presentation.models.ProgramItem
import com.inqbarna.rac.core.functional.Either
import com.xwray.groupie.Group
import javax.inject.Inject

class ProgramsViewModel @Inject constructor(
    private val getProgramsUseCase: GetProgramsUseCase,
    private val mediaManager: MediaManager
) : ViewModel() {

    suspend fun fetch(
        programGroup: ProgramGroup,
        success: (programs: List<Group>) -> Unit,
        err: (error: Throwable) -> Unit
    ) {
        // A Left result reaches the caller only as an Exception with its errorMessage. A Right
        // list is mapped item by item, keeping its order.
        when (val result = getProgramsUseCase(GetProgramsUseCase.Params(programGroup))) {
            is Either.Left -> err(Exception(result.a.errorMessage))
            is Either.Right -> success(result.b.map { map(it, programGroup) })
        }
    }

    /**
     * The when has no else branch, so every ProgramGroup value needs a case here for this to
     * compile. Graella items take the mediaManager, while the other groups take the group itself.
     */
    private fun map(program: Program, programGroup: ProgramGroup): Group = when (programGroup) {
        ProgramGroup.Graella -> GraellaItem(program, mediaManager)
        ProgramGroup.ALaCarta, ProgramGroup.RacMes1 -> ProgramItem(program, programGroup)
    }
}
