/*
 * Connects a NavigatorSender to this receiver's navigator. The sender becomes the navigator's
 * result channel, and each command the sender emits is handled by processNavigationCommand while
 * the given lifecycle scope is started.
 */
package com.inqbarna.rac.core.navigation

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavDirections
import com.inqbarna.rac.core.utils.viewLifecycleScope
import com.inqbarna.rac.core.utils.launchInWhenStarted
import kotlinx.coroutines.flow.onEach

interface NavigatorReceiver {

    val navigator: Navigator

    fun NavDirections.go() = navigator.navigate(this)
    fun Uri.go() = navigator.navigate(this)

    fun Fragment.receiveNavigation(
        navigatorSender: NavigatorSender,
        lifecycleCoroutineScope: LifecycleCoroutineScope = viewLifecycleScope
    ) {
        // This must be set before any for-result command runs, or its result has no channel to go
        // to.
        navigator.sendChannel = navigatorSender
        navigatorSender.navigationFlow.onEach { navigationCommand ->
            navigator.processNavigationCommand(navigationCommand)
        }.launchInWhenStarted(lifecycleCoroutineScope)
    }
}
