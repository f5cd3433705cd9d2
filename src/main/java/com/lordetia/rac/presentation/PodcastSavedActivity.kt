/*
 * Lists the podcasts of one saved category, chosen by an intent extra. onCreate maps that category
 * to a placeholder kind and a header title, wires the adapter, then collects the view model's
 * podcasts. An error or an empty result reveals the placeholder, while a list goes to the adapter.
 * The adapter reports reorders back to the view model, and drag-to-reorder is attached for every
 * category except Played.
 */
package com.lordetia.rac.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordetia.rac.R
import com.lordetia.rac.databinding.ActivitySavedPodcastBinding
import com.lordetia.rac.domain.MediaManager
import com.inqbarna.rac.core.utils.visible
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class PodcastSavedActivity : Hilt_PodcastSavedActivity(R.layout.activity_saved_podcast) {
    
    companion object {
        const val EXTRA_KIND = "extraKind"
        
        fun getCallingIntent(context: Context, kind: Kind): Intent {
            return Intent(context, PodcastSavedActivity::class.java).apply {
                putExtra(EXTRA_KIND, kind)
            }
        }
    }

    enum class Kind {
        Downloads, Bookmarks, Played
    }

    lateinit var adapter: DraggableAdapter

    @Inject lateinit var mediaManager: MediaManager

    internal val binding by viewBinding(ActivitySavedPodcastBinding::bind)

    private val viewModel: PodcastSavedViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The cast assumes an intent built like getCallingIntent's. If the extra is missing it
        // yields null and the cast throws.
        val kind = intent.getSerializableExtra(EXTRA_KIND) as Kind
        
        // This must run before setupRecyclerView, which reads the lateinit adapter. Each reordered
        // list the adapter reports is forwarded to the view model.
        adapter = DraggableAdapter { podcasts -> viewModel.onPodcastsReordered(podcasts) }

        // For example, Kind.Played selects the EmptyPlayed placeholder and the in_progress string
        // for both headers.
        val (placeholder, headerTitle) = when (kind) {
            Kind.Downloads -> Pair(PlaceholderView.Kind.EmptyDownloads, R.string.downloads)
            Kind.Bookmarks -> Pair(PlaceholderView.Kind.EmptyBookmarks, R.string.save_for_later)
            Kind.Played -> Pair(PlaceholderView.Kind.EmptyPlayed, R.string.in_progress)
        }
        
        binding.mainLayout.placeholder.setKind(placeholder)
        binding.mainLayout.header.text = getString(headerTitle)
        binding.mainLayout.collapsedHeader.text = getString(headerTitle)

        setupRecyclerView(kind)

        lifecycleScope.launch {
            // Collection runs in lifecycleScope. A null emission is skipped by the safe call,
            // which leaves the progress indicator unchanged.
            viewModel.podcasts.collect { either ->
                either?.fold(
                    {
                        // This is the error branch. Progress is hidden, the placeholder is shown,
                        // and the message is logged wrapped in an Exception.
                        binding.mainLayout.progress.visible(false)
                        binding.mainLayout.placeholder.visible(true)
                        
                        Timber.e(Exception(it.errorMessage))
                    },
                    {
                        binding.mainLayout.progress.visible(false)
                        // The placeholder shows only for an empty list, yet the adapter still
                        // receives every list.
                        binding.mainLayout.placeholder.visible(it.isEmpty())
                        
                        adapter.update(it)
                    })
            }
        }
    }

    private fun setupRecyclerView(kind: Kind) {
        binding.mainLayout.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.mainLayout.list.adapter = adapter

        // Para los items guardados, darle la posibilidad de ordenarlos segun deseo con un drag&drop
        if (kind != Kind.Played) {
            ItemTouch.attachToRecyclerView(binding.mainLayout.list)
        }
    }
}
