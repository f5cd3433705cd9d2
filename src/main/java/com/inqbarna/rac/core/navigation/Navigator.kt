/*
 * Turns navigation requests into NavController calls for one fragment and hides the keyboard
 * before each one. Every public navigate and back method wraps its arguments in a
 * NavigationCommand and passes it to processNavigationCommand, which is also where commands
 * arriving from a flow end up. If a command throws while a dialog destination is on screen, it is
 * retried once, after the dialog has closed. A for-result command adds a request code to the
 * arguments and navigates on the next resume of the current back stack entry. On the resume after
 * that, it reads the result from that entry's saved state and sends it into sendChannel.
 */
package com.inqbarna.rac.core.navigation

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.inqbarna.rac.core.functional.Result
import com.inqbarna.rac.core.utils.hideKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.SendChannel
import timber.log.Timber

class Navigator(
    lazyNavController: Lazy<NavController>,
    var sendChannel: SendChannel<Result>? = null,
    private val fragment: Fragment
) {

    /**
     * The NavController lookup is lazy, so it runs on the first command rather than when the
     * navigator is built.
     */
    constructor(fragment: Fragment) : this(lazy { fragment.findNavController() }, null, fragment)

    private val navController by lazyNavController

    fun navigate(directions: NavDirections) =
        processNavigationCommand(NavigationCommand.To(directions))

    fun navigate(destinationId: Int, bundle: Bundle? = null) =
        processNavigationCommand(NavigationCommand.ToId(destinationId, bundle))

    fun navigate(uri: Uri) =
        processNavigationCommand(NavigationCommand.ToUri(uri))

    fun back() = processNavigationCommand(NavigationCommand.Back)

    fun back(destinationId: Int, inclusive: Boolean = false) =
        processNavigationCommand(NavigationCommand.BackTo(destinationId, inclusive))

    fun backOrForward(destinationId: Int) =
        processNavigationCommand(NavigationCommand.BackOrForward(destinationId))

    /**
     * retryAttempted is true only for the retry after a dialog closes, so a command is retried at
     * most once.
     */
    fun processNavigationCommand(command: NavigationCommand, retryAttempted: Boolean = false) {
        Timber.d("Processing command: $command")
        // The keyboard is hidden before the try block, so this happens even for commands that then
        // fail.
        fragment.hideKeyboard()
        try {
            when (command) {
                is NavigationCommand.To -> navController.navigate(directions = command.directions)
                is NavigationCommand.ToId -> navController.navigate(
                    command.destinationId,
                    command.bundle,
                    null,
                    assembleExtras(command.sharedElements)
                )
                is NavigationCommand.ToUri -> navController.navigate(command.uri)
                is NavigationCommand.Back -> navController.popBackStack()
                is NavigationCommand.BackTo -> navController.popBackStack(
                    destinationId = command.destinationId,
                    inclusive = command.inclusive
                )
                is NavigationCommand.ToForResult -> waitForResult(command)
                is NavigationCommand.BackOrForward -> {
                    // popBackStack returns false when the destination is not on the stack. With
                    // inclusive set to false, a successful pop leaves the destination on top.
                    if (!navController.popBackStack(command.destinationId, false)) {
                        // The destination is not in the back stack, so navigate to it instead
                        navController.navigate(command.destinationId)
                    }
                }
                // Finish does not touch the navigation graph; it ends the whole host activity.
                NavigationCommand.Finish -> fragment.requireActivity().finish()
            }
        } catch (e: Throwable) {
            Timber.e("Error while navigating: $e")
            // Errors thrown while the current destination is not a dialog are only logged.
            if (checkIfDialog() && !retryAttempted) {
                waitForDialogClose(command)
            }
        }
    }

    /**
     * The result is all or nothing. A null map gives null, and one missing view also gives null,
     * because return@assembleExtras leaves the whole function from inside map. For example, a map
     * of ids a and b where b has no view gives null, so the navigation runs without any
     * shared-element transitions.
     */
    private fun assembleExtras(sharedElements: Map<Int, String>? = null): FragmentNavigator.Extras? {
        val sharedViews = sharedElements?.map {
            val view = fragment.requireActivity().findViewById<View>(it.key)
                ?: return@assembleExtras null
            return@map Pair(view, it.value)
        }
        return sharedViews?.let { FragmentNavigatorExtras(*it.toTypedArray()) }
    }

    private fun waitForResult(command: NavigationCommand.ToForResult) {
        val args = command.directions.arguments
        // The arguments Bundle is changed in place, so the request code travels with it to the
        // destination under REQUEST_CODE.
        args.putInt(REQUEST_CODE, command.requestCode)
        // This needs a current back stack entry. If there is none, the thrown exception is caught
        // and logged by processNavigationCommand.
        val navBackStackEntry = navController.currentBackStackEntry!!
        observeResult(
            navBackStackEntry,
            command.requestCode,
        ) {
            // The directions are re-sent as a ToId command built from the action id and the
            // updated arguments. That command has no shared elements, so its extras are null.
            processNavigationCommand(
                NavigationCommand.ToId(
                    command.directions.actionId,
                    args
                )
            )
        }
    }

    private fun observeResult(
        navBackStackEntry: NavBackStackEntry,
        key: Int,
        navigation: () -> Unit
    ) {
        // The first ON_RESUME triggers the navigation. Any later ON_RESUME means the caller's
        // entry is back on screen and a result can be read.
        var observerStarted = false
        var observer: LifecycleEventObserver? = null
        observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                if (!observerStarted) {
                    observerStarted = true
                    navigation.invoke()
                } else {
                    // The saved-state key is the request code as a decimal string; for example, 42
                    // becomes "42". A missing value becomes a cancelled result.
                    val result =
                        navBackStackEntry.savedStateHandle.get<Result>(key.toString())
                            ?: Result.cancelledResult(key)
                    // Removing the value stops a later request with the same code from reading a
                    // stale result.
                    navBackStackEntry.savedStateHandle.remove<Any>(key.toString())
                    // The observer removes itself once it has delivered a result. That is why it
                    // is held in a nullable var that the lambda can refer to.
                    observer?.let { navBackStackEntry.lifecycle.removeObserver(it) }
                    sendResult(result)
                }
            }
        }
        navBackStackEntry.lifecycle.addObserver(observer)
    }

    private fun sendResult(result: Result) {
        Timber.i("Sending result $result")
        // trySend does not suspend. Its returned status is not checked, and when sendChannel is
        // null nothing is sent.
        sendChannel?.trySend(result)
    }

    private fun waitForDialogClose(command: NavigationCommand) {
        GlobalScope.launch(Dispatchers.Main) {
            // The loop checks every 50 ms for up to 5000 ms, which is about 100 checks. If the
            // dialog is still showing after that, the timeout cancels the coroutine and the
            // command is not retried.
            withTimeout(5000) {
                while (checkIfDialog()) {
                    delay(50)
                }
                processNavigationCommand(command, true)
            }
        }
    }

    /**
     * "dialog" is the navigator name that the Navigation library uses for dialog destinations.
     */
    internal fun checkIfDialog() = navController.currentDestination?.navigatorName == "dialog"

    companion object {
        /**
         * This is the Bundle key under which waitForResult stores the request code.
         */
        const val REQUEST_CODE = "requestCode"
    }
}
