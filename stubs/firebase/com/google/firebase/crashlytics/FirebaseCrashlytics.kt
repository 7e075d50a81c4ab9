// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): only the members this app calls.
package com.google.firebase.crashlytics

import android.util.Log

/** Crash reports are not sent from here; the user id is only logged. */
class FirebaseCrashlytics private constructor() {

    fun setUserId(identifier: String) {
        Log.d(TAG, "user id $identifier")
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
