/*
 * The fixed profile menu: three titled groups in display order, whose entries ProfileItemsFactory
 * turns into rows and sections.
 */
package com.lordetia.rac.presentation.profile

val ProfileMenu: List<MenuEntry> = listOf(
  MenuGroup(
    "Eines",
    listOf(ActionItem.Alarm, ActionItem.Sleeper, ToggleItem.AutoPlay)
  ),
  MenuGroup("Contingut", listOf(ActionItem.Download, ActionItem.Bookmarks, ActionItem.Played)),
  MenuGroup("Informació", listOf(ActionItem.Contacte, ActionItem.LegalNotice, ActionItem.PrivacyPolicy, ActionItem.PrivacyArea))
)
