/*
 * Connects a fragment to a DataReloadableViewModel. A callback runs once the view model reports
 * that its first load has finished. Configuration changes collected while the fragment is started
 * trigger reloads.
 */
package com.inqbarna.rac.core.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.inqbarna.rac.core.ConfigurationObserver
import kotlinx.coroutines.flow.onEach
import java.time.Instant

interface DataReloader {
    fun Fragment.onDataLoaded(
        reloadableViewModel: DataReloadableViewModel,
        onDataLoaded: () -> Unit
    ) {
        // distinctUntilChanged drops repeated true posts, so onDataLoaded runs only once per
        // observation.
        reloadableViewModel.firstLoad.distinctUntilChanged().observe(viewLifecycleOwner) { loaded ->
            if (loaded) onDataLoaded()
        }
    }

    fun Fragment.reloadDataOnConfigChanges(
        reloadableViewModel: DataReloadableViewModel,
        configurationObserver: ConfigurationObserver
    ) {
        configurationObserver.configurationChanges.onEach {
            checkReload(reloadableViewModel, it)
        }.launchInWhenStarted(lifecycleScope)
    }

    // Reloads only when the configuration change is newer than the last reload
    private fun checkReload(reloadableViewModel: DataReloadableViewModel, instant: Instant) {
        // isAfter is strict, so an instant equal to or older than lastReload is skipped.
        if (instant.isAfter(reloadableViewModel.lastReload)) {
            reloadableViewModel.reloadData()
            reloadableViewModel.lastReload = instant
        }
    }
}
