/*
 * A plain state holder whose lastReload starts at Instant.MIN, so the first newer configuration
 * change triggers a reload.
 */
package com.inqbarna.rac.core.utils

import androidx.lifecycle.MutableLiveData
import java.time.Instant

class DefaultDataReloadableViewModel: DataReloadableViewModel {
    override var lastReload: Instant = Instant.MIN
    override val reloadEvent = MutableLiveData(Unit)
    override val firstLoad = MutableLiveData(false)
}
