package com.inqbarna.rac.core.presentation

/**
 * A section containing selectable items, identified by [value] in the selection data
 */
interface SelectionSection {
    /**
     * Key reported as SelectionData.section for this section's selections.
     */
    val value: String
}
