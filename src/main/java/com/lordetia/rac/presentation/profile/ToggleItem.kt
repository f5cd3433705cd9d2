/*
 * Defines the fixed toggle rows, each with a string resource label and an optional drawable icon.
 */
package com.lordetia.rac.presentation.profile

import com.lordetia.rac.R

sealed class ToggleItem(
    val label: Int,
    val icon: Int? = null
) : MenuEntry {

    object AutoPlay : ToggleItem(
        label = R.string.toggle_auto_play,
        icon = R.drawable.icn_autoplay
    )
}
