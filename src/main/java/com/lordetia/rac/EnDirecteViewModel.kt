/*
 * Supplies the list of programs playing now as a repeating flow, and takes the user through the
 * notification permission request. The flow fetches through the injected use case, logs failures
 * and emits successes. The permission check chooses between a rationale dialog and a direct
 * request, then hands the permission string to the caller's launcher.
 */
package com.lordetia.rac

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lordetia.rac.domain.GetPlayingNowUseCase
import com.lordetia.rac.domain.models.Program
import com.lordetia.rac.utils.showAlertDialog
import com.inqbarna.rac.core.domain.invoke
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.utils.activity

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

import timber.log.Timber

class EnDirecteViewModel @Inject constructor(private val getPlayingNow: GetPlayingNowUseCase) : ViewModel() {

    // Polls the program playing now once a minute
    val currentProgram: Flow<List<Program>> = flow<List<Program>> {
        // This is a cold flow, so each collector runs its own loop. The loop ends only when the
        // collecting coroutine is cancelled, at delay or emit.
        do {
            // A Left is only logged, so a failed fetch emits nothing and collectors keep the last
            // list until the next attempt.
            when (val errorOrData = getPlayingNow()) {
                is Either.Left -> Timber.e("MainViewModel. Couldn't load current program info. ${errorOrData.a.errorMessage}")
                is Either.Right -> emit(errorOrData.b)
            }
            delay(60000L)
        } while (true)
    }

    fun checkNotificationPermission(context: Context, launcher: ActivityResultLauncher<String>) {
        viewModelScope.launch {
            // Nothing happens below API 33, where this permission does not exist, or when the
            // permission is already granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                // When the system says a rationale is due, the dialog explains first, and the
                // request is launched only if its callback reports true.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        context.activity() as Activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    context.showAlertDialog(
                        context.getString(R.string.notifications_permission_dialog_title),
                        context.getString(R.string.notifications_permission_dialog_body)
                    ) {
                        if (it) launchNotificationPermission(launcher)
                    }
                } else {
                    launchNotificationPermission(launcher)
                }
            }
        }
    }

    private fun launchNotificationPermission(launcher: ActivityResultLauncher<String>) {
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
