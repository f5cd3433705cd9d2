package com.lordetia.rac.presentation

import com.lordetia.rac.domain.ProgramGroup

class RacMes1Fragment : ProgramsFragment() {

    /**
     * Selects the programs loaded and a list span count of two.
     */
    override fun getProgramGroup(): ProgramGroup = ProgramGroup.RacMes1
    override fun getSpanCount() = 2

    companion object {
        fun newInstance() = RacMes1Fragment()
    }
}
