@file:JvmName("MarginItemDecorationKt")

package com.inqbarna.rac.core.presentation

import com.xwray.groupie.Item

/**
 * Extension function used to mark an item to not get any margin decoration applied
 */
fun Item<*>.noDecoration() {
    // MarginItemDecoration checks this flag on every offset pass for as long as it stays in
    // extras.
    extras.put(MarginItemDecoration.NO_MARGIN, true)
}
