/*
 * Implementers give a tracker and screen properties; Fragment.track(), called within their scope,
 * sends one screen view.
 */
package com.inqbarna.rac.core.analytics

import androidx.fragment.app.Fragment

interface ScreenTracker {
    val tracker: AnalyticsTracker
    val screenViewProperties: ScreenViewProperties

    fun Fragment.track() {
        tracker.trackScreenView(screenViewProperties)
    }
}
