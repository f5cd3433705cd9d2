/*
 * Profile screen that shows its menu as a list. On view creation it sets both header texts and
 * attaches a linear layout manager and the adapter to the list. It then fills the adapter with one
 * group per ProfileMenu entry, each built by the injected factory. Finally it hides the progress
 * view and writes a version label that includes the config's live and altLive values. The adapter
 * is a field, so it is created with the fragment and kept across view recreation.
 */
package com.lordetia.rac.presentation.profile

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lordetia.rac.R
import com.lordetia.rac.data.ConfigProvider
import com.lordetia.rac.databinding.ItemsListBinding
import com.lordetia.rac.domain.RacAlarmManager
import com.lordetia.rac.presentation.SleeperDelegate
import com.inqbarna.rac.core.presentation.BasicAdapter
import com.inqbarna.rac.core.utils.visibleNoGone
import com.wada811.viewbinding.viewBinding
import com.xwray.groupie.Group
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ProfileFragment: Hilt_ProfileFragment(R.layout.items_list) {
    @Inject
    lateinit var config: ConfigProvider

    @Inject
    lateinit var itemFactory: ProfileItemsFactory

    @Inject
    lateinit var racAlarmManager: RacAlarmManager

    @Inject
    lateinit var sleeperDelegate: SleeperDelegate

    private val binding by viewBinding(ItemsListBinding::bind)
    private val adapter = BasicAdapter()

    /**
     * Called from each onViewCreated, so a recreated view gets freshly built groups.
     */
    private fun createList(): List<Group> = ProfileMenu.map {
        itemFactory.createItem(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.header.text = getString(R.string.profile)
        binding.collapsedHeader.text = getString(R.string.profile)

        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        adapter.update(createList())

        binding.progress.visibleNoGone(false)
        buildVersionLabel()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the list lets go of it.
        binding.list.adapter = null
        super.onDestroyView()
    }

    private fun buildVersionLabel() {
        val live = config.live.toString().lowercase()
        val altLive = config.altLive.toString().lowercase()
        binding.version.text = "3.2.6 (557) - Directo: $live, secundario: $altLive"
    }

    companion object {
        fun newInstance() = ProfileFragment()
    }
}
