/*
 * Exercises the sleep timer and the wake-up alarm through their screens and the shadowed
 * AlarmManager. Choices are made in the open dialog with pick(). goOff() fires the scheduled
 * PendingIntent by hand and passes the resulting AudioService start to the running service.
 * launchedBy() captures the coroutine a click starts, so a test can check that it ends when its
 * dialog is dismissed. The tests cover setting, cancelling and expiring the sleep timer; storing,
 * showing, firing and rescheduling the wake-up alarm, including after boot; and keeping the stored
 * days when the days dialog is cancelled.
 */
package com.lordetia.rac

import android.app.AlarmManager
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lordetia.audioplayer.player.AudioService
import com.lordetia.rac.domain.MediaManager.PlayerState
import com.lordetia.rac.presentation.AlarmActivity
import com.lordetia.rac.presentation.ExpandedPlayerLiveActivity
import com.lordetia.rac.presentation.profile.ProfileFragment
import host.runningService
import java.time.LocalTime
import java.time.ZonedDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import standin.MediaStandIn

/** The sleep timer and the wake-up alarm: what they schedule and what happens when they go off. */
@RunWith(AndroidJUnit4::class)
class TimersTest {
    private val app = ApplicationProvider.getApplicationContext<RacApp>()
    private val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val alarms = shadowOf(alarmManager)

