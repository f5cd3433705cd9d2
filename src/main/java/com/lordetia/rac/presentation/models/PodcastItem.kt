/*
 * Binds one podcast into a list row and wires its play, bookmark, download and share actions. Each
 * bind replaces the item's coroutine scope. It then starts collectors for the delegate's download
 * states and the persisted downloaded flag, and loads bookmark and played-position data on the
 * main thread. The played position found during bind is kept in playedTime and handed to the media
 * manager when play is tapped. Menu actions post analytics events and toggle bookmark or download
 * state; a bookmark toggle ends with notifyChanged, which makes the row bind again.
 */
package com.lordetia.rac.presentation.models

import android.content.Context
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import com.lordetia.rac.R
import com.lordetia.rac.databinding.ItemPodcastBinding
import com.lordetia.rac.domain.Analytic
import com.lordetia.rac.domain.GetPodcastUseCase
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.domain.PostAnalyticUseCase
import com.lordetia.rac.domain.RacPersistence
import com.lordetia.rac.domain.TogglePodcastUseCase
import com.lordetia.rac.domain.models.Podcast
import com.lordetia.rac.presentation.DownloadPodcastDelegate
import com.lordetia.rac.utils.PodcastStatusHelper
import com.lordetia.rac.utils.formatDuration
import com.lordetia.rac.utils.getAnalyticParams
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.utils.context
import com.inqbarna.rac.core.utils.sharePlainText
import com.inqbarna.rac.core.utils.visible
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Holds one podcast plus the collaborators its row actions call; persistence is used only here, to
 * obtain the downloaded-flag flow.
 */
