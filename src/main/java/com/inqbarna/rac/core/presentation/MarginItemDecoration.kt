/*
 * Adds equal margins around RecyclerView items, sized from spaceHeight through toPx, except items
 * whose Groupie extras hold true under NO_MARGIN. The first `columns` adapter positions get a
 * reduced inset: no left margin in a horizontal layout, and no top margin otherwise, so the list's
 * leading edge sits flush. Orientation comes from the parent's layout manager. A missing manager,
 * or one that is neither linear nor grid, takes the non-horizontal path.
 */
package com.inqbarna.rac.core.presentation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.inqbarna.rac.core.utils.toPx
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * Item decorator that applies mostly nice margins on items and use it to detect orientation in
 * order to decorate properly
 */
class MarginItemDecoration(
    private val spaceHeight: Int,
    private val horizontal: Boolean = true,
    private val vertical: Boolean = true,
    private val columns: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (!isDecorated(view, parent)) return
        val orientation: Orientation? = parent.layoutManager?.getOrientation()
        val margin = spaceHeight.toPx(view.context)

        // With columns = 3, positions 0, 1 and 2 take the reduced inset, and position 3 onwards
        // gets all four sides. NO_POSITION (-1) is also below columns and lands here.
        if (parent.getChildAdapterPosition(view) < columns) {
            if (orientation == Orientation.HORIZONTAL) {
                outRect.set(
                    0,
                    if (vertical) margin else 0,
                    if (horizontal) margin else 0,
                    if (vertical) margin else 0
                )
            } else {
                outRect.set(
                    if (horizontal) margin else 0,
                    0,
                    if (horizontal) margin else 0,
                    if (vertical) margin else 0
                )
            }
        } else {
            outRect.set(
                if (horizontal) margin else 0,
                if (vertical) margin else 0,
                if (horizontal) margin else 0,
                if (vertical) margin else 0
            )
        }
    }

    private fun RecyclerView.LayoutManager.getOrientation(): Orientation {
        return when (this) {
            is LinearLayoutManager -> {
                if (this.orientation == LinearLayoutManager.HORIZONTAL) Orientation.HORIZONTAL else Orientation.VERTICAL
            }
            is GridLayoutManager -> {
                if (this.orientation == LinearLayoutManager.HORIZONTAL) Orientation.HORIZONTAL else Orientation.VERTICAL
            }
            else -> Orientation.UNKNOWN
        }


    }

    /**
     * Decoration is the default. Views without a Groupie holder, item or extras get margins, and
     * only an explicit true under NO_MARGIN skips them.
     */
    private fun isDecorated(view: View, parent: RecyclerView): Boolean {
        val holder = parent.getChildViewHolder(view) as? GroupieViewHolder
        val item = holder?.item
        val extra = item?.extras
        return if (
            holder != null &&
            item != null &&
            extra != null
        ) extra.getOrDefault(NO_MARGIN, false) != true
        else true
    }

    enum class Orientation {
        VERTICAL,
        HORIZONTAL,
        UNKNOWN
    }

    companion object {
        /**
         * Extras key written by noDecoration and read by isDecorated.
         */
        const val NO_MARGIN = "NoMargin"
    }
}
