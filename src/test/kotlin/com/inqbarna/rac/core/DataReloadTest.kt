/*
 * Tests the data-reload helpers of rac.core.utils on the main looper. The first test drives a
 * DefaultDataReloadableViewModel through a manual reload, a Screen fragment's onDataLoaded and a
 * reload driven by a configuration change. The second checks the waits of loadOrRetryWithBackoff.
 * values() observes a LiveData forever and collects every value it emits, so assertions see the
 * whole history.
 */
package com.inqbarna.rac.core

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure
import com.inqbarna.rac.core.utils.DataReloader
import com.inqbarna.rac.core.utils.DefaultDataReloadableViewModel
import com.inqbarna.rac.core.utils.loadOrRetryWithBackoff
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class DataReloadTest {
    class Screen : Fragment(), DataReloader {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> LiveData<T>.values(): MutableList<T> = mutableListOf<T>().also { list -> observeForever { list += it } }

    @Test
    fun reloadsRerunTheBlockAndTheFirstSuccessEndsTheFirstLoad() {
        val viewModel = DefaultDataReloadableViewModel()
        var runs = 0
        // The block emits its run count and returns whether runs reached 2. Run 1 returns false
        // and leaves firstLoad false; the reload's run 2 returns true and ends the first load.
        val data = viewModel.reloadableLiveData<Int> { runs++; emit(runs); runs >= 2 }.values()
        val firstLoad = viewModel.firstLoad.values()
        idle()
        assertEquals(listOf(1), data)
        assertEquals(listOf(false), firstLoad)
        viewModel.reloadData()
        idle()
        assertEquals(listOf(1, 2), data)
        assertEquals(listOf(false, true), firstLoad)

        // a configuration change newer than the last reload reloads once, through the screen
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = Screen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        var loaded = 0
        val configuration = ConfigurationObserver(ApplicationProvider.getApplicationContext())
        with(screen) {
            // viewModel has already finished its first load, so loaded becomes 1. The
            // configuration hook reloads it once more, which emits 3 and sets lastReload to the
            // observer's latest change.
            onDataLoaded(viewModel) { loaded++ }
            reloadDataOnConfigChanges(viewModel, configuration)
        }
        // a view model still loading tells the screen only once its first load ends
        val loading = DefaultDataReloadableViewModel()
        var loadingLoaded = 0
        with(screen) { onDataLoaded(loading) { loadingLoaded++ } }
        idle()
        assertEquals(0, loadingLoaded)
        loading.firstLoadFinished()
        idle()
        assertEquals(1, loadingLoaded)
        idle()
        assertEquals(1, loaded)
        assertEquals(listOf(1, 2, 3), data)
        assertEquals(configuration.configurationChanges.value, viewModel.lastReload)
        // With lastReload at Instant.MAX no change can be newer, so the broadcast below triggers
        // no reload and data keeps its three values.
        viewModel.lastReload = Instant.MAX
        configuration.onReceive(activity, android.content.Intent())
        idle()
        assertEquals(listOf(1, 2, 3), data)
    }

    @Test
    fun loadingRetriesWithGrowingWaitsUntilItSucceeds() {
        val calls = mutableListOf<Unit>()
        val values = loadOrRetryWithBackoff {
            calls += Unit
            if (calls.size < 3) Either.Left(Failure.NetworkError("down")) else Either.Right("up")
        }.values()
        idle()
        assertEquals(1, calls.size)
        // The first call failed, and a failure emits nothing.
        assertNull(values.firstOrNull())
        // Trace: call 1 fails at once, call 2 comes 1,000 ms later and fails, and call 3 comes
        // 2,000 ms after that, so the wait doubles; only the success is emitted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(2, calls.size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999))
        assertEquals(2, calls.size)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(3, calls.size)
        assertEquals(listOf("up"), values)
    }
}