class PodcastItem(
    internal val podcast: Podcast,
    private val mediaManager: MediaManager,
    private val podcastStatusHelper: PodcastStatusHelper,
    private val togglePodcastUseCase: TogglePodcastUseCase,
    private val downloadDelegate: DownloadPodcastDelegate,
    internal val getPodcastUseCase: GetPodcastUseCase,
    internal val postAnalyticUseCase: PostAnalyticUseCase,
    persistence: RacPersistence,
) : BindableItem<ItemPodcastBinding>() {

    /**
     * SupervisorJob keeps a failing child from cancelling its sibling collectors; IO is the
     * default dispatcher, so every view update switches to Main explicitly.
     */
    private var scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Stays -1 until the played-list lookup in bind finds this audio; play passes it unchanged, so
     * a tap before that lookup finishes, or with no match, sends -1.
     */
    internal var playedTime: Long = -1
    /**
     * Obtained once per item rather than per bind; isPodcastDownloaded reads its current value
     * synchronously, and bind collects it to keep the icon in step.
     */
    private val currentPodcastDownloaded: StateFlow<Boolean> = persistence.isPodcastDownloaded(podcast)

    override fun unbind(viewHolder: GroupieViewHolder<ItemPodcastBinding>) {
        super.unbind(viewHolder)

        // A change binds the item to a new view before the old one is unbound; that old view's
        // unbind must not cancel the new binding's scope.
        if (viewHolder.binding === boundView) scope.cancel()
    }

    /**
     * The binding most recently passed to bind; unbind compares against it by reference.
     */
    private var boundView: ItemPodcastBinding? = null

    override fun bind(viewBinding: ItemPodcastBinding, position: Int) {

        // A fresh scope per bind, so work from a previous binding does not touch this view
        if (scope.isActive) scope.cancel()
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        boundView = viewBinding

        // Collects the delegate's download states for the life of this scope; states whose id is
        // not this podcast's audio URL leave the row untouched.
        registerForDownloadUpdates(viewBinding)
        // The bookmark lookup suspends on the main thread instead of blocking the bind; both
        // icons are set once it returns.
        scope.launch(Dispatchers.Main) {
            viewBinding.bookmarked.visible(isPodcastBookmarked(podcast))
            viewBinding.downloaded.visible(isPodcastDownloaded())
        }

        // A StateFlow hands its current value to a new collector, so the icon is set immediately
        // and again on every later change.
        currentPodcastDownloaded
            .onEach {
                withContext(Dispatchers.Main) {
                    viewBinding.downloaded.visible(it)
                }
            }.launchIn(scope)

        // Reset on every bind because views are recycled; only a Queued or Downloading state for
        // this podcast shows it again.
        viewBinding.progressbar.visible(false)

        viewBinding.podcastTitle.text = podcast.audio.title
        val subtitle = podcast.audio.subtitle
        // Hidden when empty; the text is parsed as compact HTML, so markup in the subtitle renders
        // as styling.
        viewBinding.podcastSubtitle.visible(subtitle.isNotEmpty())
        viewBinding.podcastSubtitle.text = Html.fromHtml(
            subtitle,
            Html.FROM_HTML_MODE_COMPACT
        )
        viewBinding.podcastPlay.setOnClickListener {
            play()
        }
        // The formatted duration is joined to the raw date string with a bar separator.
        viewBinding.timeInfo.text =
            podcast.audio.duration.formatDuration(viewBinding.context) + " | " + podcast.audio.date

        // showMenu suspends while it checks bookmark state, so it runs in a coroutine, moved to
        // Main because it builds a PopupMenu.
        viewBinding.more.setOnClickListener { v ->
            scope.launch {
                withContext(Dispatchers.Main) {
                    showMenu(v)
                }
            }
        }

        // Loads the whole played list and searches it for this audio id to show resume progress.
        scope.launch {
            withContext (Dispatchers.Main) {
                when (val response = getPodcastUseCase.invoke(GetPodcastUseCase.Params.Played)) {
                    is Either.Right -> {
                        val match = response.b.find { it.audio.id == podcast.audio.id }
                        if (match != null) {
                            Timber.tag("PlayedPos")
                                .d("match! id: ${match.audio.id}, time: ${match.playedMillis}")
                            viewBinding.remainingGroup.visible(true)
                            val duration = podcast.audio.duration
                            // With duration 3600000 and playedMillis 900000, the bar max is
                            // 3600000 and its progress 900000 (a quarter), and the remaining text
                            // formats 2700000.
                            val playedMillis = match.playedMillis
                            playedTime = playedMillis
                            // toInt keeps only the low 32 bits of a Long, so the bar is correct
                            // only while both values stay below Int.MAX_VALUE.
                            viewBinding.progress.max = duration.toInt()
                            viewBinding.progress.progress = playedMillis.toInt()
                            viewBinding.remainingTime.text = viewBinding.context.getString(
                                R.string.remaining,
                                (duration - playedMillis).formatDuration(viewBinding.context)
                            )
                        } else {
                            // Hidden when this audio has no played entry, so a recycled view shows
                            // no stale progress.
                            viewBinding.remainingGroup.visible(false)
                        }
                    }
                    else -> {
                        // A failed lookup is treated like no progress.
                        viewBinding.remainingGroup.visible(false)
                    }
                }
            }
        }
    }

    /**
     * Must run on the main thread, since it creates and shows a PopupMenu; it suspends only inside
     * setupPodcastOptionsUI.
     */
    internal suspend fun showMenu(v: View) {
        val popupMenu = PopupMenu(v.context, v)
        popupMenu.setForceShowIcon(true)
        popupMenu.menuInflater.inflate(R.menu.podcast_menu, popupMenu.menu)

        setupPodcastOptionsUI(popupMenu, podcast)

        // Analytic params are built per click; returning true marks every item click as handled.
        popupMenu.setOnMenuItemClickListener { item ->
            val analyticParams = podcast.getAnalyticParams()
            when (item.itemId) {
                R.id.bookmark -> {
                    // The analytic post runs in its own coroutine, so the toggle below does not
                    // wait for it.
                    scope.launch {
                        postAnalyticUseCase.post(Analytic.Event("save_podcast", *analyticParams))
                    }
                    togglePodcastBookmarked(podcast)
                }
                R.id.download -> {
                    scope.launch {
                        postAnalyticUseCase.post(Analytic.Event("download_podcast", *analyticParams))
                    }
                    togglePodcastDownload(v.context, podcast)
                }
                R.id.share -> {
                    val baseUrl = if (podcast.program.programGroup == "RAC_MES_1")
                        "podcast://www.radio.example/a-la-carta/detail/"
                    else
                        "podcast://www.radio.example/a-la-carta/detail/"
                    // The base is parsed, its scheme replaced with https, and the audio id
                    // appended as a path segment; an id of 123 gives a link ending in /detail/123.
                    val uri = Uri.parse(baseUrl)
                        .buildUpon()
                        .scheme("https")
                        .appendPath(podcast.audio.id)
                        .build()

                    v.context.sharePlainText(uri.toString())
                    scope.launch {
                        // Share events add a source entry to the podcast's params.
                        postAnalyticUseCase.post(Analytic.Event("share", *analyticParams.plus("source" to "live")))
                    }
                }
            }
            true
        }

        popupMenu.show()
    }

    override fun getLayout() = R.layout.item_podcast

    override fun initializeViewBinding(view: View): ItemPodcastBinding {
        return ItemPodcastBinding.bind(view)
    }

    /**
     * Resumes from the position bind loaded into playedTime.
     */
    private fun play() {
        mediaManager.playFromPodcast(podcast, playedTime)
    }

    private fun registerForDownloadUpdates(viewBinding: ItemPodcastBinding) {
        downloadDelegate.downloadState.onEach {
            withContext(Dispatchers.Main) {
                // Each matching branch compares the state's id with this podcast's audio URL; a
                // null state, before any download activity, changes nothing.
                when (it) {
                    is DownloadPodcastDelegate.DownloadState.Queued,
                    is DownloadPodcastDelegate.DownloadState.Downloading -> {
                        if (podcast.audio.url == it.id) {
                            viewBinding.downloaded.visible(false)
                            viewBinding.progressbar.visible(true)
                        }
                    }
                    is DownloadPodcastDelegate.DownloadState.Completed -> {
                        if (podcast.audio.url == it.id) {
                            viewBinding.downloaded.visible(true)
                            viewBinding.progressbar.visible(false)
                        }
                    }
                    is DownloadPodcastDelegate.DownloadState.Failed -> {
                        if (podcast.audio.url == it.id) {
                            viewBinding.progressbar.visible(false)
                            Toast.makeText(
                                viewBinding.context,
                                R.string.error_downloading_podcast,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                    is DownloadPodcastDelegate.DownloadState.Removing -> {
                        // Removing only hides the icon; later changes arrive through the
                        // persisted-flag collector set up in bind.
                        if (podcast.audio.url == it.id) {
                            viewBinding.downloaded.visible(false)
                        }
                    }
                    null -> Unit
                }
            }
        }.launchIn(scope)
    }

    internal fun isPodcastDownloaded() = currentPodcastDownloaded.value

    internal suspend fun isPodcastBookmarked(podcast: Podcast): Boolean {
        return podcastStatusHelper.isPodcastBookmarked(podcast)
    }

    /**
     * Chooses delete or start from the persisted flag as read when the coroutine runs, not when
     * the menu was built.
     */
    private fun togglePodcastDownload(context: Context, podcast: Podcast) {
        scope.launch {
            if (isPodcastDownloaded()) {
                downloadDelegate.deleteDownload(podcast)
            } else {
                downloadDelegate.startDownload(context, podcast)
            }
        }
    }

    /**
     * Passes the current bookmark state so the use case can flip it; notifyChanged then makes the
     * row bind again, which refreshes the bookmark icon.
     */
    private fun togglePodcastBookmarked(podcast: Podcast) {
        scope.launch {
            togglePodcastUseCase(
                TogglePodcastUseCase.Params.Bookmark(
                    podcast,
                    isPodcastBookmarked(podcast)
                )
            )
            withContext(Dispatchers.Main) {
                notifyChanged()
            }
        }
    }

    /**
     * Titles and icons name the action a tap will take, so a bookmarked podcast offers removal
     * with the bookmark-off icon and a downloaded one offers deletion.
     */
    private suspend fun setupPodcastOptionsUI(menu: PopupMenu, podcast: Podcast) {
        val bookmarkMenuItem = menu.menu.findItem(R.id.bookmark)
        if (isPodcastBookmarked(podcast)) {
            bookmarkMenuItem.setTitle(R.string.remove_from_save_for_later)
            bookmarkMenuItem.setIcon(R.drawable.ic_bookmark_off)
        } else {
            bookmarkMenuItem.setTitle(R.string.save_for_later)
            bookmarkMenuItem.setIcon(R.drawable.ic_bookmark_filled)
        }

        val downloadMenuItem = menu.menu.findItem(R.id.download)
        if (isPodcastDownloaded()) {
            downloadMenuItem.setTitle(R.string.delete_podcast)
            downloadMenuItem.setIcon(R.drawable.ic_download_off)
        } else {
            downloadMenuItem.setTitle(R.string.download)
            downloadMenuItem.setIcon(R.drawable.ic_download_filled)
        }

        val shareMenuItem = menu.menu.findItem(R.id.share)
        shareMenuItem.setIcon(R.drawable.ic_share)
    }
}
