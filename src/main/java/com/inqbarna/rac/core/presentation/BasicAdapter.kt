/*
 * A Groupie adapter that exposes its top-level groups. groups builds a new list on every read, by
 * index.
 */
package com.inqbarna.rac.core.presentation

import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

open class BasicAdapter : GroupAdapter<GroupieViewHolder>() {
    /**
     * The top-level groups, in adapter order.
     */
    val groups: List<Group>
        get() = List(groupCount) { getTopLevelGroup(it) }
}
