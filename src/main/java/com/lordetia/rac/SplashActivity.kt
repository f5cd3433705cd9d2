/*
 * Shows the splash screen and runs the app's start sequence, first waiting for DevConfigActivity
 * to return on debuggable builds. The sequence makes sure a user unique id is stored, refreshes
 * remote config and properties within a 10-second cap, keeps the splash up for at least 300 ms,
 * then opens MainActivity with any "url" extra and finishes.
 */
package com.lordetia.rac

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.lordetia.rac.domain.FetchPropertiesUseCase
import com.lordetia.rac.domain.GetPlayingNowUseCase
import com.lordetia.rac.domain.RacPersistence
import com.lordetia.rac.domain.RemoteConfig
import com.lordetia.rac.presentation.DevConfigActivity
import com.inqbarna.rac.core.domain.BaseUseCase
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity(R.layout.activity_splash) {
    @Inject
    lateinit var racPersistence: RacPersistence

    @Inject
    lateinit var fetchPropertiesUseCase: FetchPropertiesUseCase

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var getPlayingNowUseCase: GetPlayingNowUseCase

    /**
     * Registered when the activity is constructed, as the result API requires. The callback
     * ignores the result code, so closing DevConfigActivity in any way still starts the app.
     */
    private val resultContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        mainBlock()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Debuggable builds choose the environment and live stream first.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            resultContract.launch(Intent(this, DevConfigActivity::class.java))
        } else {
            mainBlock()
        }
    }

    private fun mainBlock() {
        // Tied to this screen, so leaving it before the start is through opens nothing.
        lifecycleScope.launch {
            setUserUniqueId()
            val startTime = System.currentTimeMillis()
            val timeout = TimeUnit.SECONDS.toMillis(10)
            // The properties fetch runs only after the config fetch returns. If both together take
            // over 10 s, the rest is cancelled and the start carries on anyway.
            withTimeoutOrNull(timeout) {
                remoteConfig.fetchAndActivateNow()
                fetchPropertiesUseCase.invoke(BaseUseCase.NoParam)
            }
            val endTime = System.currentTimeMillis()
            // Keep the splash visible for at least 300 ms
            if (endTime - startTime < 300) {
                // For example, if 120 ms have passed, this waits another 180 ms.
                delay(300 - (endTime - startTime))
            }
            startActivity(
                MainActivity.getCallingIntent(
                    this@SplashActivity,
                    intent.getStringExtra("url")
                )
            )
            finish()
        }
    }

    private suspend fun setUserUniqueId() {
        // Takes the stored value once, so an existing id is kept across launches and a new one is
        // made only when none is stored.
        if (racPersistence.userUniqueId.first() != null)
            return

        val uuid = UUID.randomUUID().toString()
        racPersistence.saveUserUniqueId(uuid)
    }
}
