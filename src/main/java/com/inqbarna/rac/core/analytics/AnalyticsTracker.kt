/*
 * Declares the calls that report events, screen views, user properties with an id, and referrers.
 */
package com.inqbarna.rac.core.analytics

interface AnalyticsTracker {
    fun trackEvent(properties: EventProperties)
    fun trackScreenView(properties: ScreenViewProperties)
    fun trackUser(userProperties: UserProperties, userId: Int)
    fun trackReferer(referrerUrl: String)
}
