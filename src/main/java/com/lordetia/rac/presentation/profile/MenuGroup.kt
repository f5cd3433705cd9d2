/*
 * A titled menu section whose entries may themselves be nested groups.
 */
package com.lordetia.rac.presentation.profile

data class MenuGroup(
    val text: String,
    val children: List<MenuEntry>,
) : MenuEntry
