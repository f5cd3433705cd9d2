/*
 * Cancels the sleeper timer when the player service is destroyed.
 */
package com.lordetia.rac.di

import com.lordetia.audioplayer.ServiceDestroyedCallback
import com.lordetia.rac.domain.RacAlarmManager

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

internal class SleeperStopCallback(private val alarmManager: RacAlarmManager): ServiceDestroyedCallback
{
    override fun onServiceDestroyed()
    {
        // Launched in GlobalScope so the cancellation outlives the destroyed service and the
        // callback returns at once.
        GlobalScope.launch {
            Timber.i("Ensure sleeper is stopped")
            alarmManager.cancelSleeperTimer()
        }
    }
}
