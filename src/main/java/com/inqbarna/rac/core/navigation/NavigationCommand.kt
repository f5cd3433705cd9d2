/*
 * Closed set of navigation requests. Each variant carries only the data for one kind of move:
 * directions, a URI, a destination id with arguments and shared elements, a back-stack target, or
 * finishing.
 */
package com.inqbarna.rac.core.navigation

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections

sealed class NavigationCommand {
    data class To(val directions: NavDirections): NavigationCommand()
    data class ToUri(val uri: Uri): NavigationCommand()
    data class ToId(
        val destinationId: Int,
        val bundle: Bundle?,
        val sharedElements: Map<Int, String>? = null,
    ): NavigationCommand()

    data class ToForResult(
        val directions: NavDirections,
        val requestCode: Int,
    ): NavigationCommand()

    data class BackTo(
        @IdRes
        val destinationId: Int,
        val inclusive: Boolean = false,
    ): NavigationCommand()


    /**
     * Back and Finish carry no data, so each is a single object instance.
     */
    object Back: NavigationCommand()
    object Finish: NavigationCommand()

    data class BackOrForward(
        @IdRes
        val destinationId: Int,
    ): NavigationCommand()
}
