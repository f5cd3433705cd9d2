/*
 * Shows the Graella program group through the shared programs screen and, once programs load,
 * scrolls to whichever item is streaming now.
 */
package com.lordetia.rac.presentation

import com.lordetia.rac.domain.ProgramGroup
import com.lordetia.rac.presentation.models.GraellaItem
import com.xwray.groupie.Group

class GraellaFragment:ProgramsFragment(){
    override val programGroup get()= ProgramGroup.Graella

    override val spanCount=1

    override fun onProgramsArrive(items: List<Group>) {
        super.onProgramsArrive(items)
        // Scroll to the program that is streaming now, if any
        val index= items.filterIsInstance(GraellaItem::class.java).indexOfFirst { it.streamingNow}
        // indexOfFirst gives -1 when nothing is streaming, so the list keeps its current position.
        if(index!=-1) {
            scrollToPosition(index)
        }
    }
    companion object {
        fun newInstance()= GraellaFragment()
    }
}
