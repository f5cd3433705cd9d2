/*
 * Connects the download manager with podcast storage. startDownload records the podcast as pending
 * in the tracker and then asks the download service to fetch its audio URL. deleteDownload removes
 * the download and then calls the toggle use case. In init, two listeners are registered with the
 * download manager. One turns every download state change into a DownloadState keyed by URL and
 * publishes it on the main thread. The other, DownloadTracker, finds the pending podcast whose
 * audio URL equals the download's request id, calls the use case when it completes, and forgets it
 * on completion or failure.
 */
package com.lordetia.rac.presentation

import android.content.Context
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.lordetia.audioplayer.cache.AudioDownloadService
import com.lordetia.rac.domain.TogglePodcastUseCase
import com.lordetia.rac.domain.models.Podcast
import com.lordetia.rac.utils.PodcastStatusHelper
import com.inqbarna.rac.core.functional.Either
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class DownloadPodcastDelegate @Inject constructor(
  private val downloadManager: DownloadManager,
  private val podcastStatusHelper: PodcastStatusHelper,
  private val togglePodcastUseCase: TogglePodcastUseCase
) {

  /**
   * Each state carries the download's request URI as text, so collectors can tell which podcast
   * the state belongs to.
   */
  sealed class DownloadState(open val id: String) {
    class Queued(override val id: String) : DownloadState(id)
    class Downloading(override val id: String) : DownloadState(id)
    class Removing(override val id: String) : DownloadState(id)
    class Completed(override val id: String) : DownloadState(id)
    class Failed(override val id: String) : DownloadState(id)
  }

  private val downloadTracker = DownloadTracker(togglePodcastUseCase)

  /**
   * SupervisorJob keeps one failed launch from cancelling the scope, so later events are still
   * published.
   */
  private var scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

  /**
   * Holds only the latest change of whichever download changed last. It is null before any event
   * and for states the listener does not map.
   */
  internal val _downloadState = MutableStateFlow<DownloadState?>(null)
  val downloadState: StateFlow<DownloadState?>
    get() = _downloadState

  /**
   * Returns 0 when the download index has no entry for the URL.
   */
  fun getBytes(podcastUrl: String): Long =
    downloadManager.downloadIndex.getDownload(podcastUrl)?.contentLength ?: 0

  /**
   * Does nothing when the podcast is already downloaded. The podcast is added to the tracker
   * before the service starts, so a completion event can always find it.
   */
  suspend fun startDownload(context: Context, podcast: Podcast) {
    val isDownloaded = isDownloaded(podcast)
    if (!isDownloaded) {
      downloadTracker.addPendingPodcast(podcast)
      AudioDownloadService.startDownload(context, podcast.audio.url)
    }
  }

  /**
   * Returns false without side effects when the podcast isn't downloaded. Otherwise it returns
   * true only for a Right result. Removal is requested first, so a Left result still leaves the
   * download removed.
   */
  suspend fun deleteDownload(podcast: Podcast): Boolean {
    return if (isDownloaded(podcast)) {
      downloadManager.removeDownload(podcast.audio.url)
      val result =
        togglePodcastUseCase(TogglePodcastUseCase.Params.Download(podcast, true))
      result is Either.Right
    } else {
      false
    }
  }

  private suspend fun isDownloaded(podcast: Podcast): Boolean =
    podcastStatusHelper.isPodcastDownloaded(podcast)

  private val listener =
    object : DownloadManager.Listener {
      override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?
      ) {
        super.onDownloadChanged(downloadManager, download, finalException)
        Timber.d("State received! ${download.state}")
        // A new coroutine is started per event, so publication happens on the main dispatcher
        // rather than the download manager's callback thread.
        scope.launch {
          val url = download.request.uri.toString()
          val value =
            when (download.state) {
              Download.STATE_FAILED -> {
                Timber.e(Exception("Error downloading podcast. Url: $url"))
                DownloadState.Failed(url)
              }
              Download.STATE_COMPLETED -> {
                Timber.d("Podcast downloaded: $url")
                DownloadState.Completed(url)
              }
              Download.STATE_DOWNLOADING -> DownloadState.Downloading(url)
              Download.STATE_REMOVING -> DownloadState.Removing(url)
              Download.STATE_QUEUED -> DownloadState.Queued(url)
              else -> null
            }

          _downloadState.value = value
        }
      }
    }

  init {
    downloadManager.addListener(downloadTracker)
    downloadManager.addListener(listener)
  }

  class DownloadTracker(private val togglePodcastUseCase: TogglePodcastUseCase) :
    DownloadManager.Listener {

    // Added to on the caller's thread and read and removed from on the download manager's and
    // the coroutines' threads, so it is a concurrent set.
    private val podcasts: MutableSet<Podcast> = ConcurrentHashMap.newKeySet()

    fun addPendingPodcast(podcast: Podcast) {
      podcasts.add(podcast)
    }

    override fun onDownloadChanged(
      downloadManager: DownloadManager,
      download: Download,
      finalException: Exception?
    ) {
      super.onDownloadChanged(downloadManager, download, finalException)
      Timber.d("State received! ${download.state}")
      when (download.state) {
        Download.STATE_COMPLETED -> {
          // The use case suspends and this callback doesn't, so the lookup, save and removal all
          // run in the launched coroutine.
          GlobalScope.launch {

            // Downloads not started through startDownload have no pending podcast and are ignored.
            val podcast = podcasts.firstOrNull { download.request.id == it.audio.url } ?: return@launch
            val result =
              togglePodcastUseCase(TogglePodcastUseCase.Params.Download(podcast, false))
            when (result) {
              is Either.Left -> Timber.e("Podcast not saved! ${download.request.id}")
              is Either.Right -> Timber.d("Podcast saved! ${download.request.id}")
            }
            // The podcast is removed whatever the result, so a Left result is only logged and
            // never retried.
            podcasts.remove(podcast)
          }
        }
        Download.STATE_FAILED -> {
          Timber.d("State failed! deleting from memory queue ${download.request.id}")
          // On failure the use case isn't called; the pending podcast is simply dropped.
          val podcast = podcasts.firstOrNull { download.request.id == it.audio.url }
          podcast?.let {
            podcasts.remove(it)
          }
        }
      }
    }
  }
}