    private fun dialog(): Dialog {
        // Dialogs appear after asynchronous work, so this waits for one to be showing before
        // returning the latest.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /** Taps the [which] entry of the open list dialog. */
    private fun pick(vararg which: Int) {
        val list = (dialog() as AlertDialog).listView
        // Each index is clicked with the view the adapter gives for it, with the position used as
        // the id; in a multi-choice list each click toggles one entry, so pick(0, 1, 2, 3, 4, 5,
        // 6) checks all seven days.
        which.forEach { list.performItemClick(list.adapter.getView(it, null, list), it, it.toLong()) }
    }

    /** The scheduled alarm goes off (and is no longer scheduled): its broadcast reaches AlarmReceiver, whose service start the system delivers. */
    private fun goOff() {
        // Earlier service starts are cleared so the check below only sees the start that this
        // alarm's broadcast causes.
        shadowOf(app).clearStartedServices()
        val alarm = alarms.peekNextScheduledAlarm()!!.operation!!
        // Cancelling before sending removes the alarm from the shadow's schedule, as a fired alarm
        // would be; a later peekNextScheduledAlarm then shows only what the app schedules in
        // response.
        alarmManager.cancel(alarm)
        alarm.send()
        idleUntil { shadowOf(app).peekNextStartedService() != null }
        // Robolectric records a started service's intent but does not run it, so the intent is
        // passed to the running AudioService's onStartCommand with start id 1.
        runningService(AudioService::class.java)!!.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
    }

    /** The one job that [act] launches in [owner]'s lifecycle scope. */
    private fun launchedBy(owner: LifecycleOwner, act: () -> Unit): Job {
        // The scope's current child jobs are recorded first; after [act], exactly one new child
        // must be left, or single() throws.
        val before = owner.lifecycleScope.coroutineContext.job.children.toSet()
        act()
        return (owner.lifecycleScope.coroutineContext.job.children - before).single()
    }

    /**
     * Reads the drawable's tint list by reflection and returns its default colour, or null when no
     * tint is reported.
     */
    private fun ImageView.tint() = ReflectionHelpers.callInstanceMethod<ColorStateList?>(drawable, "getTint")?.defaultColor

    @Test
    fun theSleepTimerIsSetFromTheProfileShownAndTurnedOffInThePlayerAndStopsPlaybackWhenItExpires() {
        val main = startedMain()
        val media = app.mediaManager
        idleUntil { media.currentState.value is PlayerState.Playing }
        main.profileRow(R.string.sleeper).performClick()
        // Entry 1 schedules the alarm about 600,000 ms (ten minutes) ahead; the check below allows
        // five seconds of drift.
        pick(1)
        idleUntil { alarms.peekNextScheduledAlarm() != null }
        val sleeper = alarms.peekNextScheduledAlarm()!!
        // The "stop" extra is what separates the sleep timer from the wake-up alarm, which carries
        // "media_url" instead.
        assertTrue(shadowOf(sleeper.operation!!).savedIntent.hasExtra("stop"))
        assertEquals(System.currentTimeMillis() + 600_000.0, sleeper.triggerAtTime.toDouble(), 5_000.0)

        // the player's toolbar shows it in red; "off" there cancels it
        val player = Robolectric.buildActivity(ExpandedPlayerLiveActivity::class.java, ExpandedPlayerLiveActivity.getCallingIntent(main)).setup().get()
        val icon = player.findViewById<ImageView>(R.id.sleep)
        idleUntil { icon.tint() == app.getColor(R.color.rac1_red) }
        icon.performClick()
        // Entry 0 is "off": it removes the scheduled alarm and the red tint together.
        pick(0)
        idleUntil { alarms.peekNextScheduledAlarm() == null && icon.tint() == null }

        icon.performClick()
        pick(2)
        idleUntil { alarms.peekNextScheduledAlarm() != null }
        goOff()
        idleUntil { media.currentState.value !is PlayerState.Playing }
        val profile = main.supportFragmentManager.findFragmentByTag("perfil") as ProfileFragment
        // After the timer has expired, the stored sleep option goes back to -1.
        idleUntil { runBlocking { profile.racAlarmManager.sleeperOption.first() } == -1 }

        // the choice closed with back leaves nothing waiting on it
        val row = main.profileRow(R.string.sleeper)
        // The click's coroutine waits for the choice; cancelling the dialog must let it complete
        // rather than leave it suspended.
        val asking = launchedBy(main) { row.performClick() }
        dialog().cancel()
        idleUntil { asking.isCompleted }
    }

    @Test
    fun theWakeUpAlarmIsStoredScheduledStartsTheLiveStreamAndIsScheduledAgainAfterBoot() {
        val main = startedMain()
        var screen = main.profileRow(R.string.alarm).performClick().let { Robolectric.buildActivity(AlarmActivity::class.java, shadowOf(app).nextStartedActivity).setup().get() }
        // Seconds and nanoseconds are zeroed because the picker sets only hours and minutes, and
        // LocalTime.toString() then gives "HH:mm", for example "09:15", as the label shows it.
        val time = LocalTime.now().plusHours(2).withSecond(0).withNano(0)
        screen.findViewById<View>(R.id.set_time).performClick()
        (dialog() as TimePickerDialog).run {
            updateTime(time.hour, time.minute)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idleUntil { screen.findViewById<TextView>(R.id.alarm_time).text == time.toString() }
        screen.findViewById<View>(R.id.set_days).performClick()
        pick(0, 1, 2, 3, 4, 5, 6)
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        screen.findViewById<View>(R.id.alarm_switch).performClick()
        idleUntil { alarms.peekNextScheduledAlarm() != null }
        // This is the next occurrence of the time: today, or tomorrow if the time has already
        // passed today. For example, at 23:00 the time is 01:00, which is before now on today's
        // date, so one day is added.
        val next = ZonedDateTime.now().with(time).let { if (it.isBefore(ZonedDateTime.now())) it.plusDays(1) else it }
        val wakeUp = alarms.peekNextScheduledAlarm()!!
        // The trigger time is exact, in epoch milliseconds.
        assertEquals(next.toEpochSecond() * 1000, wakeUp.triggerAtTime)
        assertTrue(shadowOf(wakeUp.operation!!).savedIntent.hasExtra("media_url"))

        // shown again as stored
        screen.finish()
        screen = Robolectric.buildActivity(AlarmActivity::class.java, Intent(app, AlarmActivity::class.java)).setup().get()
        idleUntil { screen.findViewById<TextView>(R.id.alarm_time).text == time.toString() }
        assertEquals(app.getString(R.string.every_day), screen.findViewById<TextView>(R.id.alarm_days).text)
        assertTrue(screen.findViewById<android.widget.CompoundButton>(R.id.alarm_switch).isChecked)

        // it goes off: the live stream plays, and the repetition is set again
        app.mediaManager.stop()
        MediaStandIn.requests.clear()
        goOff()
        idleUntil { MediaStandIn.requests.any { it.startsWith("/media/live/livetres") } }
        // The alarm was fired early and repeats every day, so its next occurrence is still `next`.
        idleUntil { alarms.peekNextScheduledAlarm()?.triggerAtTime == next.toEpochSecond() * 1000 }

        // a restart clears the alarms; the boot broadcast sets the repetition again
        alarmManager.cancel(alarms.peekNextScheduledAlarm()!!.operation!!)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idleUntil { alarms.peekNextScheduledAlarm()?.triggerAtTime == next.toEpochSecond() * 1000 }
    }

    @Test
    fun cancellingTheRepeatDaysKeepsTheStoredDays() {
        val screen = Robolectric.buildActivity(AlarmActivity::class.java, Intent(app, AlarmActivity::class.java)).setup().get()
        screen.findViewById<View>(R.id.set_days).performClick()
        // Sunday to Saturday are checked, or two days at least, and then discarded: the stored day
        // mask must stay 0 and the label must stay "never".
        pick(0, 6)
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idleUntil { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals(0, runBlocking { screen.racAlarmManager.wakeUpAlarms.first() }.daysOfWeek.mDays)
        assertEquals(app.getString(R.string.never), screen.findViewById<TextView>(R.id.alarm_days).text)

        // closed with back: nothing is left waiting on the dialog, and the days stay
        val asking = launchedBy(screen) { screen.findViewById<View>(R.id.set_days).performClick() }
        pick(0, 6)
        dialog().cancel()
        idleUntil { asking.isCompleted }
        assertEquals(0, runBlocking { screen.racAlarmManager.wakeUpAlarms.first() }.daysOfWeek.mDays)
    }
}
