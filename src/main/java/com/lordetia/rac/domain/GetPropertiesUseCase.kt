/*
 * Loads the stored Properties on the IO dispatcher and tags Crashlytics reports with its live flag
 * before returning it.
 */
package com.lordetia.rac.domain

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.inqbarna.rac.core.di.ThreadingModel
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import timber.log.Timber

class GetPropertiesUseCase @Inject constructor(
    private val threadingModel: ThreadingModel,
    private val racPersistence: RacPersistence
) {
    suspend fun get(): Properties =
        withContext(threadingModel.io) {
            // first() suspends until the persistence flow emits, then stops collecting; if the
            // flow completes without emitting, it throws NoSuchElementException.
            val prop = racPersistence.getProperties().first()
            Timber.i("Setting live_server property to ${prop.live}")
            FirebaseCrashlytics.getInstance().setCustomKey("live_server", prop.live)
            prop
        }
}
