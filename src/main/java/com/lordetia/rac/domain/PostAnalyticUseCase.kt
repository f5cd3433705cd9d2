/*
 * Sends analytics and topic subscriptions to injected collaborators: events are logged and screens
 * are tracked as impressions.
 */
package com.lordetia.rac.domain

import javax.inject.Inject
import timber.log.Timber

class PostAnalyticUseCase @Inject constructor(
    private val analyticSource: AnalyticSource,
    private val messagingTopicSubscriber: MessagingTopicSubscriber
) {
    /**
     * Each Analytic subtype goes to its own analyticSource method.
     */
    fun post(event: Analytic) {
        when (event) {
            is Analytic.Event -> analyticSource.logEvent(event)
            is Analytic.Screen -> analyticSource.trackImpression(event)
        }
    }

    fun subscribeToTopic(topic: String) {
        // Logs the topic before delegating, so each attempt appears in debug logs.
        Timber.d("Subscribing to topic: $topic")
        messagingTopicSubscriber.subscribeToTopic(topic)
    }
}
