/*
 * Loads one program group into a grid and shows loading and error states around it. On view
 * creation it sets both headers from the group, wires retry, attaches the adapter to a grid, then
 * starts a fetch. A successful fetch replaces the adapter's contents and calls the subclass hook;
 * a failed fetch shows the error placeholder. Subclasses supply the column count and group, and
 * may scroll the list to a position.
 */
package com.lordetia.rac.presentation

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.lordetia.rac.R
import com.lordetia.rac.databinding.ItemsListBinding
import com.lordetia.rac.domain.ProgramGroup
import com.inqbarna.rac.core.presentation.BasicAdapter
import com.inqbarna.rac.core.utils.visible
import com.wada811.viewbinding.viewBinding
import com.xwray.groupie.Group
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
abstract class ProgramsFragment: Hilt_ProgramsFragment(R.layout.items_list) {

    /**
     * Number of grid columns, used when the layout manager is built.
     */
    abstract val spanCount: Int

    abstract val programGroup: ProgramGroup

    val binding by viewBinding(ItemsListBinding::bind)
    private val viewModel by viewModels<ProgramsViewModel>()
    val adapter = BasicAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The when covers every ProgramGroup value, so adding a group needs a title branch here.
        val title = when (programGroup) {
            ProgramGroup.Graella -> getString(R.string.schedule)
            ProgramGroup.ALaCarta -> getString(R.string.shows)
            ProgramGroup.RacMes1 -> getString(R.string.racplus)
        }
        binding.header.text = title
        binding.collapsedHeader.text = title

        binding.placeholder.onClickRetry {
            refreshItems()
        }

        setupRecyclerView()
        refreshItems()
    }

    private fun refreshItems() {
        // Tied to the view, so a fetch still running when the view goes never touches it.
        viewLifecycleOwner.lifecycleScope.launch {
            Timber.d("Start fetching")
            binding.progress.visible(true)
            binding.placeholder.visible(false)

            // Both callbacks hide the progress bar; only success touches the adapter.
            viewModel.fetch(programGroup, success = {
                binding.progress.visible(false)
                Timber.d("Programs fetched! size: ${it.size}")
                adapter.update(it)
                onProgramsArrive(it)
            }, err = {
                Timber.e(it)
                binding.progress.visible(false)
                binding.placeholder.setKind(PlaceholderView.Kind.Error)
                binding.placeholder.visible(true)
            })
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the list lets go of it.
        binding.list.adapter = null
        super.onDestroyView()
    }

    /**
     * Runs after adapter.update, so the items are already in the list.
     */
    protected open fun onProgramsArrive(items: List<Group>) {
        // Hook for subclasses; does nothing by default
    }

    protected fun scrollToPosition(pos: Int){
        // Returns without scrolling when the calling thread has no Looper.
        Looper.myLooper() ?: return

        // Launched in the fragment's scope, not the view's scope that refreshItems uses.
        lifecycleScope.launch {
            binding.root.transitionToEnd()

            // SNAP_TO_ANY scrolls only as far as needed to bring the target into view.
            val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_ANY
                }
            }
            smoothScroller.targetPosition = pos
            binding.list?.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Runs before the first fetch, so the adapter is attached when items arrive.
     */
    private fun setupRecyclerView() {
        binding.list.layoutManager = GridLayoutManager(requireContext(), spanCount)
        binding.list.adapter = adapter
    }
}
