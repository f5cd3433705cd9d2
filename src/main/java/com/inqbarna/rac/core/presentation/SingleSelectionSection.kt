package com.inqbarna.rac.core.presentation

import com.xwray.groupie.Group
import com.xwray.groupie.Section

/**
 * A section containing selectable items. Just this one can only have one item selected at any time.
 */
class SingleSelectionSection(override val value: String, children: List<Group>) : Section(children), SelectionSection {
    /**
     * Starts with no children; SelectableItemAdapter enforces the one-selection rule.
     */
    constructor(value: String) : this(value, emptyList())
}
