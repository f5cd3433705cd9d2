/*
 * Defines the fixed set of profile menu actions as singleton objects. Each one pairs a string
 * resource label with an optional drawable icon. Because ActionItem is a MenuEntry, these objects
 * can appear in a MenuGroup's children.
 */
package com.lordetia.rac.presentation.profile

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lordetia.rac.R

sealed class ActionItem(
    @StringRes val label: Int,
    @DrawableRes val icon: Int? = null,
) : MenuEntry {
    object Sleeper: ActionItem(R.string.sleeper, R.drawable.ic_sleep)
    object Alarm: ActionItem(R.string.alarm, R.drawable.ic_alarm_clock)
    object Bookmarks: ActionItem(R.string.saved_for_later, R.drawable.ic_bookmark_filled)
    object Download: ActionItem(R.string.downloads, R.drawable.ic_download_done)
    object Played: ActionItem(R.string.in_progress, R.drawable.ic_hourglass)
    object LegalNotice: ActionItem(R.string.legal_notice)
    object Contacte: ActionItem(R.string.contact)
    object PrivacyPolicy: ActionItem(R.string.privacy_policy)
    object PrivacyArea: ActionItem(R.string.privacy_area)
}
