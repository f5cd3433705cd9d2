/*
 * Lets the user pick the API environment and the live stream option. onCreate reads the stored
 * choices in a coroutine and checks the matching radio buttons. Accept maps the checked buttons
 * back to Environment and Live, then stores them with the remote config's alternate live. It then
 * pushes all three into configInitializer, returns RESULT_OK and finishes.
 */
package com.lordetia.rac.presentation

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.lordetia.rac.R
import com.lordetia.rac.data.ConfigInitializer
import com.lordetia.rac.data.Environment
import com.lordetia.rac.databinding.ActivityDevConfigBinding
import com.lordetia.rac.domain.Live
import com.lordetia.rac.domain.RacPersistence
import com.lordetia.rac.domain.RemoteConfig
import com.lordetia.rac.utils.parseEnvironmentFromDomain
import com.lordetia.rac.utils.parseLiveFromString
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Chooser of the API environment and the live stream. It shows the stored choice; accepting
 * stores the new one, applies it to the config and returns.
 */
@AndroidEntryPoint
class DevConfigActivity : Hilt_DevConfigActivity(R.layout.activity_dev_config) {
    /**
     * Set by the Hilt base during super.onCreate(), so these fields must not be read before that
     * call.
     */
    @Inject
    lateinit var configInitializer: ConfigInitializer

    @Inject
    lateinit var racPersistence: RacPersistence

    @Inject
    lateinit var remoteConfig: RemoteConfig

    private val binding by viewBinding(ActivityDevConfigBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // first() takes only the currently stored value; any parsed environment other than Biz
            // checks the cat button.
            val environment = parseEnvironmentFromDomain(racPersistence.environmentChooserEnv.first())
            binding.environmentGroup.check(if (environment == Environment.Biz) R.id.biz else R.id.cat)
            // A live option without a button of its own is the remote config's choice.
            binding.liveGroup.check(
                when (racPersistence.environmentChooserLive.first()?.let { parseLiveFromString(it) }) {
                    Live.Live -> R.id.live
                    Live.LiveAndroid -> R.id.live_android
                    else -> R.id.live_firebase
                }
            )
        }
        binding.accept.setOnClickListener {
            // Any checked id other than biz, including none, saves Cat.
            val environment = if (binding.environmentGroup.checkedRadioButtonId == R.id.biz) Environment.Biz else Environment.Cat
            // With the firebase button or nothing checked, live falls back to
            // remoteConfig.getLive() at click time.
            val live = when (binding.liveGroup.checkedRadioButtonId) {
                R.id.live -> Live.Live
                R.id.live_android -> Live.LiveAndroid
                else -> remoteConfig.getLive()
            }
            val altLive = remoteConfig.getAltLive()
            // Values are saved before they are applied, and the screen finishes only after both
            // steps; destroying the activity first cancels the rest.
            lifecycleScope.launch {
                racPersistence.saveEnvironmentChooserOptions(environment, live, altLive)
                configInitializer.setEnvironment(environment)
                configInitializer.setLive(live)
                configInitializer.setAltLive(altLive)
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
