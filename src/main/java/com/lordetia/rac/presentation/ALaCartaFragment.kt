/*
 * Supplies ProgramsFragment with the ALaCarta program group and a span count of 2 when
 * isRac105FlavorApp() is true, otherwise 3.
 */
package com.lordetia.rac.presentation

import com.lordetia.rac.domain.ProgramGroup
import com.lordetia.rac.utils.isRac105FlavorApp

class ALaCartaFragment : ProgramsFragment() {

    override val programGroup: ProgramGroup
        get() = ProgramGroup.ALaCarta

    override val spanCount: Int
        get() = if (isRac105FlavorApp()) 2 else 3

    companion object {
        fun newInstance() = ALaCartaFragment()
    }
}
