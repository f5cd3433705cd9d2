/*
 * Adapts the topic subscriber interface to Firebase Cloud Messaging by passing each topic straight
 * to the SDK's subscription call.
 */
package com.lordetia.rac

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.lordetia.rac.domain.MessagingTopicSubscriber

class GoogleMessaging : MessagingTopicSubscriber {
    override fun subscribeToTopic(topic: String) {
        Firebase.messaging.subscribeToTopic(topic)
    }
}
