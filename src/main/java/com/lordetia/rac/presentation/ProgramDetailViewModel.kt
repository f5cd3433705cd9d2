/*
 * Loads the podcast sections for a program read from the saved state under "extraProgram" and
 * exposes them as a Flow. It also declares a nullable podcast and download-state pair as a
 * StateFlow, which starts as null.
 */
package com.lordetia.rac.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.lordetia.rac.domain.GetSectionPodcast
import com.lordetia.rac.domain.models.Podcast
import com.lordetia.rac.domain.models.Program
import com.lordetia.rac.domain.models.SectionPodcasts
import com.inqbarna.rac.core.functional.Either
import javax.inject.Inject
import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class ProgramDetailViewModel @Inject constructor(
    private val getSectionPodcast: GetSectionPodcast,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val _podcastState =
        MutableStateFlow<Pair<Podcast, DownloadPodcastDelegate.DownloadState>?>(null)
    val podcastState: StateFlow<Pair<Podcast, DownloadPodcastDelegate.DownloadState>?> =
        _podcastState

    /**
     * The flow is cold, so each collector repeats the lookup. It emits at most once; on a Left
     * result, it logs the error and completes without emitting anything.
     */
    val podcasts: Flow<List<SectionPodcasts>> = flow {
        // A missing program throws when the flow is collected, not when the ViewModel is built.
        val program: Program = requireNotNull(savedStateHandle["extraProgram"])
        when (val result = getSectionPodcast(program)) {
            is Either.Left -> Timber.e(Exception(result.a.errorMessage))
            is Either.Right -> emit(result.b)
        }
    }
}
