// Stand-in for Firebase Analytics (com.google.firebase.analytics): only the members this app calls.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

/** Analytics events are written to the log: no analytics service is reached from here. */
class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.d(TAG, "$name ${params?.keySet()?.associateWith { params.get(it) } ?: emptyMap<String, Any?>()}")
    }

    object Param {
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val CURRENCY = "currency"
        const val PRICE = "price"
        const val SUCCESS = "success"
        const val METHOD = "method"
    }

    object Event {
        const val ADD_TO_CART = "add_to_cart"
        const val LOGIN = "login"
        const val SIGN_UP = "sign_up"
        const val ECOMMERCE_PURCHASE = "ecommerce_purchase"
        const val SHARE = "share"
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
