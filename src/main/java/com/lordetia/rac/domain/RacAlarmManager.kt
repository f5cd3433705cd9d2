/*
 * Schedules two exact broadcast alarms aimed at AlarmReceiver and keeps their settings in a
 * Preferences DataStore named "alarms". One is a wake-up alarm that carries a live media URI. The
 * other is a sleeper alarm flagged with a "stop" extra. Stored values reach callers through the
 * wakeUpAlarms and sleeperOption flows. Scheduling methods take the first value from those flows,
 * work out the trigger time and register the alarm. Several writes to the activated flag run in
 * GlobalScope, so they can finish after the calling suspend function has returned.
 */
package com.lordetia.rac.domain

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.android.exoplayer2.util.Util
import com.lordetia.rac.AlarmReceiver
import com.lordetia.rac.domain.models.DaysOfWeek
import com.lordetia.rac.domain.models.WakeUpAlarmTimes
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class RacAlarmManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getPropertiesUseCase: GetPropertiesUseCase,
) {

    /**
     * The delegate gives one DataStore per Context for the "alarms" file. Hilt's Singleton scope
     * keeps a second instance of this class from declaring another delegate for the same file.
     */
    private val Context.innerDataStore: DataStore<Preferences> by preferencesDataStore(name = "alarms")
    private val dataStore get() = context.innerDataStore
    private val alarmMgr: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    // Define keys for storing alarm-related data in DataStore
    private val DAYS_OF_WEEK = intPreferencesKey("days_of_week")
    private val ALARM_ACTIVATED = booleanPreferencesKey("alarm_on")
    /**
     * The time is stored as nanoseconds of the day, so 07:30 is saved as 27,000,000,000,000. A
     * missing value reads back as midnight.
     */
    private val LOCAL_TIME_NANOS = longPreferencesKey("local_time")
    private val SLEEPER_INDEX = intPreferencesKey("sleeper_index")

    // Flow of WakeUpAlarmTimes constructed from stored DataStore values
    val wakeUpAlarms: Flow<WakeUpAlarmTimes> = dataStore.data.map { prefs ->
        WakeUpAlarmTimes(
            prefs[ALARM_ACTIVATED] ?: false,
            LocalTime.ofNanoOfDay(prefs[LOCAL_TIME_NANOS] ?: 0),
            DaysOfWeek(prefs[DAYS_OF_WEEK] ?: 0)
        )
    }

    // Flow of sleeper option (-1 if not set)
    val sleeperOption: Flow<Int> = dataStore.data.map { prefs ->
        prefs[SLEEPER_INDEX] ?: -1
    }

    /**
     * Request code 110 keeps this PendingIntent distinct from the wake-up one (111). Cancelling
     * either alarm therefore leaves the other in place.
     */
    private val sleepIntent: PendingIntent =
        with(Intent(context, AlarmReceiver::class.java)) {
            putExtra("stop", true)
            // FLAG_IMMUTABLE only exists from API 23, so older devices get FLAG_UPDATE_CURRENT
            // alone.
            val flag = if (Util.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
            PendingIntent.getBroadcast(context, 110, this, flag)
        }

    /**
     * This is rebuilt on every call so it carries the current live URL. Intent matching ignores
     * extras, so cancelAlarm still matches the alarm that setAlarm registered.
     */
    private suspend fun startIntent(): PendingIntent =
        with(Intent(context, AlarmReceiver::class.java)) {
            val mProps = getPropertiesUseCase.get()
            putExtra("media_url", Uri.parse(mProps.live))
            val flag = if (Util.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
            PendingIntent.getBroadcast(context, 111, this, flag)
        }

    // Sets a sleeper alarm to trigger after a given number of seconds
    suspend fun setSleeperTimer(seconds: Long, idx: Int) {
        // A negative duration is treated as a request to stop the sleeper alarm.
        if (seconds < 0) {
            cancelSleeperTimer()
            return
        }
        val instant = Instant.now().plus(seconds, ChronoUnit.SECONDS)
        Timber.d("Setting sleep alarm to fire at ${instant.atZone(ZoneId.systemDefault())}")
        alarmMgr.setExact(AlarmManager.RTC_WAKEUP, instant.toEpochMilli(), sleepIntent)
        dataStore.edit { prefs ->
            prefs[SLEEPER_INDEX] = idx
        }
    }

    // Cancels the current sleeper alarm
    suspend fun cancelSleeperTimer() {
        Timber.d("Cancelling sleeper alarm")
        alarmMgr.cancel(sleepIntent)
        dataStore.edit { prefs ->
            prefs[SLEEPER_INDEX] = -1
        }
    }

    // Reschedules a repeating alarm, or a one-shot alarm after boot; otherwise deactivates it
    @SuppressLint("MissingPermission")
    suspend fun checkForRepetition(fromBoot: Boolean) {
        // Nothing happens if the store emits no value. Repeating days always reschedule. A
        // one-shot alarm is re-registered only after boot and only while still marked active;
        // otherwise it is marked inactive.
        wakeUpAlarms.firstOrNull()?.let { wua ->
            if (wua.daysOfWeek.isRepeatSet()) {
                setNextAlarm()
            } else {
                if (fromBoot && wua.activated) {
                    setNextAlarm()
                } else dataStore.edit { prefs -> prefs[ALARM_ACTIVATED] = false }
            }
        }
    }

    // Save wake-up alarm preferences to DataStore
    suspend fun storeAlarms(wakeUpAlarmTimes: WakeUpAlarmTimes) {
        // This leaves the activated flag unchanged. Callers turn the alarm on with setNextAlarm or
        // saveAlarmState.
        dataStore.edit { prefs ->
            prefs[DAYS_OF_WEEK] = wakeUpAlarmTimes.daysOfWeek.mDays
            prefs[LOCAL_TIME_NANOS] = wakeUpAlarmTimes.time.toNanoOfDay()
        }
    }

    // Activates and schedules the next wake-up alarm based on stored preferences
    @SuppressLint("MissingPermission")
    suspend fun setNextAlarm() {
        // The flag is written before the read below, so the emitted WakeUpAlarmTimes already shows
        // the alarm as activated.
        dataStore.edit { prefs ->
            prefs[ALARM_ACTIVATED] = true
        }
        wakeUpAlarms.firstOrNull()?.let { setAlarm(it) }
    }

    // Saves the current alarm state (on or off)
    suspend fun saveAlarmState(enabled: Boolean) {
        dataStore.edit { prefs -> prefs[ALARM_ACTIVATED] = enabled }
    }

    // Schedules an exact alarm based on provided WakeUpAlarmTimes
    @SuppressLint("MissingPermission")
    private suspend fun setAlarm(wakeUpAlarmTimes: WakeUpAlarmTimes) {
        // A null next time, or one already in the past, schedules nothing. The activated flag
        // written earlier then stays true.
        wakeUpAlarmTimes.nextAlarmTime?.let {
            if (!it.isBefore(ZonedDateTime.now())) {
                Timber.d("Setting alarm for $it")
                // Because of this launch, the function returns before the alarm is registered.
                GlobalScope.launch {
                    // Converting whole seconds drops any fraction. For example, a time at 10.5 s
                    // past the minute triggers at the 10 s mark.
                    alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, it.toEpochSecond() * 1000, startIntent())
                    dataStore.edit { prefs -> prefs[ALARM_ACTIVATED] = true }
                }
            }
        }
    }

    // Cancels the scheduled alarm and marks it as inactive
    @SuppressLint("MissingPermission")
    suspend fun cancelAlarm() {
        Timber.d("Cancelling wake-up alarm")
        GlobalScope.launch {
            // The cancel works because the rebuilt intent has the same receiver and request code
            // as the scheduled one.
            alarmMgr.cancel(startIntent())
            dataStore.edit { prefs -> prefs[ALARM_ACTIVATED] = false }
        }
    }

    /**
     * This reset makes sleeperOption report -1 after every process start. Any sleeper alarm
     * already pending with the system is not cancelled here.
     */
    init {
        // Reset the sleeper index when initializing the manager
        GlobalScope.launch {
            dataStore.edit { prefs ->
                prefs[SLEEPER_INDEX] = -1
            }
        }
    }
}
