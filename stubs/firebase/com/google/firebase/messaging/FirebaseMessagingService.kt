// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): only the members this app calls.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The service that receives push messages. No push service runs here, so messages and tokens
 * come only from whoever calls onMessageReceived or onNewToken.
 */
abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
