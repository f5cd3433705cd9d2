/*
 * Binds a program row whose content depends on whether its ProgramGroup is ALaCarta and on the app
 * flavor. ALaCarta rows show the title, the app artwork in a card view and the logo. Other rows
 * show the schedule text and iTunes artwork in a second image view. Each bind sets every style and
 * visibility explicitly, so recycled rows never keep stale state. Tapping opens
 * ProgramDetailActivity with no check on sections.
 */
package com.lordetia.rac.presentation.models

import android.graphics.Typeface
import android.view.View
import coil.ImageLoader
import coil.request.ImageRequest
import com.lordetia.rac.R
import com.lordetia.rac.databinding.ItemProgramBinding
import com.lordetia.rac.domain.ProgramGroup
import com.lordetia.rac.domain.models.Program
import com.lordetia.rac.presentation.ProgramDetailActivity
import com.lordetia.rac.utils.isRac105FlavorApp
import com.lordetia.rac.utils.isStreamingNow
import com.inqbarna.rac.core.utils.context
import com.inqbarna.rac.core.utils.visible
import com.xwray.groupie.viewbinding.BindableItem
import timber.log.Timber

class ProgramItem(
    val program: Program,
    private val programGroup: ProgramGroup,
) : BindableItem<ItemProgramBinding>() {
    /**
     * This is fixed at construction, so boldness reflects the time the item was created.
     */
    private val streamingNow = program.isStreamingNow()

    override fun bind(viewBinding: ItemProgramBinding, position: Int) {

        viewBinding.root.setOnClickListener {
            goToPodcasts(it)
        }

        val isALaCarta = programGroup is ProgramGroup.ALaCarta
        val isRac105App = isRac105FlavorApp()

        viewBinding.programTitle.apply {
            text = if (isALaCarta) program.title else program.schedule
            // A recycled row may be bold from a program streaming then, so the style is always set.
            setTypeface(Typeface.create(typeface, if (streamingNow) Typeface.BOLD else Typeface.NORMAL))
        }

        viewBinding.programPresenter.text = program.subtitleWithoutAmb

        // Trace: the Rac105 flavor always uses itunes. Otherwise an ALaCarta row uses app and any
        // other row uses itunes.
        val image = when {
            isRac105App -> program.images.itunes
            isALaCarta -> program.images.app
            else -> program.images.itunes
        }

        Timber.d("Image: $image")

        val imageLoader = ImageLoader.Builder(viewBinding.context)
            .placeholder(R.drawable.rac1_logo_placeholder)
            .build()

        // Exactly one of the two image views is shown, and only that view receives the request.
        if (isALaCarta) {
            viewBinding.rac1ImageCardView.visible(true)
            viewBinding.imageRacmes1.visible(false)

            imageLoader.enqueue(
                ImageRequest.Builder(viewBinding.imageRac1.context)
                    .data(image)
                    .target(viewBinding.imageRac1)
                    .build()
            )
        } else {
            viewBinding.rac1ImageCardView.visible(false)
            viewBinding.imageRacmes1.visible(true)

            imageLoader.enqueue(
                ImageRequest.Builder(viewBinding.imageRacmes1.context)
                    .data(image)
                    .target(viewBinding.imageRacmes1)
                    .build()
            )
        }

        // The logo appears only for ALaCarta rows outside the Rac105 flavor.
        viewBinding.logo.visible(isALaCarta && !isRac105App)
    }

    override fun getLayout() = R.layout.item_program

    override fun initializeViewBinding(view: View) = ItemProgramBinding.bind(view)

    /**
     * Unlike GraellaItem, this opens details without checking for active sections.
     */
    private fun goToPodcasts(view: View) {
        view.context.startActivity(ProgramDetailActivity.getCallingIntent(view.context, program))
    }
}
