/*
 * Contract for in-app updates: activity registration, an availability check, install progress as a
 * flow, update-result checking and install completion.
 */
package com.lordetia.rac.utils

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow

interface InAppUpdatesProcessor {

    fun register(activity: Activity)

    fun unregister()

    fun updateImmediateCancelled(requestCode: Int, resultCode: Int): Boolean

    fun completeUpdate()

    val installStatus: StateFlow<Status?>

    fun checkAppUpdateAvailability(activity: Activity)

    enum class Status { Downloading, Downloaded }
}
