package com.lordetia.rac.presentation

import com.lordetia.rac.domain.ProgramGroup
import com.lordetia.rac.utils.isRac105FlavorApp

class ALaCartaFragment : ProgramsFragment() {

    override fun getProgramGroup(): ProgramGroup {
        return ProgramGroup.ALaCarta
    }

    override fun getSpanCount(): Int {
        // Two grid columns when isRac105FlavorApp() is true, three otherwise.
        return if (isRac105FlavorApp()) 2 else 3
    }

    companion object {
        fun newInstance() = ALaCartaFragment()
    }
}
