/*
 * The producer side of navigation. Implementations publish commands through navigationFlow.
 * Because the sender is itself a SendChannel<Result>, it also receives the results that Navigator
 * sends back.
 */
package com.inqbarna.rac.core.navigation

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDirections
import com.inqbarna.rac.core.functional.Result
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

@Suppress("UNUSED")
interface NavigatorSender : SendChannel<Result> {

    val navigationFlow: Flow<NavigationCommand>

    fun navigate(direction: NavDirections)

    fun navigate(uri: Uri)

    fun navigate(destinationId: Int, bundle: Bundle? = null, sharedElements: Map<Int, String>? = null)

    /**
     * This suspends until a Result comes back on this channel; a cancelled result is delivered
     * when the destination set none.
     */
    suspend fun navigateForResult(direction: NavDirections, requestCode: Int): Result

    fun back()

    fun back(destinationId: Int)

    fun backOrForward(destinationId: Int)

    fun finish()

    fun NavDirections.go() = navigate(this)

    fun Uri.go() = navigate(this)
}
