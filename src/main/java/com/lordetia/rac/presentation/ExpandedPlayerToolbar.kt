/*
 * Shows the action row of the expanded player and keeps it in step with MediaManager's current
 * playback kind. A podcast shows bookmark and download buttons; a live kind shows TV sync and info
 * instead. Each kind that arrives rebuilds the share URL, title and description fields, which the
 * share and info click listeners read later. Every flow collector and click coroutine runs in
 * `scope` on the main dispatcher. The init block starts `scope`, and onDetachedFromWindow cancels
 * it and removes the media router callback. Bookmark and download clicks do nothing until
 * updateUIForPodcast has set `podcast`.
 */
package com.lordetia.rac.presentation

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener
import com.google.android.gms.cast.framework.CastButtonFactory
import com.lordetia.rac.R
import com.lordetia.rac.databinding.ItemExpandedPlayerToolbarBinding
import com.lordetia.rac.domain.Analytic
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.domain.PostAnalyticUseCase
import com.lordetia.rac.domain.RacAlarmManager
import com.lordetia.rac.domain.RemoteConfig
import com.lordetia.rac.domain.TogglePodcastUseCase
import com.lordetia.rac.domain.models.Podcast
import com.lordetia.rac.domain.models.Program
import com.lordetia.rac.utils.PodcastStatusHelper
import com.lordetia.rac.utils.getAnalyticParams
import com.lordetia.rac.utils.isRac105FlavorApp
import com.inqbarna.rac.core.utils.activity
import com.inqbarna.rac.core.utils.getDrawableCompat
import com.inqbarna.rac.core.utils.setTint
import com.inqbarna.rac.core.utils.sharePlainText
import com.inqbarna.rac.core.utils.visible
import com.inqbarna.rac.core.utils.visibleNoGone
import coil.load
import androidx.mediarouter.media.MediaControlIntent
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ExpandedPlayerToolbar
@JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : RacLinearLayout(context, attrs, defStyleAttr) {
        // Inflated with attachToRoot true, so the layout becomes this view's children. As a
        // property initializer it runs before init, so the binding is ready when init reads it.
        private val binding = ItemExpandedPlayerToolbarBinding.inflate(LayoutInflater.from(context), this, true)

        // The init block reads these injected fields, so injection must be complete by the time
        // the class body runs.
        @Inject
        lateinit var mediaManager: MediaManager

        @Inject
        lateinit var togglePodcastUseCase: TogglePodcastUseCase

        @Inject
        lateinit var podcastStatusHelper: PodcastStatusHelper

        @Inject
        lateinit var postAnalyticUseCase: PostAnalyticUseCase

        @Inject
        lateinit var sleeperDelegate: SleeperDelegate

        @Inject
        lateinit var downloadPodcastDelegate: DownloadPodcastDelegate

        @Inject
        lateinit var racAlarmManager: RacAlarmManager

        @Inject
        lateinit var remoteConfig: RemoteConfig

        // The route callback stops and releases this player when a cast route is unselected. Each
        // call is null-safe, so while it is null those calls do nothing.
        private var castPlayer: CastPlayer? = null

        // Added to the global media router, and removed when this toolbar's screen goes.
        private var routeCallback: MediaRouter.Callback? = null

        // The SupervisorJob means a failed child does not cancel the scope or its other children.
        // The main dispatcher lets every coroutine touch views directly.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        // These three fields hold the values of the last playback kind that arrived. They stay
        // empty or null until the first kind arrives, so sharing before then shares an empty
        // string.
        private var title: String = ""
        private var description: Spanned? = null
        private var shareUrl: String = ""

        // Only updateUIForPodcast sets this, and a later live kind does not clear it. It also
        // decides which download events the download state filter lets through.
        var podcast: Podcast? = null

        init {
            // filterNotNull skips the state before any playback has started. Every non-null kind
            // then reaches onPlaybackKindArrives.
            mediaManager.currentPlaybackKind
                .filterNotNull()
                .onEach { onPlaybackKindArrives(it) }
                .launchIn(scope)

            // Both sync flows write the same icon, so the last emission wins. For example, live
            // sync true followed by alternate sync false leaves the default icon.
            mediaManager.isLiveTvSyncActivated
                .onEach {
                    binding.tvSync.run {
                        load(context.getDrawableCompat(if (it) R.drawable.tvsync_check else R.drawable.tv_sync_default))
                    }
                }
                .launchIn(scope)

            mediaManager.isAltLiveTvSyncActivated
                .onEach {
                    binding.tvSync.run {
                        load(context.getDrawableCompat(if (it) R.drawable.tvsync_check else R.drawable.tv_sync_default))
                    }
                }.launchIn(scope)

            // Reads only the first stored value to set the initial icon. Null is treated as -1,
            // meaning no sleeper, so an option of 3 gives the red icon and null gives the plain
            // one.
            scope.launch {
                val sleeperOptionId = racAlarmManager.sleeperOption.firstOrNull()
                updateSleepIcon((sleeperOptionId ?: -1) != -1)
            }

            setCastMediaButton(context)

            // Only events whose id equals the current podcast's audio URL get through, so progress
            // for other downloads does not change this button. Any other state falls through the
            // else branch and changes nothing.
            downloadPodcastDelegate.downloadState
                .filterNotNull()
                .filter { it.id == podcast?.audio?.url }
                .onEach { downloadState ->

                    when (downloadState) {
                        is DownloadPodcastDelegate.DownloadState.Completed -> {
                            binding.download.setImageDrawable(
                                context.getDrawableCompat(R.drawable.ic_download_done)
                                    ?.setTint(context, R.color.rac1_red),
                            )
                            binding.download.visibleNoGone(true)
                            binding.progressDownload.visible(false)
                        }
                        is DownloadPodcastDelegate.DownloadState.Downloading -> {
                            binding.download.visibleNoGone(false)
                            binding.progressDownload.visible(true)
                        }
                        is DownloadPodcastDelegate.DownloadState.Failed, is DownloadPodcastDelegate.DownloadState.Removing -> {
                            binding.download.visibleNoGone(true)
                            binding.download.setImageDrawable(
                                context.getDrawableCompat(R.drawable.ic_download_filled),
                            )
                            binding.progressDownload.visible(false)
                        }
                        else -> Unit
                    }
                }
                .launchIn(scope)

            // The bookmark state is checked before toggling, so the analytic event fires only when
            // saving, not when removing. The use case receives the pre-toggle state, and
            // updateBookmarkIcon then reads the new one.
            binding.bookmark.setOnClickListener {
                podcast?.let { podcast ->
                    scope.launch {
                        if (!podcastStatusHelper.isPodcastBookmarked(podcast)) {
                            postAnalyticUseCase.post(Analytic.Event("save_podcast", *podcast.getAnalyticParams()))
                        }
                        togglePodcastUseCase(TogglePodcastUseCase.Params.Bookmark(podcast, podcastStatusHelper.isPodcastBookmarked(podcast)))
                        updateBookmarkIcon(podcast)
                    }
                }
            }

            // `it` is the clicked view, captured for the dialog's context. Download icon changes
            // are not made here; they come later through the downloadState collector.
            binding.download.setOnClickListener {
                podcast?.let { podcast ->
                    scope.launch {
                        val view = it
                        if (podcastStatusHelper.isPodcastDownloaded(podcast)) {
                            val builder = AlertDialog.Builder(view.context)
                            builder.setTitle(android.R.string.dialog_alert_title)
                            builder.setMessage(R.string.delete_confirmation)
                            builder.setPositiveButton(R.string.delete) { _, _ ->
                                scope.launch {
                                    downloadPodcastDelegate.deleteDownload(podcast)
                                }
                            }
                            builder.setNegativeButton(android.R.string.cancel, null)
                            builder.show()
                        } else {
                            postAnalyticUseCase.post(Analytic.Event("download_podcast", *podcast.getAnalyticParams()))
                            downloadPodcastDelegate.startDownload(context, podcast)
                        }
                    }
                }
            }

            // This only hides the button; the listener below is still installed.
            if (isRac105FlavorApp()) {
                binding.share.visible(false)
            }

            // The analytic event is posted in a coroutine while sharePlainText runs at once, so
            // the share sheet does not wait for it. A podcast adds a source pair to its own
            // params. A live kind sends its program id, or an empty string without a program. No
            // kind sends no params.
            binding.share.setOnClickListener {
                scope.launch {
                    postAnalyticUseCase.post(
                        Analytic.Event(
                            "share",
                            *when (val current = mediaManager.currentPlaybackKind.value) {
                                is MediaManager.Kind.Podcast -> current.podcast.getAnalyticParams() + ("source" to "podcast")
                                is MediaManager.Kind.Live -> arrayOf("source" to "live", "program" to (current.program?.id ?: ""))
                                is MediaManager.Kind.AltLive -> arrayOf("source" to "live_rac_mes_1", "program" to (current.program?.id ?: ""))
                                null -> arrayOf()
                            },
                        ),
                    )
                }
                context.sharePlainText(shareUrl)
            }

            // setupSleeper refreshes the icon after the sleeper dialog finishes.
            binding.sleep.setOnClickListener { setupSleeper() }

            // Shows the title and description saved by the last playback kind. A null description
            // falls back to an empty message.
            binding.info.setOnClickListener {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(title)
                builder.setMessage(description ?: "")
                builder.setPositiveButton(android.R.string.ok, null)
                builder.show()
            }

            // Passes the alternate-sync flag, so the dialog opens reflecting that flow's current
            // value.
            binding.tvSync.setOnClickListener {
                TvSyncDialogFragment.newInstance(mediaManager.isAltLiveTvSyncActivated.value).show(
                    activity().supportFragmentManager, null,
                )
            }
        }

        /**
         * The toolbar lives in its player screen's window, so this is when that screen goes.
         */
        override fun onDetachedFromWindow() {
            // A cancelled scope cannot be restarted. After this, the collectors stop and any
            // listener that launches in `scope` does nothing, so a reattached toolbar does not
            // update again.
            super.onDetachedFromWindow()
            scope.cancel()
            routeCallback?.let { MediaRouter.getInstance(context).removeCallback(it) }
        }

        // true means a sleeper option is stored, and the icon is tinted red; false shows the
        // untinted icon.
        private fun updateSleepIcon(alive: Boolean) {
            binding.sleep.setImageDrawable(
                if (alive) {
                    context.getDrawableCompat(R.drawable.ic_sleep)?.setTint(context, R.color.rac1_red)
                } else {
                    context.getDrawableCompat(R.drawable.ic_sleep)
                },
            )
        }

        // The downloaded check runs inside a coroutine, so the icon updates only after that check
        // returns.
        private fun updateDownloadState(podcast: Podcast) {
            scope.launch {
                binding.download.setImageDrawable(
                    if (podcastStatusHelper.isPodcastDownloaded(podcast)) {
                        context.getDrawableCompat(R.drawable.ic_download_done)?.setTint(context, R.color.rac1_red)
                    } else {
                        context.getDrawableCompat(R.drawable.ic_download_filled)
                    },
                )
            }
        }

        private fun setupSleeper() {
            scope.launch {
                // The icon is tinted red while a sleeper option is stored; dismissing the dialog
                // keeps the previous one.
                sleeperDelegate.setupSleeper(context)
                updateSleepIcon((racAlarmManager.sleeperOption.firstOrNull() ?: -1) != -1)
            }
        }

        // Each branch parses a custom-scheme base, swaps the scheme to https and builds a string.
        // Only the podcast branch appends the audio id as an extra path segment. The when has no
        // else, so a new Kind subtype will not compile until a branch is added here.
        private fun createShareUrl(playbackKind: MediaManager.Kind): String {
            return when (playbackKind) {
                is MediaManager.Kind.Podcast ->
                    Uri.parse(
                        if (playbackKind.podcast.program.programGroup == "RAC_MES_1") "radioapp://www.radio-app.example/a-la-carta/detail/"
                        else "radioapp://www.radio-app.example/a-la-carta/detail/",
                    )
                        .buildUpon()
                        .scheme("https")
                        .appendPath(playbackKind.podcast.audio.id)
                        .build()
                        .toString()

                is MediaManager.Kind.Live ->
                    Uri.parse("radioapp://www.radio-app.example/")
                        .buildUpon()
                        .scheme("https")
                        .build()
                        .toString()

                is MediaManager.Kind.AltLive ->
                    Uri.parse("radioapp://www.radio-app.example/rac-mes-1/directe")
                        .buildUpon()
                        .scheme("https")
                        .build()
                        .toString()
            }
        }

        // shareUrl is set before the UI update, so share always matches the newest kind. Live and
        // AltLive use the same UI path.
        private fun onPlaybackKindArrives(playbackKind: MediaManager.Kind) {
            shareUrl =
                createShareUrl(playbackKind)

            when (playbackKind) {
                is MediaManager.Kind.Podcast -> updateUIForPodcast(playbackKind.podcast)
                is MediaManager.Kind.Live -> updateUIForLive(playbackKind.program)
                is MediaManager.Kind.AltLive -> updateUIForLive(playbackKind.program)
            }
        }

        // Info shows only for a non-empty description, and a null program hides it. TV sync needs
        // the program's flag and a current kind that is not a podcast. A null program leaves title
        // empty and description null.
        private fun updateUIForLive(program: Program?) {
            binding.bookmark.visible(false)
            binding.download.visible(false)
            binding.info.visible(program?.description?.isNotEmpty() ?: false)
            binding.tvSync.visible((program?.tvSync == true) && mediaManager.currentPlaybackKind.value !is MediaManager.Kind.Podcast)
            title = program?.title ?: ""
            description = program?.description?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT) }
        }

        // Info visibility depends on the subtitle, and that subtitle is also parsed as HTML for
        // the info dialog. The icon updates launch coroutines, so they finish after this method
        // returns.
        private fun updateUIForPodcast(podcast: Podcast) {
            this.podcast = podcast
            binding.info.visible(podcast.audio.subtitle.isNotEmpty())
            binding.bookmark.visible(true)
            binding.download.visible(true)
            updateBookmarkIcon(podcast)
            updateDownloadState(podcast)
            title = podcast.audio.title
            description = Html.fromHtml(podcast.audio.subtitle, Html.FROM_HTML_MODE_COMPACT)
        }

        private fun setCastMediaButton(context: Context) {
            // Visibility depends on remote config and flavor. The button is still set up and the
            // router callback still registered when it is hidden.
            binding.mediaRouteButton.visible(remoteConfig.isCastEnabled() && !isRac105FlavorApp())
            CastButtonFactory.setUpMediaRouteButton(context, binding.mediaRouteButton)
            val mediaRouteSelector =
                MediaRouteSelector.Builder()
                    .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                    .build()

            // The selector limits callbacks to remote-playback routes. The callback is stored in
            // routeCallback so onDetachedFromWindow can remove it from the shared router instance.
            MediaRouter.getInstance(context).addCallback(
                mediaRouteSelector,
                object : MediaRouter.Callback() {
                    override fun onRouteUnselected(
                        router: MediaRouter,
                        route: MediaRouter.RouteInfo,
                        reason: Int,
                    ) {
                        // Only a stop or a disconnect releases the player; other unselect reasons
                        // leave it as it is.
                        if (listOf(MediaRouter.UNSELECT_REASON_STOPPED, MediaRouter.UNSELECT_REASON_DISCONNECTED).contains(reason)) {
                            castPlayer?.stop()
                            castPlayer?.release()
                        }
                    }
                }.also { routeCallback = it },
            )

            castPlayer?.setSessionAvailabilityListener(object : SessionAvailabilityListener {
                override fun onCastSessionAvailable() {
                }

                override fun onCastSessionUnavailable() {
                }
            })
        }

        // mutate() gives this drawable its own state, so tinting it red does not tint other users
        // of the same resource. Both `!!` operators throw if the drawable or the tinted result is
        // null.
        fun updateBookmarkIcon(podcast: Podcast) {
            scope.launch {
                binding.bookmark.setImageDrawable(
                    if (podcastStatusHelper.isPodcastBookmarked(podcast)) {
                        context.getDrawableCompat(R.drawable.ic_bookmark_filled)!!.mutate()
                            .setTint(context, R.color.rac1_red)!!
                    } else {
                        context.getDrawableCompat(R.drawable.ic_bookmark_off)
                    },
                )
            }
        }
    }
