/*
 * Shows one program's details and its podcasts grouped into expandable sections. onCreate reads
 * the Program from the launch intent, fills the header views through setViews, and shows one group
 * per active section, built from only the section's name and id. Each later emission of the view
 * model's podcasts flow rebuilds the groups with createGroups and replaces the adapter content.
 * Download states from podcastState are only logged. Every PodcastItem receives the same injected
 * use cases and helpers.
 */
package com.lordetia.rac.presentation

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import com.lordetia.rac.R
import com.lordetia.rac.databinding.ActivityProgramDetailBinding
import com.lordetia.rac.domain.GetPodcastUseCase
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.domain.PostAnalyticUseCase
import com.lordetia.rac.domain.RacPersistence
import com.lordetia.rac.domain.TogglePodcastUseCase
import com.lordetia.rac.domain.models.Program
import com.lordetia.rac.domain.models.SectionPodcasts
import com.lordetia.rac.presentation.models.ExpandableSectionItem
import com.lordetia.rac.presentation.models.PodcastItem
import com.lordetia.rac.utils.PodcastStatusHelper
import com.inqbarna.rac.core.presentation.BasicAdapter
import com.inqbarna.rac.core.utils.sharePlainText
import com.inqbarna.rac.core.utils.visible
import com.wada811.viewbinding.viewBinding
import com.xwray.groupie.ExpandableGroup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class ProgramDetailActivity :
    Hilt_ProgramDetailActivity(R.layout.activity_program_detail) {
    companion object {
        const val EXTRA_PROGRAM = "extraProgram"

        /**
         * Builds the launch intent. onCreate finishes at once when EXTRA_PROGRAM is absent, so
         * callers must supply a Program here.
         */
        fun getCallingIntent(context: Context, program: Program) =
            Intent(context, ProgramDetailActivity::class.java).apply {
                putExtra(EXTRA_PROGRAM, program)
            }
    }

    @Inject
    lateinit var togglePodcastUseCase: TogglePodcastUseCase

    @Inject
    lateinit var postAnalyticUseCase: PostAnalyticUseCase

    @Inject
    lateinit var persistence: RacPersistence

    @Inject
    lateinit var getPodcastUseCase: GetPodcastUseCase

    @Inject
    lateinit var downloadDelegate: DownloadPodcastDelegate

    @Inject
    lateinit var podcastStatusHelper: PodcastStatusHelper

    @Inject
    lateinit var mediaManager: MediaManager

    private val binding by viewBinding(ActivityProgramDetailBinding::bind)
    private val viewModel by viewModels<ProgramDetailViewModel>()
    /**
     * One adapter is shared by the initial section list and every later podcasts emission, and
     * each update replaces all of its groups.
     */
    private val adapter = BasicAdapter()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a program there is nothing to show, so the activity closes before any view or
        // flow collection is set up.
        if (intent.getParcelableExtra<Program?>(EXTRA_PROGRAM) == null) {
            finish()
            return
        }
        // The extra is read as Parcelable and cast, so a value that is not a Program throws
        // ClassCastException.
        val program = checkNotNull(intent.getParcelableExtra<Parcelable>(EXTRA_PROGRAM)) as Program
        // Inactive sections are dropped. A program with three sections, one of them inactive,
        // starts with two groups.
        val sections =
            program.sections.filter { it.active }.map {
                SectionPodcasts(
                    sectionName = it.title,
                    sectionId = it.id
                )
            }
        setViews(program, sections)
        viewModel
            .podcasts
            .onEach { podcasts ->
                val groups= createGroups(podcasts)
                adapter.update(groups)
                // Waits 100 ms after the adapter update before the auto-expand step below.
                delay(100)
                // A lone section is opened automatically. Groups are recreated on every emission,
                // so each new single-group list is toggled once, and a list with two or more
                // groups stays collapsed.
                if(groups.size == 1){
                    groups.first().onToggleExpanded()
                }
            }.launchIn(lifecycleScope)

        viewModel
            .podcastState
            .filterNotNull()
            .onEach {
                // The second element of the pair carries the download state. Completed,
                // Downloading and Failed are logged with their id, and any other state is ignored.
                when (it.second) {
                    is DownloadPodcastDelegate.DownloadState.Completed -> Timber.d("Download completed, ${it.second.id}")
                    is DownloadPodcastDelegate.DownloadState.Downloading -> Timber.d("Downloading, ${it.second.id}")
                    is DownloadPodcastDelegate.DownloadState.Failed -> Timber.d("Failed, ${it.second.id}")
                    else -> Unit
                }
            }.launchIn(lifecycleScope)
    }

    private fun setViews(
        program: Program,
        podcasts: List<SectionPodcasts>
    ) {

        with(binding) {
            back.setOnClickListener { onBackPressed() }
            // The share button is made visible only for a non-empty url. Otherwise its icon is
            // cleared.
            if (program.url.isNotEmpty()) {
                share.visible(true)
                share.setOnClickListener { this@ProgramDetailActivity.sharePlainText(program.url) }
            } else
                share.setImageIcon(null)

            programTitle.text = program.title

            if (program.subtitle.isEmpty())
                programSubtitle.visible(false)
            else
                programSubtitle.text = program.subtitleWithoutAmb
            programSchedule.text = program.schedule
            // Visibility depends on the plain description, but the shown text prefers a non-empty
            // descriptionHtml rendered in compact mode. If the plain description is empty, the
            // view is hidden even when HTML exists.
            if (program.description.isEmpty())
                programDescription.visible(false)
            else
                programDescription.text =
                    program.descriptionHtml?.takeIf { it.isNotEmpty() }?.let { html ->
                        Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
                    } ?: program.description

            programImage.load(program.images.person)
            programSections.adapter = adapter
            lifecycleScope.launch {
                adapter.update(createGroups(podcasts))
            }
            // Offer "read more" once the description spans three or more lines
            programDescription
                .viewTreeObserver
                .addOnPreDrawListener {
                    // Before the first layout pass, layout is null and counts as 0 lines. The
                    // listener stays registered for every draw and returns true so drawing
                    // proceeds. It never hides readMore again once it has been shown.
                    if ((binding.programDescription.layout?.lineCount
                            ?: 0) >= 3
                    )
                        binding.readMore.visible(true)
                    true
                }
            readMore.setOnClickListener {
                // The dialog repeats the description text with the same HTML-or-plain choice,
                // titled with the program title, and has a single OK button that only dismisses
                // it.
                AlertDialog.Builder(this@ProgramDetailActivity).apply {
                    setTitle(program.title)
                    (program.descriptionHtml?.takeIf { it.isNotEmpty() }?.let { html ->
                        Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
                    } ?: program.description)
                        .let { text -> setMessage(text) }
                    setPositiveButton(android.R.string.ok, null)
                    show()
                }
            }
        }
    }

    /**
     * Each section becomes an expandable group with the section as header and one PodcastItem
     * child per podcast. An empty list yields no groups, and a section without podcasts gives a
     * header with no children.
     */
    private fun createGroups(
        podcasts: List<SectionPodcasts>
    ): List<ExpandableGroup> = podcasts
        .map {
            ExpandableGroup(ExpandableSectionItem(it)).apply {
                addAll(
                    it.podcasts.map {
                        PodcastItem(
                            it, mediaManager, podcastStatusHelper, togglePodcastUseCase,
                            downloadDelegate, getPodcastUseCase, postAnalyticUseCase, persistence
                        )
                    }
                )
            }
        }
}
