/*
 * Lets the user pick a sleep timer from a single-choice dialog, passes the chosen delay and index
 * to the alarm manager, and posts an analytics event. The dialog position is used directly as an
 * index into sleepTimes.
 */
package com.lordetia.rac.presentation

import android.content.Context
import com.lordetia.rac.R
import com.lordetia.rac.domain.Analytic
import com.lordetia.rac.domain.PostAnalyticUseCase
import com.lordetia.rac.domain.RacAlarmManager
import com.lordetia.rac.utils.createSingleChoiceDialog
import com.lordetia.rac.utils.formatDuration
import com.lordetia.rac.utils.sleepTimes
import java.time.Duration
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class SleeperDelegate @Inject constructor(
    val racAlarmManager: RacAlarmManager,
    val postAnalyticUseCase: PostAnalyticUseCase
) {
    suspend fun setupSleeper(context: Context): Int {
        // Falls back to -1 when the flow completes without emitting a value.
        val option = racAlarmManager.sleeperOption.firstOrNull() ?: -1
        val options = sleepTimes.mapIndexed { index, seconds ->
            // The first entry turns the sleeper off
            if (index == 0) {
                context.getString(R.string.sleeper_disable)
            } else {
                formatDuration(context, Duration.ofSeconds(seconds))
            }
        }

        // Options has one entry per sleepTimes entry, so a returned index maps straight onto
        // sleepTimes. A value of -1 means nothing was chosen.
        val which = context.createSingleChoiceDialog(R.string.finish_at, options, option)

        if (which != -1) {
            val delay = sleepTimes[which]

            racAlarmManager.setSleeperTimer(delay, which)

            // Conversion truncates, so for example 90 seconds is reported as 1 minute.
            val minutes = TimeUnit.SECONDS.toMinutes(delay)
            reportSleeper(minutes)
        }

        return which
    }

    private fun reportSleeper(duration: Long) {
        // Launched in a new MainScope, so setupSleeper returns without waiting for the post to
        // finish.
        MainScope().launch {
            postAnalyticUseCase.post(Analytic.Event("set_sleeper", "duration" to duration))
        }
    }
}
