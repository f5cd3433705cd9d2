/*
 * Drives the main screen's bottom tabs with launchApp, open and opened. Each catalogue tab must
 * list its programs in a two-column grid, and tapping the second item must open
 * ProgramDetailActivity with that program. Detaching a tab's fragment must unregister its adapter,
 * even if the fragment is reattached and detached again while loading. Back from any tab returns
 * to EnDirecte, and back from EnDirecte finishes the activity.
 */
package com.lordetia.rac

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lordetia.rac.domain.models.Program
import com.lordetia.rac.presentation.AppTab
import com.lordetia.rac.presentation.ProgramDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The bottom navigation's tabs: the two program catalogues, and back. */
@RunWith(AndroidJUnit4::class)
class CataloguesTest {
    @Test
    fun bothCataloguesListTheirProgramsInGridsAndATapOpensTheProgram() {
        val main = launchApp(autoPlay = false)
        for ((tab, texts) in listOf(
            AppTab.ALaCarta to listOf("Bon dia, ciutat", "La tarda a casa", "Esports a fons", "La matinada"),
            AppTab.RACPlusOne to listOf("Cada dia, de 7 a 14 h", "Cada dia, de 20 a 24 h"),
        )) {
            val list = main.open(tab).findViewById<RecyclerView>(R.id.list)
            // getChildAt below reads laid-out views, so the test waits for those as well as the
            // adapter count.
            idleUntil { list.adapter?.itemCount == texts.size && list.childCount == texts.size }
            assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)
            // Compares children in order, which only works while every item fits on screen.
            assertEquals(texts, (0 until texts.size).map { list.getChildAt(it).findViewById<TextView>(R.id.program_title).text.toString() })
            list.getChildAt(1).performClick()
            val program = opened<ProgramDetailActivity>().intent.getParcelableExtra<Program>(ProgramDetailActivity.EXTRA_PROGRAM)!!
            // ALaCarta items show the title and RACPlusOne items the schedule, so each tab is
            // checked against the matching field.
            assertEquals(texts[1], if (tab == AppTab.ALaCarta) program.title else program.schedule)
        }
    }

    @Test
    fun aTabWhoseViewGoesLetsItsListGoAndStopsLoadingIntoIt() {
        val main = launchApp(autoPlay = false)
        val fragments = main.supportFragmentManager
        for (tab in listOf(AppTab.ALaCarta, AppTab.Profile)) {
            val list = main.open(tab).findViewById<RecyclerView>(R.id.list)
            val adapter = list.adapter!!
            idleUntil { adapter.itemCount > 0 }
            val fragment = fragments.findFragmentByTag(tab.tag)!!
            fragments.beginTransaction().detach(fragment).commitNow()
            // With the view gone, the RecyclerView must have let go of the adapter.
            assertFalse(adapter.hasObservers())
            // made again, and gone again while its programs load
            fragments.beginTransaction().attach(fragment).commitNow()
            fragments.beginTransaction().detach(fragment).commitNow()
            // Runs the looper for a further second of real time. The test passes only if nothing
            // throws while loading ends after the view is gone.
            val end = System.currentTimeMillis() + 1000
            idleUntil { System.currentTimeMillis() > end }
        }
    }

    @Test
    fun backFromAnyTabReturnsToLiveAndFromLiveCloses() {
        val main = launchApp(autoPlay = false)
        for (tab in listOf(AppTab.ALaCarta, AppTab.RACPlusOne, AppTab.Profile)) {
            val screen = main.open(tab)
            main.onBackPressedDispatcher.onBackPressed()
            idleUntil { !screen.isShown }
            // After back, the EnDirecte tab's view must be the one shown.
            assertTrue(main.supportFragmentManager.findFragmentByTag(AppTab.EnDirecte.tag)!!.requireView().isShown)
            assertFalse(main.isFinishing)
        }
        main.onBackPressedDispatcher.onBackPressed()
        // Back from EnDirecte itself must close the activity.
        assertTrue(main.isFinishing)
    }
}
