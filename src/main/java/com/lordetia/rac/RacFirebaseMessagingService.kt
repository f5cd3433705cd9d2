/*
 * Receives Firebase Cloud Messaging callbacks and only logs them: each incoming message is written
 * to the debug log, and a refreshed token is noted without its value.
 */
package com.lordetia.rac

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import timber.log.Timber

class RacFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Timber.d("New push received: $message")
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("New token received")
    }
}
