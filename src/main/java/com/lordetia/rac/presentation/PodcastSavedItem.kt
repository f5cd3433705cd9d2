/*
 * Renders one saved-podcast row in a Groupie list, holding the whole queue plus this row's index
 * into it. bind fills the row from the podcast at that index: Coil cover art, title, HTML
 * subtitle, a duration/date line with any downloaded size from the download delegate, and a
 * progress section once playback has started. Delete asks for confirmation before calling
 * onClickDelete. Tapping the row starts playback of the whole list from this index, then calls
 * onClickItem.
 */
package com.lordetia.rac.presentation

import android.app.AlertDialog
import android.text.Html
import android.view.View
import coil.imageLoader
import coil.request.ImageRequest
import com.lordetia.audioplayer.player.getFormatAsFileSize
import com.lordetia.rac.R
import com.lordetia.rac.databinding.ItemPodcastSavedBinding
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.domain.models.Podcast
import com.lordetia.rac.utils.formatDuration
import com.inqbarna.rac.core.utils.context
import com.inqbarna.rac.core.utils.visible
import com.xwray.groupie.viewbinding.BindableItem

class PodcastSavedItem constructor(
    private val index: Int,
    val podcastsToQueue: List<Podcast>,
    val kind: PodcastSavedActivity.Kind,
    val mediaManager: MediaManager,
    val downloadDelegate: DownloadPodcastDelegate,
    val onClickDelete: ((Podcast) -> Unit)? = null,
    val onClickItem: ((Podcast) -> Unit)? = null
) : BindableItem<ItemPodcastSavedBinding>() {
    /**
     * Looked up on every access rather than stored, so index must stay within podcastsToQueue.
     */
    val podcast: Podcast
        get() {
            return podcastsToQueue[index]
        }

    override fun bind(viewBinding: ItemPodcastSavedBinding, position: Int) {
        // The drag handle shows for every kind except Played.
        viewBinding.dragIcon.visible(kind != PodcastSavedActivity.Kind.Played)
        val image = viewBinding.image
        val itunes = podcast.program.images.itunes
        image.context.imageLoader.enqueue(
            ImageRequest.Builder(image.context)
                .data(itunes)
                .target(image)
                .build()
        )
        viewBinding.podcastTitle.text = podcast.audio.title

        val stringSubtitle = podcast.audio.subtitle
        val subtitle = viewBinding.podcastSubtitle
        // An empty subtitle hides the view, but its text is still assigned below.
        subtitle.visible(stringSubtitle.isNotEmpty())
        subtitle.text = Html.fromHtml(stringSubtitle, Html.FROM_HTML_MODE_COMPACT)

        val duration: Long = podcast.audio.duration
        val builder = StringBuilder(
            "${duration.formatDuration(viewBinding.context)} | ${podcast.audio.date}"
        )
        // Append the size of the downloaded file, if any
        val bytes = downloadDelegate.getBytes(podcast.audio.url)
        // The size suffix is added only when the delegate reports more than zero bytes, giving
        // text like "<duration> | <date>. <size>".
        if (bytes > 0L) {
            builder.append(". " + bytes.getFormatAsFileSize())
        }
        viewBinding.timeInfo.text = builder.toString()

        viewBinding.delete.setOnClickListener {
            val alertBuilder = AlertDialog.Builder(viewBinding.context)
            alertBuilder.setTitle(android.R.string.dialog_alert_title)
            alertBuilder.setMessage(R.string.delete_confirmation)
            alertBuilder.setPositiveButton(
                R.string.delete
            ) { _, _ ->
                onClickDelete?.invoke(podcast)
            }
            alertBuilder.setNegativeButton(android.R.string.cancel, null)
            alertBuilder.show()
        }
        val played = podcast.playedMillis
        // Progress shows only once some playback has been recorded; zero hides the whole group.
        if (played > 0L) {
            viewBinding.remainingGroup.visible(true)
            viewBinding.progress.max = duration.toInt()
            viewBinding.progress.progress = played.toInt()
            // Remaining time is duration minus played in the same units, e.g. 600000 and 150000
            // give 450000 to formatDuration.
            viewBinding.remainingTime.text = viewBinding.context.getString(
                R.string.remaining,
                (duration - played).formatDuration(viewBinding.context)
            )
        } else {
            viewBinding.remainingGroup.visible(false)
        }
        viewBinding.root.setOnClickListener {
            // Playback is requested before the caller's click callback runs.
            play()
            onClickItem?.invoke(podcast)
        }
    }

    override fun getLayout() = R.layout.item_podcast_saved

    override fun initializeViewBinding(view: View): ItemPodcastSavedBinding {
        return ItemPodcastSavedBinding.bind(view)
    }

    private fun play() {
        // Passes the full list and this row's index so playback starts here, resuming at
        // playedMillis.
        mediaManager.playFromPodcast(
            podcastsToQueue,
            index,
            podcast.playedMillis,
            true
        )
    }
}
