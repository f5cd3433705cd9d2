/*
 * Drives Navigator, built around the fragment the NavHostFragment shows, through a
 * four-destination graph under Robolectric. The test covers navigation by id with arguments, back,
 * backOrForward in both directions, and back to a kept destination. It also checks that a failing
 * command is only logged, that one rejected under a dialog is retried once the dialog closes, and
 * that Finish ends the activity. Each check reads the controller's current destination through
 * at(), which then runs the main looper so the next command starts from settled state.
 */
package com.inqbarna.rac.core

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.inqbarna.rac.core.navigation.NavigationCommand
import com.inqbarna.rac.core.navigation.Navigator
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class NavigatorTest {
    /**
     * A bare FrameLayout view lets fragment destinations be shown without any layout resource.
     */
    class Screen : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    /**
     * Destination 4 is a dialog, so its screen below stays on the back stack.
     */
    class Sheet : DialogFragment()

    @Test
    fun commandsMoveThroughTheGraph() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = NavHostFragment()
        /**
         * commitNow attaches the host synchronously, so its navController is available on the next
         * line.
         */
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val controller = host.navController
        /**
         * Destination 1 is the start, and only it owns action 10 (to 3). Destinations 2 and 3 are
         * plain screens, and 4 is the dialog.
         */
        controller.graph = controller.createGraph(startDestination = 1) {
            fragment<Screen>(1) { action(10) { destinationId = 3 } }
            fragment<Screen>(2)
            fragment<Screen>(3)
            dialog<Sheet>(4)
        }
        shadowOf(Looper.getMainLooper()).idle()
        /**
         * The host's child manager marks the fragment showing the current destination as primary.
         * Navigator is built around that fragment.
         */
        val navigator = Navigator(host.childFragmentManager.primaryNavigationFragment!!)
        fun at() = controller.currentDestination!!.id.also { shadowOf(Looper.getMainLooper()).idle() }

        navigator.navigate(2)
        navigator.navigate(3, Bundle().apply { putString("from", "2") })
        assertEquals(3, at())
        assertEquals("2", controller.currentBackStackEntry!!.arguments!!.getString("from"))
        navigator.back()
        assertEquals(2, at())
        /**
         * The stack is 1, 2, and 3 is not on it, so backOrForward moves forward to 3. Next, 1 is
         * on the stack, so it pops back, leaving no previous entry.
         */
        navigator.backOrForward(3)
        assertEquals(3, at())
        navigator.backOrForward(1)
        assertEquals(1, at())
        assertEquals(null, controller.previousBackStackEntry)
        navigator.navigate(3)
        /**
         * From stack 1, 3 this pops down to 1 and keeps 1.
         */
        navigator.back(1, inclusive = false)
        assertEquals(1, at())
        // a failing command is only logged
        navigator.navigate(42)
        assertEquals(1, at())
        // one that fails under a dialog (its action belongs to the screen below) runs once the dialog is closed, on the main thread
        val moves = mutableListOf<Pair<Int, Thread>>()
        /**
         * Records each destination change with the thread it happened on, for the check after the
         * dialog closes.
         */
        controller.addOnDestinationChangedListener { _, to, _ -> moves += to.id to Thread.currentThread() }
        navigator.navigate(4)
        assertEquals(4, at())
        navigator.navigate(10)
        /**
         * Action 10 is rejected while the dialog is on top, so the destination stays 4.
         */
        assertEquals(4, at())
        navigator.back()
        /**
         * The retried command arrives asynchronously. The loop polls for up to 2 s, advancing the
         * looper clock and letting real time pass.
         */
        val end = System.currentTimeMillis() + 2000
        while (controller.currentDestination!!.id != 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertEquals(3, at())
        assertEquals(3 to Looper.getMainLooper().thread, moves.last())
        /**
         * After the dialog closed and 3 was pushed, the stack is 1, 3, so back lands on 1.
         */
        navigator.back()
        assertEquals(1, at())
        navigator.processNavigationCommand(NavigationCommand.Finish)
        assertTrue(activity.isFinishing)
    }
}
