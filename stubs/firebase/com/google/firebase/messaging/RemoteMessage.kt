// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): only the members this app calls.
package com.google.firebase.messaging

/** A push message: its data payload. */
class RemoteMessage(val data: Map<String, String>)
