/*
 * Adapter whose carousel rows each get their own horizontal LinearLayoutManager, cached by item
 * id, so each carousel keeps its scroll position across recycling and state saves. On bind, a view
 * tagged as a carousel receives its manager through a view tag before the item binds; any saved
 * state for that id is then restored and dropped. Recycling and detaching write states into the
 * map. onSaveInstanceState returns that map, and onRestoreInstanceState expects it back under
 * SCROLL_STATES.
 */
package com.inqbarna.rac.core.presentation

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.inqbarna.rac.core.R
import com.inqbarna.rac.core.utils.nonNull
import com.xwray.groupie.GroupieViewHolder
import java.io.Serializable

class ParentAdapter
    : BasicAdapter() {

    // Keeps one layout manager per carousel item so scroll positions survive recycling
    private val layoutManagerPool = HashMap<Long, RecyclerView.LayoutManager>()
    // Pending scroll states by item id. An entry lasts only until that carousel is bound again.
    private val layoutManagerStates = HashMap<Long, Parcelable?>()

    fun onSaveInstanceState(): Serializable {
        saveRemainingStates()
        return layoutManagerStates
    }

    @Suppress("UNCHECKED_CAST")
    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        val scrollStates = savedInstanceState?.getSerializable(SCROLL_STATES) as? HashMap<Long, Parcelable?>
        if (scrollStates != null) {
            layoutManagerStates.putAll(scrollStates)
        }

    }

    override fun onViewRecycled(holder: GroupieViewHolder) {
        if (holder.item is CarouselItem<*>) {
            val layoutManager = layoutManagerPool[holder.itemId]

            layoutManager?.onSaveInstanceState()?.let {
                layoutManagerStates[holder.itemId] = it
            }
        }
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: GroupieViewHolder, position: Int, payloads: List<Any>) {
        val carousel = holder.root.getTag(R.id.carousel) as? Boolean

        // The tag must be set before super binds, so that CarouselItem.layoutManager can read it
        // inside bind.
        if (carousel.nonNull()) {
            holder.root.setTag(R.id.layout_manager_tag, getLayoutManager(holder.itemId, holder.root.context))
        }
        super.onBindViewHolder(holder, position, payloads)
        if (carousel.nonNull()) {
            layoutManagerPool[holder.itemId]?.let {
                it.onRestoreInstanceState(layoutManagerStates[holder.itemId])
                // Removing the entry lets saveRemainingStates capture the manager's current
                // position later, instead of keeping this stale one.
                layoutManagerStates.remove(holder.itemId)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        saveRemainingStates()
        layoutManagerPool.clear()
    }

    // Skips ids that already hold a state, so a state saved on recycle is not replaced by the
    // pooled manager's later one.
    private fun saveRemainingStates() {
        layoutManagerPool.forEach { (itemId, layoutManager) ->
            if (!layoutManagerStates.containsKey(itemId)) {
                layoutManagerStates[itemId] = layoutManager.onSaveInstanceState()
            }
        }
    }

    private fun getLayoutManager(itemId: Long, context: Context): RecyclerView.LayoutManager =
        layoutManagerPool.getOrPut(itemId) { LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) }

    companion object {
        const val SCROLL_STATES = "SCROLL_STATES"
    }
}
