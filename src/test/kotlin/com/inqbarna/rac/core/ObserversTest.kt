/*
 * Tests ApplicationObserver, which ties NetworkMonitor and ConfigurationObserver to a lifecycle.
 * It also tests NetworkMonitor's own count of available and lost networks. Reaching STARTED
 * registers the monitor as a connectivity callback, and configuration broadcasts then move
 * configurationChanges forward. Dropping back to CREATED unregisters the monitor, and after
 * DESTROYED broadcasts no longer change the value. The network test calls onAvailable and onLost
 * directly and depends on real time, because losses are reported late, so it sleeps or polls.
 */
package com.inqbarna.rac.core

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.inqbarna.rac.core.NetworkMonitor.NetworkState
import com.inqbarna.rac.core.di.ThreadingModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(AndroidJUnit4::class)
class ObserversTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val connectivity = context.getSystemService(ConnectivityManager::class.java)
    /**
     * Built per test instance, so each test starts with a monitor that has seen no networks.
     */
    private val monitor = NetworkMonitor(
        connectivity,
        context.getSystemService(TelephonyManager::class.java),
        context.getSystemService(WifiManager::class.java),
        ThreadingModel.Standard(),
    )
    private val configuration = ConfigurationObserver(context)

    /**
     * Polls every 20 ms for up to 5 s and returns quietly on timeout, leaving the failure to the
     * assertion that follows.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun applicationObserverDrivesNetworkAndConfigurationObservers() {
        // createUnsafe skips the main-thread checks, so the test thread can set states directly.
        val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry.createUnsafe(this) }
        owner.lifecycle.addObserver(ApplicationObserver(monitor, configuration))
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        assertTrue(shadowOf(connectivity).networkCallbacks.contains(monitor))

        val before = configuration.configurationChanges.value
        // Lets the clock move on, so a value stamped at the broadcast can be strictly after
        // before.
        Thread.sleep(5)
        context.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(configuration.configurationChanges.value.isAfter(before))

        // Going from STARTED back to CREATED stops the observer, which removes the network
        // callback.
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        assertFalse(shadowOf(connectivity).networkCallbacks.contains(monitor))
        // Once destroyed, the locale broadcast below must leave configurationChanges unchanged.
        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        val stopped = configuration.configurationChanges.value
        context.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(stopped, configuration.configurationChanges.value)
    }

    @Test
    fun networkStateFollowsAvailableAndLostNetworks() {
        val wifi = ShadowNetwork.newInstance(1)
        val mobile = ShadowNetwork.newInstance(2)
        assertEquals(NetworkState.Disconnected, monitor.currentNetworkState)
        monitor.onAvailable(wifi)
        monitor.onAvailable(mobile)
        assertTrue(monitor.isConnected)
        // The mobile network is still up, so after 700 ms, past the 500 ms delay, the state is
        // still Connected.
        monitor.onLost(wifi)
        Thread.sleep(700)
        assertEquals(NetworkState.Connected, monitor.currentNetworkState)
        // a loss is only reported after 500 ms, and a network that comes back in between cancels it
        monitor.onLost(mobile)
        monitor.onAvailable(wifi)
        Thread.sleep(700)
        assertEquals(NetworkState.Connected, monitor.currentNetworkState)
        monitor.onLost(wifi)
        // Right after the last network is lost the state is still Connected, because the loss is
        // not reported yet.
        assertEquals(NetworkState.Connected, monitor.currentNetworkState)
        waitFor { !monitor.isConnected }
        assertEquals(NetworkState.Disconnected, monitor.currentNetworkState)
        // Network data is kept after disconnecting.
        assertNotEquals(null, monitor.currentNetworkData)

        // observing again (the app back from the background) hears of the same network anew; its
        // loss then disconnects
        monitor.startObservingNetwork()
        monitor.onAvailable(wifi)
        // Wifi was counted before the stop. After the restart it is reported again, and the single
        // onLost below must still bring the count to none.
        monitor.stopObservingNetwork()
        monitor.startObservingNetwork()
        monitor.onAvailable(wifi)
        monitor.onLost(wifi)
        waitFor { !monitor.isConnected }
        assertEquals(NetworkState.Disconnected, monitor.currentNetworkState)
    }
}
