/*
 * Sets ProgramsFragment up to show the RacMes1 group with a spanCount of 2.
 */
package com.lordetia.rac.presentation

import com.lordetia.rac.domain.ProgramGroup

class RacMes1Fragment : ProgramsFragment() {

    override val programGroup: ProgramGroup get() = ProgramGroup.RacMes1
    override val spanCount get() = 2

    companion object {
        fun newInstance() = RacMes1Fragment()
    }
}
