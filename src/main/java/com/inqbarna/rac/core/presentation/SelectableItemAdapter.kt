package com.inqbarna.rac.core.presentation

import android.view.View
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.xwray.groupie.OnItemClickListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * An adapter that tracks the selection of [SelectableItem] elements, optionally grouped in [SelectionSection]s.
 *
 * NOTE:
 * It uses its own selection mechanism by remembering the selected adapter positions, so selections are not
 * adjusted when groups are updated or added.
 */
class SelectableItemAdapter: BasicAdapter(), OnItemClickListener {

    val selections: StateFlow<Boolean>
        get() = _selections
    private val _selections: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val positions: MutableList<Int> = mutableListOf()
    private var onSelectionBlock: ((Int) -> Unit)? = null

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun addOnSelectionListener(block: (Int) -> Unit) {
        onSelectionBlock = block
    }

    /**
     * Stores the selected item position and notifies the adapter for item update.
     *
     * The way this is done is:
     *      if section [SingleSelectionSection] & item not selected -> item is selected, other selected items of the same section are deselected
     *      if section [SingleSelectionSection] & item already selected -> item is deselected
     *      any other group -> item toggles selection
     * In every case [onSelectionBlock] is invoked with the position afterwards.
     */
    private fun storeSelectionAndNotify(position: Int) {
        // Created before the branch so the single-selection loop can drop stored positions while
        // iterating without a concurrent-modification error.
        val positionIterator = positions.iterator()
        when (val group = getGroupAtAdapterPosition(position)) {
            is MultiSelectionSection -> {
                // An Int argument resolves to remove(element), so the stored position value is
                // dropped, not the entry at that index.
                if (positions.contains(position))
                    positions.remove(position)
                else
                    positions.add(position)
                notifyItemChanged(position)
                onSelectionBlock?.invoke(position)
            }
            is SingleSelectionSection -> {
                if (positions.contains(position))
                    positions.remove(position)
                else {
                    while (positionIterator.hasNext()) {
                        val index = positionIterator.next()
                        // Only positions in the same section are cleared. With 2 and 7 stored in
                        // this section, both are rebound and removed before the new one is added.
                        if (group == getGroupAtAdapterPosition(index)) {
                            notifyItemChanged(index)
                            positionIterator.remove()
                        }
                    }
                    positions.add(position)
                }
                notifyItemChanged(position)
                onSelectionBlock?.invoke(position)
            }
            else -> {
                if (positions.contains(position))
                    positions.remove(position)
                else
                    positions.add(position)
                notifyItemChanged(position)
                onSelectionBlock?.invoke(position)
            }
        }
        // True whenever at least one position is stored.
        _selections.value = positions.isNotEmpty()
    }

    override fun onItemClick(item: Item<*>, view: View)  = storeSelectionAndNotify(getAdapterPosition(item))
    /**
     * Incoming payloads are replaced by one Boolean telling whether this position is currently
     * selected.
     */
    override fun onBindViewHolder(holder: GroupieViewHolder, position: Int, payloads: MutableList<Any>) = super.onBindViewHolder(
            holder,
            position,
            mutableListOf<Any>(positions.contains(position))
    )

    override fun update(newGroups: Collection<Group>) {
        // Listeners are attached before the groups reach the adapter, so bound items already route
        // clicks here.
        processItems(newGroups)
        super.update(newGroups)
    }

    override fun addAll(groups: Collection<Group>) {
        processItems(groups)
        super.addAll(groups)
    }

    /**
     * Set item click listeners to this class.
     */
    private fun processItems(groups: Collection<Group>) {
        groups.forEach { group ->
            for (position in 0 until group.itemCount) {
                val item = group.getItem(position)
                if (item is SelectableItem<*>) {
                    item.onItemClick = this
                }
            }
        }
    }

    /**
     * Selection at a position of a [SelectableItem]. This position is the position of the [getAdapterPosition()]
     */
    fun select(position: Int) = storeSelectionAndNotify(position)

    /**
     * Selects each of the given positions of [SelectableItem] elements
     */
    fun select(positions: List<Int>) { positions.forEach { if (!this.positions.contains(it)) storeSelectionAndNotify(it) }}


    fun clearSelections() {
        // Rebinds are requested before clearing so the old positions are still known; the
        // selection listener is not called here.
        positions.forEach { notifyItemChanged(it) }
        positions.clear()
        _selections.value = false
    }

    /**
     * Get all the selections made in the adapter
     */
    fun getSelectionData(): List<SelectionData> = groups.filter {
        // Reads the stored positions, which change at once, unlike each item's isSelected, which
        // waits for a rebind. Top-level sections with no selected item are skipped.
        it is SelectionSection && (0 until it.itemCount)
            .map { index -> it.getItem(index) }
            .filterIsInstance<SelectableItem<*>>()
            .any { item -> positions.contains(getAdapterPosition(item)) }
    }.map {
        SelectionData(
                (it as SelectionSection).value, (0 until it.itemCount)
                .map { index -> it.getItem(index) }
                .filterIsInstance<SelectableItem<*>>()
                .filter { item -> positions.contains(getAdapterPosition(item)) }
                .map { item -> item.valueId }
        )
    }


    fun getSelectedItems(): List<SelectableItem<*>> = (0 until itemCount)
            .filter { positions.contains(it) }
            .map { getItem(it) }
            .filterIsInstance<SelectableItem<*>>()
}
