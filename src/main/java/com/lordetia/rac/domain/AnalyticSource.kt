/*
 * Declares the sink that receives analytics events and screen impressions.
 */
package com.lordetia.rac.domain

interface AnalyticSource {
    fun logEvent(event: Analytic.Event)
    fun trackImpression(event: Analytic.Screen)
}
