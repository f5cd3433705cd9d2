/*
 * Checks the splash screen's start path. A splash that is paused, stopped and destroyed right
 * after setup must open nothing, even after twenty idle seconds. A splash left running must store
 * a user id, save the fetched properties and start MainActivity. The saved live URL is compared
 * without its last two characters because the chosen stream ends in a two-character variant
 * suffix, for example "livetres-a".
 */
package com.lordetia.rac

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import host.World
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class StartTest {
    @Test
    fun splashStoresTheUserIdFetchesThePropertiesAndOpensMain() {
        val app = ApplicationProvider.getApplicationContext<RacApp>()
        // a splash left (back) before its start is through opens nothing
        Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop().destroy()
        // Twenty rounds of one idle second on the main looper, each followed by a short real
        // sleep, give delayed and background work time to run before checking that nothing
        // started.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(50) }
        assertNull(shadowOf(app).peekNextStartedActivity())

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        runBlocking {
            assertNotNull(splash.racPersistence.userUniqueId.first())
            // the remote config default picks the "livetres" list of streams
            assertEquals(World.server.url + "/media/live/livetres", splash.racPersistence.getProperties().first().live.dropLast(2))
        }
    }
}
