/*
 * Resolves a boolean flag for an activity from a Koin property, an intent extra and a uri query
 * parameter. The Koin property acts as a master switch: when it is false, the intent is never
 * read.
 */
package id.co.melmeria.user.ppob.commons.util

import androidx.appcompat.app.AppCompatActivity

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import org.koin.android.ext.android.getKoin

class AllowPutDelegate : ReadOnlyProperty<AppCompatActivity, Boolean> {

    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): Boolean {
        val defaultValue by lazy { thisRef.getKoin().getProperty(ALLOW_PUT, false) }
        // When the Koin property is false the result is false regardless of the intent, so the
        // extra and the query parameter can only turn a true setting off.
        if (!defaultValue) return defaultValue

        var value: Boolean? = null
        var fromIntent: Boolean? = null
        var fromUri: Boolean? = null

        val isExistInIntent = thisRef.intent?.hasExtra("id.co.melmeria.user.network.AllowedPut") ?: false
        if (isExistInIntent) {
            fromIntent = thisRef.intent?.getBooleanExtra("id.co.melmeria.user.network.AllowedPut", defaultValue)
        }
        val isExistInUri = thisRef.intent?.data?.queryParameterNames?.contains(ALLOW_PUT) ?: false
        if (isExistInUri) {
            fromUri = thisRef.intent?.data?.getBooleanQueryParameter(ALLOW_PUT, defaultValue)
        }

        // The uri query parameter takes precedence over the intent extra
        if (isExistInIntent && isExistInUri) {
            // Example: an extra of false with a query parameter of true yields true, because
            // fromUri is checked first; a null falls back to defaultValue.
            value = fromUri ?: fromIntent
            value = value ?: defaultValue
        } else if (isExistInIntent && !isExistInUri) {
            value = fromIntent ?: defaultValue
        } else if (!isExistInIntent && isExistInUri) {
            value = fromUri ?: defaultValue
        } else if (!isExistInIntent && !isExistInUri) {
            value = defaultValue
        }
        return value ?: false
    }
}
