/*
 * Shows the user's downloaded, bookmarked or played podcasts, depending on the kind stored under
 * "extraKind" in the saved state. The list is loaded once at construction and published through a
 * StateFlow as an Either of Failure or items. Deleting an item or reordering the list first calls
 * the matching use case or delegate, then reloads everything so that each item's index is rebuilt
 * from fresh data.
 */
package com.lordetia.rac.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lordetia.rac.domain.GetPodcastUseCase
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.domain.ReorderPodcastUseCase
import com.lordetia.rac.domain.TogglePodcastUseCase
import com.lordetia.rac.domain.models.Podcast
import com.inqbarna.rac.core.functional.Either
import com.inqbarna.rac.core.functional.Failure
import com.inqbarna.rac.core.functional.map
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PodcastSavedViewModel @Inject constructor(
    private val getPodcastUseCase: GetPodcastUseCase,
    private val downloadPodcastDelegate: DownloadPodcastDelegate,
    private val mediaManager: MediaManager,
    private val togglePodcastUseCase: TogglePodcastUseCase,
    private val reorderPodcastUseCase: ReorderPodcastUseCase,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Stays null until the first load finishes. After that it holds either the Failure or the
     * built item list.
     */
    private val _podcasts = MutableStateFlow<Either<Failure, List<PodcastSavedItem>>?>(null)
    val podcasts: StateFlow<Either<Failure, List<PodcastSavedItem>>?> = _podcasts

    init {
        // Loading starts in init, so "extraKind" must already be in the saved state when the
        // ViewModel is created; otherwise requireNotNull throws inside the launched coroutine.
        refreshItems()
    }

    private fun refreshItems() {
        viewModelScope.launch {
            val kind = requireNotNull(savedStateHandle.get<PodcastSavedActivity.Kind>("extraKind"))
            // The when has no else branch, so it must cover every Kind; a new Kind value needs its
            // own Params mapping here.
            val params = when (kind) {
                PodcastSavedActivity.Kind.Downloads -> GetPodcastUseCase.Params.Downloads
                PodcastSavedActivity.Kind.Bookmarks -> GetPodcastUseCase.Params.Bookmarks
                PodcastSavedActivity.Kind.Played -> GetPodcastUseCase.Params.Played
            }
            val result = getPodcastUseCase.invoke(params)
            _podcasts.value = result.map {
                // Each item keeps its index plus the whole loaded list instead of a single
                // podcast.
                List(it.size) { index ->
                    PodcastSavedItem(
                        index = index,
                        podcastsToQueue = it,
                        kind = kind,
                        mediaManager = mediaManager,
                        downloadDelegate = downloadPodcastDelegate,
                        onClickDelete = ::onDeletePodcast
                    )
                }
            }
        }
    }

    /**
     * Reached only through the onClickDelete reference handed to each item. It removes the podcast
     * from the current kind's collection, using the download delegate for Downloads and a toggle
     * for the other two kinds.
     */
    private fun onDeletePodcast(podcast: Podcast) {
        viewModelScope.launch {
            val kind = requireNotNull(savedStateHandle.get<PodcastSavedActivity.Kind>("extraKind"))
            when (kind) {
                PodcastSavedActivity.Kind.Downloads -> downloadPodcastDelegate.deleteDownload(podcast)
                PodcastSavedActivity.Kind.Bookmarks -> togglePodcastUseCase.invoke(TogglePodcastUseCase.Params.Bookmark(podcast, true))
                PodcastSavedActivity.Kind.Played -> togglePodcastUseCase.invoke(TogglePodcastUseCase.Params.Played(podcast, true))
            }
            // The reload starts only after the delete or toggle call returns; it runs in its own
            // coroutine and is not awaited here.
            refreshItems()
        }
    }

    /**
     * Stores the new order of the given items' podcasts for Bookmarks and Downloads. For Played,
     * nothing is stored, but the list is still reloaded.
     */
    fun onPodcastsReordered(newPodcastList: List<PodcastSavedItem>) {
        viewModelScope.launch {
            val kind = requireNotNull(savedStateHandle.get<PodcastSavedActivity.Kind>("extraKind"))
            when (kind) {
                PodcastSavedActivity.Kind.Bookmarks -> reorderPodcastUseCase(ReorderPodcastUseCase.Params.Bookmark(newPodcastList.map(PodcastSavedItem::podcast)))
                PodcastSavedActivity.Kind.Downloads -> reorderPodcastUseCase(ReorderPodcastUseCase.Params.Download(newPodcastList.map(PodcastSavedItem::podcast)))
                else -> Unit
            }
            // Rebuilding the list recomputes each item's index from the data loaded after the
            // reorder call.
            refreshItems()
        }
    }
}
