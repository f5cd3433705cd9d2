/*
 * Lets the user turn a wake-up alarm on or off, pick its time and its repeat days, and stores
 * every change through RacAlarmManager. The manager's wakeUpAlarms flow drives the screen: each
 * emission refreshes the switch and labels, then schedules or cancels the next alarm. Dialog
 * results are merged into the latest emitted value before being stored back, so they come round
 * again through that flow.
 */
package com.lordetia.rac.presentation

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.lordetia.rac.R
import com.lordetia.rac.databinding.AlarmsLayoutBinding
import com.lordetia.rac.domain.Analytic
import com.lordetia.rac.domain.PostAnalyticUseCase
import com.lordetia.rac.domain.RacAlarmManager
import com.lordetia.rac.domain.models.DaysOfWeek
import com.lordetia.rac.domain.models.WakeUpAlarmTimes
import com.lordetia.rac.utils.createMultiChoiceDialog
import com.lordetia.rac.utils.createTimePicker
import com.lordetia.rac.utils.weekDays
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalTime
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AlarmActivity : Hilt_AlarmActivity(R.layout.alarms_layout) {

    @Inject lateinit var postAnalyticUseCase: PostAnalyticUseCase
    @Inject lateinit var racAlarmManager: RacAlarmManager
    private val binding by viewBinding(AlarmsLayoutBinding::bind)
    /**
     * Assigned in onCreate before any listener can fire, and read by setRepetition and setTime as
     * the base value for their edits.
     */
    private lateinit var currentParams: StateFlow<WakeUpAlarmTimes?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Eagerly starts collecting at once with null as the initial value, so until the manager
        // first emits, edits build a new WakeUpAlarmTimes with default values for the other
        // fields.
        currentParams = racAlarmManager.wakeUpAlarms
            .stateIn(lifecycleScope, SharingStarted.Eagerly, null)
        currentParams
            .onEach { onParamsChanged(it) }
            .launchIn(lifecycleScope)

        // Changing isChecked in onParamsChanged also triggers this listener when the state
        // differs, so the loaded value is saved back once.
        binding.alarmSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            lifecycleScope.launch {
                racAlarmManager.saveAlarmState(isChecked)
            }
        }
        binding.alarmDays.setOnClickListener { openRepetitionDialog() }
        binding.setDays.setOnClickListener { openRepetitionDialog() }
        binding.alarmTime.setOnClickListener { openTimeDialog() }
        binding.setTime.setOnClickListener { openTimeDialog() }
    }

    private suspend fun onParamsChanged(wakeUpAlarms: WakeUpAlarmTimes?) {
        wakeUpAlarms?.apply {
            // Checked before the switch takes the new activated value, so the event is posted for
            // any emission that arrives while the switch is already on, including an edit of time
            // or days.
            if (binding.alarmSwitch.isChecked) reportAlarmSet()
            binding.alarmSwitch.isChecked = activated
            binding.alarmDays.text = daysOfWeek.toString(this@AlarmActivity, true)
            binding.alarmTime.text = time.toString()
        }

        // Also runs for the initial null value, using whatever state the switch has at that
        // moment.
        if (binding.alarmSwitch.isChecked) {
            racAlarmManager.setNextAlarm()
        } else {
            racAlarmManager.cancelAlarm()
        }
    }

    private suspend fun reportAlarmSet() {
        postAnalyticUseCase.post(Analytic.Event("set_alarm"))
    }

    private fun openTimeDialog() = lifecycleScope.launch {
        val time = this@AlarmActivity.createTimePicker()
        // When the picker yields null nothing is stored; otherwise first and second are passed to
        // LocalTime.of as hour and minute.
        time?.apply {
            setTime(LocalTime.of(first, second))
        }
    }

    private fun openRepetitionDialog() = lifecycleScope.launch {
        // Reads the manager's flow directly rather than currentParams; with no stored days the
        // dialog opens with all seven entries unchecked.
        val selectedDays = racAlarmManager.wakeUpAlarms.firstOrNull()?.daysOfWeek?.getBooleanArray()
            ?: BooleanArray(7)
        val days = weekDays(Locale.getDefault())
        val toSet = this@AlarmActivity.createMultiChoiceDialog(R.string.repeat, days, selectedDays)
        setRepetition(toSet)
    }

    private suspend fun setRepetition(days: BooleanArray) {
        val dayOfWeek = DaysOfWeek()
        dayOfWeek.set(days)
        // copy keeps the stored time and activated flag and replaces only the days.
        val wakeUpAlarmTimes = currentParams.value?.let {
            it.copy(daysOfWeek = dayOfWeek)
        } ?: WakeUpAlarmTimes(daysOfWeek = dayOfWeek)

        racAlarmManager.storeAlarms(wakeUpAlarmTimes)
    }

    private suspend fun setTime(time: LocalTime) {
        val wakeUpAlarmTimes = currentParams.value?.let {
            it.copy(time = time)
        } ?: WakeUpAlarmTimes(time = time)

        racAlarmManager.storeAlarms(wakeUpAlarmTimes)
    }
}
