/*
 * Receives Firebase Cloud Messaging callbacks and only logs them: each incoming message logs
 * whether the app may currently post notifications, and each new registration token is logged in
 * full.
 */
package com.talletix

import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        Log.i("h", "onMessageReceived")

        if (NotificationManagerCompat.from(this).areNotificationsEnabled())
            Log.i("h", "isEnabled")
        else
            Log.i("h", "!isEnabled")
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.i("h", "token: " + token)
        Log.i("h", "onNewToken")
    }
}
