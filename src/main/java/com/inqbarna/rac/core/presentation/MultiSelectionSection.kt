/*
 * Groupie section carrying a string value for SelectionSection, optionally starting empty.
 */
package com.inqbarna.rac.core.presentation

import com.xwray.groupie.Group
import com.xwray.groupie.Section

class MultiSelectionSection(
    override val value: String,
    children: List<Group>
) : Section(children), SelectionSection {

    constructor(value: String) : this(value, emptyList())

}
