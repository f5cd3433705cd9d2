/*
 * Groupie item that tracks its selection from bind payloads and can route clicks to its own
 * listener instead of the adapter's.
 */
package com.inqbarna.rac.core.presentation

import androidx.viewbinding.ViewBinding
import com.xwray.groupie.OnItemClickListener
import com.xwray.groupie.OnItemLongClickListener
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

abstract class SelectableItem<T : ViewBinding> : BindableItem<T>() {
    var isSelected: Boolean = false
        private set
    var onItemClick: OnItemClickListener? = null

    abstract val valueId: String

    override fun bind(
        viewHolder: GroupieViewHolder<T>,
        position: Int,
        payloads: List<Any?>,
        onItemClickListener: OnItemClickListener?,
        onItemLongClickListener: OnItemLongClickListener?
    ) {
        // When present, the first payload must be a Boolean. For example, notifyItemChanged(pos,
        // true) selects the item, while a full bind with no payloads keeps the previous value.
        payloads.firstOrNull()?.let { isSelected = it as Boolean }
        // When onItemClick is set, it takes precedence over the adapter-wide listener.
        super.bind(viewHolder, position, payloads, onItemClick ?: onItemClickListener, onItemLongClickListener)
    }
}
