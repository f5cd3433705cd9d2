/*
 * Hosts the main screen: a bottom navigation that swaps tab fragments, playback started from a
 * "url" extra or by autoplay, and in-app update handling. onCreate wires the update status, the
 * tab listener and back handling, selects the live tab, then runs processDeeplink. processDeeplink
 * turns the intent's url into a PlaybackKind through extractPlaybackFromDeepLink.
 * askBeforePlayIfNeeded may ask for confirmation, and play then starts it through MediaManager.
 * Tab fragments are found by AppTab.tag and hidden or shown rather than replaced, and remote
 * Properties are cached in lastProperties.
 */
package com.lordetia.rac

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.lordetia.rac.databinding.ActivityMainBinding
import com.lordetia.rac.domain.Analytic
import com.lordetia.rac.domain.FetchPodcastUseCase
import com.lordetia.rac.domain.GetPropertiesUseCase
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.domain.PlaybackKind
import com.lordetia.rac.domain.PostAnalyticUseCase
import com.lordetia.rac.domain.Properties
import com.lordetia.rac.domain.RacPersistence
import com.lordetia.rac.presentation.ALaCartaFragment
import com.lordetia.rac.presentation.AppTab
import com.lordetia.rac.presentation.LiveFragment
import com.lordetia.rac.presentation.RacMes1Fragment
import com.lordetia.rac.presentation.profile.ProfileFragment
import com.lordetia.rac.utils.InAppUpdatesProcessor
import com.lordetia.rac.utils.extractPlaybackKindFromUrl
import com.lordetia.rac.utils.isExternalUrl
import com.lordetia.rac.utils.openCustomTabs
import com.inqbarna.rac.core.functional.Either
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.didomi.sdk.Didomi
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(R.layout.activity_main) {

    @Inject
    lateinit var mediaManager: MediaManager

    @Inject
    lateinit var getPropertiesUseCase: GetPropertiesUseCase

    @Inject
    lateinit var fetchPodcastUseCase: FetchPodcastUseCase

    @Inject
    lateinit var postAnalyticUseCase: PostAnalyticUseCase

    @Inject
    lateinit var inAppUpdatesProcessor: InAppUpdatesProcessor

    @Inject
    lateinit var persistence: RacPersistence

    private val binding: ActivityMainBinding by viewBinding(ActivityMainBinding::bind)
    /**
     * Filled on the first getProperties call and reused for the rest of this instance's life; if
     * the use case throws, it stays null and the next call tries again.
     */
    private var lastProperties: Properties? = null

    private suspend fun getProperties(): Properties {
        if (lastProperties == null) {
            lastProperties = getPropertiesUseCase.get()
        }
        return lastProperties!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Didomi.getInstance().setupUI(this)
        // Only on first creation, so recreation does not repeat the update check. Each instance
        // follows the install status, so an update downloading across a recreation is still seen.
        if (savedInstanceState == null) {
            inAppUpdatesProcessor.checkAppUpdateAvailability(this)
        }
        inAppUpdatesProcessor.installStatus.onEach {
            when (it) {
                InAppUpdatesProcessor.Status.Downloading -> Toast.makeText(this, R.string.downloading_update, Toast.LENGTH_LONG).show()
                InAppUpdatesProcessor.Status.Downloaded -> inAppUpdatesProcessor.completeUpdate()
                else -> Unit
            }
        }.launchIn(this.lifecycleScope)
        // Returning true keeps the tapped item selected even when no AppTab matches its id. In
        // that case no tab is shown.
        binding.bottomNav.setOnItemSelectedListener { item ->
            AppTab.entries.find { it.id == item.itemId }?.also { showTab(it) }
            true
        }
        // Setting the selected id goes through the listener above, so the live tab is shown by
        // showTab. After recreation, its restored fragment is found by tag rather than added
        // again.
        selectDirecteTab()
        // Back from any other tab returns to the live tab; back on the live tab closes the
        // activity.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.bottomNav.selectedItemId != AppTab.EnDirecte.id) {
                    selectDirecteTab()
                } else {
                    finish()
                }
            }
        })
        // Runs on every onCreate with the intent the activity was started with.
        processDeeplink()
    }

    override fun onResume() {
        super.onResume()
        inAppUpdatesProcessor.register(this)
    }

    override fun onPause() {
        // Unregistered before super.onPause, pairing with the register call in onResume.
        inAppUpdatesProcessor.unregister()
        super.onPause()
    }

    private fun selectDirecteTab() {
        binding.bottomNav.selectedItemId = AppTab.EnDirecte.id
    }

    private fun processDeeplink() {
        lifecycleScope.launch {
            // Null covers a missing url, an external url already opened in a custom tab, and the
            // autoplay path, so nothing more is played.
            val playbackKind = extractPlaybackFromDeepLink() ?: return@launch
            askBeforePlayIfNeeded(kind = playbackKind)
        }
    }

    private fun askBeforePlayIfNeeded(kind: PlaybackKind) {
        // Only the Playing state asks first; "no" just closes the dialog and leaves the current
        // playback running.
        if (mediaManager.currentState.value is MediaManager.PlayerState.Playing) {
            AlertDialog.Builder(this)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(R.string.stop_current)
                .setPositiveButton(R.string.yes) { _: DialogInterface, _: Int ->
                    play(kind = kind)
                }
                .setNegativeButton(R.string.no, null)
                .create()
                .show()
        } else {
            play(kind = kind)
        }
    }

    private fun play(kind: PlaybackKind) {
        lifecycleScope.launch {
            when (kind) {
                is PlaybackKind.Podcast -> when (val result = fetchPodcastUseCase(
                    FetchPodcastUseCase.Params(
                        podcast = kind
                    )
                )) {
                    is Either.Left -> {
                        // A failed podcast fetch is only logged; nothing starts playing and the
                        // user sees nothing.
                        Timber.tag("DeepLinking").e("${result.a}")
                    }

                    is Either.Right -> {
                        val podcast = result.b
                        Timber.tag("DeepLinking").d("Program extracted from DeepLink: $podcast")
                        mediaManager.playFromPodcast(podcast)
                    }
                }

                is PlaybackKind.Live -> mapToUri(kind)?.let {
                    mediaManager.playFromLive(null)
                }

                is PlaybackKind.AlternativeLive -> mapToUri(kind)?.let {
                    mediaManager.playFromAltLive(null)
                }

                else -> Unit
            }
        }
    }

    /**
     * With a url extra, the result is the kind parsed from it, or null if it is unrecognised. An
     * external url with no known kind is opened in a custom tab instead. Without a url, live
     * autoplay may start here and null is returned, so play is never called for it.
     */
    private suspend fun extractPlaybackFromDeepLink(): PlaybackKind? {
        var playbackKind: PlaybackKind? = null
        if (intent.getExtraUrl() != null) {
            intent.getExtraUrl()?.let { url ->
                val extractedKind = extractPlaybackKindFromUrl(url)
                Timber.tag("DeepLinking").d("extracted url key: $extractedKind")
                if (isExternalUrl(url) && extractedKind == null) {
                    Timber.tag("DeepLinking").d("External url not controlled, open externally: $url")
                    openCustomTabs(url)
                    return null
                }
                playbackKind = extractedKind
            }
        } else {
            // if mediaManager is in play do not start live again
            if (mediaManager.currentState.value is MediaManager.PlayerState.Playing) {
                return null
            }
            if (persistence.getAutoPlayEnabled()) {
                mediaManager.playFromLive()
            }
        }
        return playbackKind
    }

    /**
     * Only parsing errors are caught here; a failure inside getProperties reaches the launching
     * coroutine. Any other kind gives a null string, whose parse failure is logged and returned as
     * null.
     */
    private suspend fun mapToUri(playbackKind: PlaybackKind): Uri? {
        val properties = getProperties()
        return runCatching {
            val stringUri = when (playbackKind) {
                is PlaybackKind.Live -> properties.live
                is PlaybackKind.AlternativeLive -> properties.altLive
                else -> null
            }
            Uri.parse(stringUri)
        }.onFailure {
            Timber.e(it)
        }.getOrNull()
    }


    /**
     * Called from the item listener before the selection changes, so selectedItemId still holds
     * the old tab. hideCurrentTab therefore hides the old fragment, and analytics fire only on an
     * actual switch.
     */
    private fun showTab(appTab: AppTab) {
        lifecycleScope.launch {
            if (binding.bottomNav.selectedItemId != appTab.id) {
                postAnalyticUseCase.post(
                    Analytic.Event(
                        "open_screen",
                        "screen" to appTab.analyticsValue
                    )
                )

                // Profile gets only the open_screen event, not a Screen analytic.
                if (appTab != AppTab.Profile) {
                    postAnalyticUseCase.post(Analytic.Screen(appTab.analyticsValue))
                }
            }
        }

        hideCurrentTab()
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = supportFragmentManager.findFragmentByTag(appTab.tag)
        // Reusing the tagged fragment keeps each tab's state across switches; a new instance is
        // created only the first time a tab is shown.
        if (fragment != null) transaction.show(fragment) else transaction.add(
            binding.fragmentContainer.id,
            when (appTab) {
                AppTab.EnDirecte -> LiveFragment.newInstance()
                AppTab.ALaCarta -> ALaCartaFragment.newInstance()
                AppTab.RACPlusOne -> RacMes1Fragment.newInstance()
                AppTab.Profile -> ProfileFragment.newInstance()
            },
            appTab.tag
        )
        // Allows the commit after the state is saved, at the cost of the change possibly being
        // lost if the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Hides the fragment of the selected item, in its own transaction, and does nothing if that
     * item has no fragment yet.
     */
    private fun hideCurrentTab() {
        val itemId = binding.bottomNav.selectedItemId
        val transaction = supportFragmentManager.beginTransaction()
        val fragment =
            AppTab.entries.find { it.id == itemId }?.let { supportFragmentManager.findFragmentByTag(it.tag) }
        if (fragment != null) {
            transaction.hide(fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes the app when the update processor reports that the user cancelled an immediate
        // update.
        if (inAppUpdatesProcessor.updateImmediateCancelled(requestCode, resultCode)) {
            finish()
        }
    }

    companion object {

        /**
         * Key shared by getExtraUrl and getCallingIntent.
         */
        private const val EXTRA_URL = "url"

        private fun Intent.getExtraUrl(): String? {
            return getStringExtra(EXTRA_URL)
        }

        @JvmStatic
        fun getCallingIntent(context: Context, extraUrl: String? = null): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra(EXTRA_URL, extraUrl)
            }
        }
    }
}
