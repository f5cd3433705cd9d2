/*
 * Renders the collapsible header row of a podcast section and flips its group open or shut. The
 * owning ExpandableGroup is handed in through setExpandableGroup. Each bind reads that group's
 * state to set the arrow and divider. A click toggles the group and reapplies the same styling.
 * The row shows as collapsed while no group is attached.
 */
package com.lordetia.rac.presentation.models

import android.view.View
import com.lordetia.rac.R
import com.lordetia.rac.databinding.ItemSectionBinding
import com.lordetia.rac.domain.models.SectionPodcasts
import com.inqbarna.rac.core.utils.visible
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.ExpandableItem
import com.xwray.groupie.viewbinding.BindableItem

/**
 * As a data class, equality and hashCode cover only sectionPodcasts, not the attached group.
 */
data class ExpandableSectionItem(
    val sectionPodcasts: SectionPodcasts,
) : BindableItem<ItemSectionBinding>(), ExpandableItem {
    private var expandableGroup: ExpandableGroup? = null

    /**
     * Rows built from equal section ids get the same Groupie id.
     */
    override fun getId(): Long = sectionPodcasts.sectionId.hashCode().toLong()

    override fun getLayout() = R.layout.item_section

    override fun bind(viewBinding: ItemSectionBinding, position: Int) {
        var isExpanded = expandableGroup?.isExpanded ?: false
        toggleExpand(viewBinding, isExpanded)
        viewBinding.sectionTitle.text = sectionPodcasts.sectionName

        // Taps are ignored until a group has been attached.
        viewBinding.podcastBlock.setOnClickListener {
            expandableGroup?.let { group ->
                group.onToggleExpanded()
                // The state is read again after toggling, so the arrow follows the group's real
                // new state.
                isExpanded = expandableGroup?.isExpanded ?: false
                toggleExpand(viewBinding, isExpanded)
            }
        }
    }

    private fun toggleExpand(binding: ItemSectionBinding, isExpanded: Boolean) {
        // Expanded turns the arrow 180 degrees and hides the bottom divider; collapsed restores
        // both.
        val rotation = if (isExpanded) 180f else 0f
        binding.expandButton.rotation = rotation
        binding.bottomDivider.visible(!isExpanded)
    }

    override fun initializeViewBinding(view: View) = ItemSectionBinding.bind(view)

    /**
     * Despite its name, the argument is the group that owns this header.
     */
    override fun setExpandableGroup(onToggleListener: ExpandableGroup) {
        this.expandableGroup = onToggleListener
    }
}
