/*
 * Binds one schedule-grid row for a program: artwork, time, live marker and a status dot. The live
 * marker uses streamingNow, which is computed once when the item is created, not on each bind.
 * Tapping the row opens ProgramDetailActivity only when the program has at least one active
 * section. The play button starts live playback through MediaManager, whichever row it sits on.
 */
package com.lordetia.rac.presentation.models

import android.content.res.ColorStateList
import android.view.View
import coil.ImageLoader
import coil.request.ImageRequest
import com.lordetia.rac.R
import com.lordetia.rac.databinding.ItemGraellaBinding
import com.lordetia.rac.domain.MediaManager
import com.lordetia.rac.domain.models.Program
import com.lordetia.rac.presentation.ProgramDetailActivity
import com.lordetia.rac.utils.isBefore
import com.lordetia.rac.utils.isRac105FlavorApp
import com.lordetia.rac.utils.isStreamingNow
import com.lordetia.rac.utils.shortTimeFormat
import com.inqbarna.rac.core.utils.context
import com.inqbarna.rac.core.utils.visible
import com.xwray.groupie.viewbinding.BindableItem
import java.time.LocalDateTime

class GraellaItem(
    val program: Program,
    private val mediaManager: MediaManager,
) : BindableItem<ItemGraellaBinding>() {
    val streamingNow = program.isStreamingNow()

    override fun bind(viewBinding: ItemGraellaBinding, position: Int) {
        // The connector line above the dot is hidden on the first row only.
        viewBinding.topLine.visible(position != 0)

        viewBinding.root.setOnClickListener {
            if (program.sections.isNotEmpty() && program.sections.any { it.active })
                goToPodcasts(it)
        }

        // A new Coil loader is built on every bind, showing the placeholder until the artwork
        // arrives.
        val imageLoader = ImageLoader.Builder(viewBinding.context)
            .placeholder(R.drawable.rac1_logo_placeholder)
            .build()

        imageLoader.enqueue(
            ImageRequest.Builder(viewBinding.image.context)
                .data(program.images.app)
                .target(viewBinding.image)
                .build()
        )

        viewBinding.liveGroup.visible(streamingNow)

        viewBinding.programTime.text =
            buildString {
                // A null start time leaves the text empty rather than failing.
                append(program.startTime?.shortTimeFormat().orEmpty())

                // Only the Rac105 flavor appends a dash and the end time, giving a start-to-end
                // range.
                if (isRac105FlavorApp()) {
                    append(
                        "- ${
                            program.endTime?.shortTimeFormat().orEmpty()
                        }"
                    )
                }
            }
        viewBinding.programTitle.text = program.title
        viewBinding.programPresenter.text = program.subtitleWithoutAmb

        val dotColor =
            if (program.endTime?.isBefore(LocalDateTime.now()) != false)
                R.color.gray_silver else R.color.red_persian

        viewBinding.dot.backgroundTintList =
            ColorStateList.valueOf(viewBinding.context.getColor(dotColor))

        viewBinding.play.setOnClickListener {
            // Playback always comes from the live stream, not from this program's content.
            mediaManager.playFromLive()
        }
    }

    override fun getLayout() = R.layout.item_graella

    override fun initializeViewBinding(view: View) = ItemGraellaBinding.bind(view)

    private fun goToPodcasts(view: View) {
        view.context.startActivity(ProgramDetailActivity.getCallingIntent(view.context, program))
    }
}
