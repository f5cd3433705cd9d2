/*
 * Shows a dialog that turns TV sync on or off for either the main or the alternative live, chosen
 * by the boolean that newInstance stores in the arguments. The switch writes its state to
 * MediaManager and restarts the live. Two flows, collected in lifecycleScope, keep the views
 * current: the stored burst time drives its label, and the player state toggles the loading and
 * loaded views and the confirm button's background. The plus and minus buttons step the burst
 * time, keep it between MIN_BURST_TIME and the remote-config maximum, and restart the live after a
 * pause that each new press resets.
 */
package com.lordetia.rac.presentation

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lordetia.rac.R
import com.lordetia.rac.databinding.FragmentTvSyncDialogBinding
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.domain.RacPersistence
import com.lordetia.rac.domain.RemoteConfig
import com.inqbarna.rac.core.utils.visible
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TvSyncDialogFragment : Hilt_TvSyncDialogFragment() {

  @Inject
  lateinit var mediaManager: MediaManager

  @Inject
  lateinit var racPersistence: RacPersistence

  @Inject
  lateinit var remoteConfig: RemoteConfig

  private val binding: FragmentTvSyncDialogBinding by viewBinding()

  /**
   * Main-thread handler used to delay playLive after burst changes;
   * removeCallbacksAndMessages(null) drops every pending restart before a new one is posted.
   */
  private val syncHandler = Handler(Looper.getMainLooper())

  /**
   * When there are no arguments, an empty Bundle is read, so the flag is false and the main live
   * is used.
   */
  private val isAltLive: Boolean
    get() = (arguments ?: Bundle()).isAltLive

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    dialog?.window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    return super.onCreateDialog(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
      R.layout.fragment_tv_sync_dialog,
      parent,
      false
    )
  }

  override fun onResume() {
    // Re-applies visibility from the switch. The loading view shows only while sync is on and the
    // player is not yet Playing.
    binding.groupSetBurstTime.visible(binding.syncSwitch.isChecked)
    binding.audioSyncLoaded.visible(binding.syncSwitch.isChecked)
    binding.audioSyncLoading.visible(
      mediaManager.currentState.value !is MediaManager.PlayerState.Playing &&
        binding.syncSwitch.isChecked
    )
    super.onResume()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    dialog?.window?.setLayout(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )

    racPersistence.burstTime
      .onEach { burst ->
        val formattedBurst = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).format(burst)
        binding.burstTimeText.text = resources.getString(
          R.string.tv_sync_dialog_burst_time_text, formattedBurst
        )
      }
      .launchIn(lifecycleScope)

    // Read once per view creation; it is the upper bound that the add button applies.
    val tvSyncMaxDelay = remoteConfig.getTvSyncMaxDelay()

    mediaManager.currentState
      .onEach { state ->
        if (state is MediaManager.PlayerState.Playing) {
          binding.audioSyncLoading.visible(false)
          binding.audioSyncLoaded.visible(binding.syncSwitch.isChecked)
          val decimalFormat = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
          // first() suspends until burstTime emits, which is allowed because the onEach block is a
          // suspend lambda.
          binding.audioSyncLoadingText.text = resources.getString(R.string.tv_sync_audio_loaded,
            decimalFormat.format(racPersistence.burstTime.first())
          )
          binding.audioSyncButton.background =
            resources.getDrawable(R.drawable.rectangle_red_bg, null)
        } else {
          binding.audioSyncLoading.visible(binding.syncSwitch.isChecked)
          binding.audioSyncLoaded.visible(false)
          binding.audioSyncLoadingText.text =
            resources.getString(R.string.tv_sync_audio_loading)
          binding.audioSyncButton.background =
            resources.getDrawable(R.drawable.rectangle_light_gray_bg, null)
        }
      }
      .launchIn(lifecycleScope)

    binding.close.setOnClickListener {
      dismiss()
    }

    binding.dialogSubtitle.text = getString(
      if (isAltLive) {
        R.string.tv_sync_dialog_subtitle_mes_u
      } else {
        R.string.tv_sync_dialog_subtitle
      }
    )

    // Sets the stored state before the listener is attached, so this initial value does not call
    // the setter or playLive.
    binding.syncSwitch.isChecked = if (isAltLive) {
      mediaManager.isAltLiveTvSyncActivated
    } else {
      mediaManager.isLiveTvSyncActivated
    }.value

    binding.syncSwitch.setOnCheckedChangeListener { _, isChecked ->
      if (isAltLive) {
        mediaManager.setAltLiveTvSyncActivated(isChecked)
      } else {
        mediaManager.setLiveTvSyncActivated(isChecked)
      }
      binding.groupSetBurstTime.visible(isChecked)
      if (isChecked) {
        playLive()
      } else {
        binding.audioSyncLoaded.visible(false)
        binding.audioSyncLoading.visible(false)
        // After sync is turned off, the live restarts only if something is already playing; an
        // idle player stays idle.
        if (mediaManager.currentState.value is MediaManager.PlayerState.Playing) {
          playLive()
        }
      }
    }

    binding.addBurstTimeButton.setOnClickListener {
      lifecycleScope.launch {
        syncHandler.removeCallbacksAndMessages(null)
        // Example: a burst of 3.0 becomes 4.0; if the maximum were 3.5, 3.5 is stored instead.
        val newBurst = racPersistence.burstTime.first() + BURST_TIME_INTERVAL
        racPersistence.setBurstTime(if (newBurst > tvSyncMaxDelay) tvSyncMaxDelay else newBurst)
        // Restarts 800 ms after the last press. Repeated taps within that window cancel the
        // earlier post, so only one restart happens.
        syncHandler.postDelayed({
          playLive()
        }, 800)
      }
    }

    binding.reduceBurstTimeButton.setOnClickListener {
      lifecycleScope.launch {
        syncHandler.removeCallbacksAndMessages(null)
        val newBurst = racPersistence.burstTime.first() - BURST_TIME_INTERVAL
        // Example: 2.5 minus 1.0 gives 1.5, which is below 2.0, so 2.0 is stored.
        racPersistence.setBurstTime(if (newBurst < MIN_BURST_TIME) MIN_BURST_TIME else newBurst)
        syncHandler.postDelayed({
          playLive()
        }, 800)
      }
    }

    binding.audioSyncButton.setOnClickListener {
      // Confirms only once the player is Playing; taps made while it is still loading are ignored.
      if (mediaManager.currentState.value is MediaManager.PlayerState.Playing) dismiss()
    }
  }

  /** Plays the live this dialog syncs: the alternative one or the main one. */
  private fun playLive() {
    if (isAltLive) {
      mediaManager.playFromAltLive()
    } else {
      mediaManager.playFromLive()
    }
  }

  companion object {
    const val MIN_BURST_TIME = 2.0
    const val BURST_TIME_INTERVAL = 1.0

    fun newInstance(isAltLive: Boolean): TvSyncDialogFragment {
      val fragment = TvSyncDialogFragment()

      val args = Bundle()
      // Stores the flag through the private Bundle extension, under KeyIsAltLive.
      args.isAltLive = isAltLive
      fragment.arguments = args

      return fragment
    }

    private const val KeyIsAltLive = "com.rac1.alt-live"

    /**
     * When the key is absent, the getter returns false, meaning the main live.
     */
    private var Bundle.isAltLive: Boolean
      get() = getBoolean(KeyIsAltLive, false)
      set(value) {
        putBoolean(KeyIsAltLive, value)
      }
  }
}
