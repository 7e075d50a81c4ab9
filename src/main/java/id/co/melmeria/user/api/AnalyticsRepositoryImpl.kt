/*
 * Translates app events into Firebase Analytics events. logEvent picks a branch by comparing
 * eventType. Add-to-cart, purchase/payment and share build a Bundle from the name and key/value
 * args. Login and registration send fixed method parameters. Every other type, including generic
 * events not named "share", logs nothing. findValue reads a single value out of the args.
 */
package id.co.melmeria.user.api

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import id.co.melmeria.user.commons.data.repository.AddToCartEvent
import id.co.melmeria.user.commons.data.repository.AnalyticsRepository
import id.co.melmeria.user.commons.data.repository.CrashEvent
import id.co.melmeria.user.commons.data.repository.EventType
import id.co.melmeria.user.commons.data.repository.GenericEvent
import id.co.melmeria.user.commons.data.repository.InquiryEvent
import id.co.melmeria.user.commons.data.repository.LoggingEvent
import id.co.melmeria.user.commons.data.repository.LoginEvent
import id.co.melmeria.user.commons.data.repository.PaymentEvent
import id.co.melmeria.user.commons.data.repository.PurchaseEvent
import id.co.melmeria.user.commons.data.repository.RegistrationEvent
import id.co.melmeria.util.ext.getIndonesianLocale
import java.util.Currency

class AnalyticsRepositoryImpl(context: Context): AnalyticsRepository {

    /**
     * A single Firebase instance is kept for the whole life of this repository.
     */
    private val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * The first pair whose key matches wins, and a missing key gives defaultValue. For example,
     * with args ("price","5000") and ("price","1"), the result is "5000". With no "type" pair, the
     * result is "0".
     */
    private fun findValue(vs: Array<out Pair<String, String>>, key: String, defaultValue: String = "0"): String {
        return vs.firstOrNull { it.first == key }?.second ?: defaultValue
    }

    override fun logEvent(name: String, eventType: EventType, vararg args: Pair<String, String>) {
        if (eventType == CrashEvent) {}
        else if (eventType == LoggingEvent) {}
        else if (eventType == AddToCartEvent) {
            val price = findValue(args, "price")
            val itemName = name
            val itemType = findValue(args, "type")
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, itemName)
                putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                putString("item_type", itemType)
                // The currency code comes from the locale returned by getIndonesianLocale.
                putString(FirebaseAnalytics.Param.CURRENCY, Currency.getInstance(getIndonesianLocale()).currencyCode)
                putString(FirebaseAnalytics.Param.PRICE, price)
                // The args are also copied verbatim after the fixed keys. So "price" and "type"
                // also appear under their raw keys, and an arg whose key equals a parameter name
                // set above replaces that value.
                args.forEach { (key, value) -> putString(key, value) }
            }
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
        }
        else if (eventType == InquiryEvent) {}
        else if (eventType == LoginEvent) {
            val bundle = Bundle().apply {
                // Login always reports success as "true" with the method "native".
                putString(FirebaseAnalytics.Param.SUCCESS, "true")
                putString(FirebaseAnalytics.Param.METHOD, "native")
            }
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
        }

        else if (eventType == RegistrationEvent) {
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.METHOD, "native")
            }
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
        }

        else if (eventType == PurchaseEvent || eventType == PaymentEvent) {
            // Purchase and payment share one bundle layout, and both are sent as
            // ECOMMERCE_PURCHASE.
            val price = findValue(args, "price")
            val itemName = name
            val itemType = findValue(args, "type")
            val bundle = Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, itemName)
                putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                putString("item_type", itemType)
                putString(FirebaseAnalytics.Param.CURRENCY, Currency.getInstance(getIndonesianLocale()).currencyCode)
                putString(FirebaseAnalytics.Param.PRICE, price)
                args.forEach { (key, value) -> putString(key, value) }
            }
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundle)
        }

        else if (eventType is GenericEvent && eventType.eventName == "share") {
            val bundle = Bundle().apply {
                // The method comes from the "via" arg and defaults to an empty string rather than
                // "0".
                putString(FirebaseAnalytics.Param.METHOD, findValue(args, "via", ""))
                args.forEach { (key, value) -> putString(key, value) }
            }
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle)
        }
    }
}
