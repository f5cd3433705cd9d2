/*
 * Abstracts subscribing the app to a messaging topic named by a string.
 */
package com.lordetia.rac.domain

interface MessagingTopicSubscriber {
    fun subscribeToTopic(topic: String)
}
