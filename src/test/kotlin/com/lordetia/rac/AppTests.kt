package com.lordetia.rac

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.lordetia.rac.presentation.AppTab
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the app's main looper, in small steps of its clock, until [done] (20 s at most). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(1)
    }
}

/** The screen the app opened last, built from the intent it opened it with. */
inline fun <reified T : Activity> opened(): T {
    val app = ApplicationProvider.getApplicationContext<RacApp>()
    idleUntil { shadowOf(app).peekNextStartedActivity() != null }
    val intent = shadowOf(app).nextStartedActivity
    assertEquals(T::class.java.name, intent.component?.className)
    return Robolectric.buildActivity(T::class.java, intent).setup().get()
}

/**
 * The app started from the launcher, or with [splash] (as AppLinksHandler hands a link on), with
 * the profile's auto-play setting [autoPlay]: its main screen.
 */
fun launchApp(splash: Intent? = null, autoPlay: Boolean = true): MainActivity {
    val screen = Robolectric.buildActivity(SplashActivity::class.java, splash).setup().get()
    runBlocking { screen.racPersistence.setAutoPlayEnabled(autoPlay) }
    return opened()
}

/** The app started from its launcher to the main screen, with the player service connected. */
fun startedMain(): MainActivity {
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    return opened<MainActivity>().also { main -> idleUntil { (main.application as RacApp).mediaManager.mediaController != null } }
}

/** Taps the Profile tab and gives its row labelled [label]. */
fun MainActivity.profileRow(label: Int): View {
    val list = open(AppTab.Profile).findViewById<RecyclerView>(R.id.list)
    return (0 until list.adapter!!.itemCount).firstNotNullOf { i ->
        list.scrollToPosition(i)
        idleUntil { list.findViewHolderForAdapterPosition(i) != null }
        list.findViewHolderForAdapterPosition(i)!!.itemView.takeIf { it.findViewById<TextView>(R.id.label)?.text == getString(label) }
    }
}

/** Taps [tab] in the bottom navigation: the view of the tab's screen. */
fun MainActivity.open(tab: AppTab): View {
    findViewById<View>(tab.id).performClick()
    idleUntil { supportFragmentManager.findFragmentByTag(tab.tag)?.view != null }
    return supportFragmentManager.findFragmentByTag(tab.tag)!!.requireView()
}
