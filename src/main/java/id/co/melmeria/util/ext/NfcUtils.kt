/*
 * Starts and stops NFC-A tag detection for an Activity. The Activity-level calls go through
 * queryNfcState, which finds the default adapter, runs the action only when NFC is enabled, and
 * returns the state it found. On API 19+ reader mode hands each Tag to the callback; earlier
 * versions use foreground dispatch, which sends tags to the same Activity as a new intent and
 * never calls the callback.
 */
package id.co.melmeria.util.ext

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.nfc.tech.NfcA
import android.os.Build

/**
 * Reader mode is limited to NFC-A tags and skips the NDEF check; the platform delivers tags on a
 * binder thread, not the main thread.
 */
fun NfcAdapter.enableNfc19(activity: Activity, callback: (Tag) -> Unit) {
    enableReaderMode(activity,
        { tag -> callback(tag) },
        NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK,
        null)
}

fun NfcAdapter.enableNfcPre19(activity: Activity) {
    // SINGLE_TOP makes the running top instance receive the tag through onNewIntent instead of a
    // new instance being started.
    val intent = Unit.let {
        val newIntent = Intent(activity, activity.javaClass)
        newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        newIntent
    }

    val pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0)
    val tagDetected = IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)
    // A single tech list holding only NfcA, so any tag supporting NfcA matches.
    val techLists = arrayOf(arrayOf(NfcA::class.java.name))
    enableForegroundDispatch(activity, pendingIntent, arrayOf(tagDetected), techLists)
}

fun NfcAdapter.enableNfc(activity: Activity, callback: (Tag) -> Unit) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        enableNfc19(activity, callback)
    } else {
        enableNfcPre19(activity)
    }
}

/**
 * A result of NO_NFC or NFC_OFF means nothing was registered and the callback will never fire.
 */
fun Activity.enableNfc(callback: (Tag) -> Unit) = queryNfcState {
    enableNfc(this@enableNfc, callback)
}

fun NfcAdapter.disableNfc(activity: Activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        disableReaderMode(activity)
    } else {
        disableForegroundDispatch(activity)
    }
}

/**
 * Does nothing when the adapter is missing or disabled.
 */
fun Activity.disableNfc() {
    queryNfcState {
        disableNfc(this@disableNfc)
    }
}

fun Activity.queryNfcState(action: NfcAdapter.() -> Unit) : NfcState {
    val nfcManager = getSystemService(Context.NFC_SERVICE) as? NfcManager
            ?: return NfcState.NO_NFC

    val adapter = nfcManager.defaultAdapter ?: return NfcState.NO_NFC

    // The action gets the adapter as its receiver and runs only in the enabled case.
    return if (adapter.isEnabled) {
        action(adapter)
        NfcState.NFC_ON
    } else {
        NfcState.NFC_OFF
    }
}
