/*
 * Handles alarm broadcasts by routing on intent extras. A "stop" extra goes to the audio service
 * as a plain start and then cancels the sleeper timer. A "media_url" extra goes as a foreground
 * start and then calls checkForRepetition(false). Any other intent, including null, calls
 * checkForRepetition(true). The work runs in a coroutine on the IO dispatcher while goAsync holds
 * the broadcast open until finish.
 */
package com.lordetia.rac

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.lordetia.audioplayer.player.AudioService
import com.lordetia.rac.domain.RacAlarmManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class AlarmReceiver : Hilt_AlarmReceiver() {

    @Inject
    lateinit var racAlarmManager: RacAlarmManager

    /**
     * Each receiver instance owns its own Job and IO scope.
     */
    private val job = Job()
    private val scope = CoroutineScope(job + Dispatchers.IO)


    // this runs on the main thread of the application, so use goAsync to avoid ANRs
    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        val pendingResult: PendingResult = goAsync()
        scope.launch {
            try {
                when {
                    // "stop" is checked first, so an intent carrying both extras is handled as a
                    // sleeper alarm.
                    intent?.hasExtra("stop") == true -> {
                        Timber.d("Sleeper alarm received")
                        passIntentToService(context, intent, false)
                        // The alarm manager is called two seconds after the service start request.
                        delay(2000)
                        racAlarmManager.cancelSleeperTimer()
                    }
                    intent?.hasExtra("media_url") == true -> {
                        Timber.d("Wake-up alarm received")
                        passIntentToService(context, intent, true)
                        delay(2000)
                        racAlarmManager.checkForRepetition(false)
                    }
                    else -> {
                        Timber.d("Phone recently booted, resetting alarms")
                        racAlarmManager.checkForRepetition(true)
                    }
                }
            } finally {
                // Always call finish(), even if exception is thrown
                pendingResult.finish()
            }
        }
    }

    private fun passIntentToService(context: Context, intent: Intent?, isForegroundService: Boolean) {
        val service = Intent(context, AudioService::class.java).apply {
            // Every extra from the broadcast is copied. A null intent or one with no extras yields
            // a bare service intent.
            intent?.extras?.let { this.putExtras(it) }
        }
        // Only wake-up alarms pass true, so they alone use startForegroundService.
        if (isForegroundService) {
            ContextCompat.startForegroundService(context, service)
        } else {
            context.startService(service)
        }
    }
}
