package com.lordetia.rac.presentation

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.Item

/**
 * Drag up and down to reorder the rows of a [DraggableAdapter]; when the row is dropped the
 * adapter gets the new order.
 */
object ItemTouchCallback : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    // The order while a row is being dragged.
    private var order: MutableList<Item<*>>? = null

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter as? DraggableAdapter ?: return false
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        val items = order ?: (0 until adapter.itemCount).map { adapter.getItem(it) }.toMutableList().also { order = it }
        items.add(to, items.removeAt(from))
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val items = order ?: return
        order = null
        (recyclerView.adapter as? DraggableAdapter)?.run {
            update(items)
            newItemsPosition(items)
        }
    }
}
