/*
 * Exposes an incoming SMS as LiveData and listens only while the LiveData has active observers.
 * onActive starts the SMS Retriever client and, once that succeeds, registers
 * SmsBroadcastReceiver, which holds this LiveData; onInactive unregisters the receiver. Both steps
 * log and swallow exceptions, and nothing happens when activity is null.
 */
package id.co.melmeria.user

import android.app.Activity
import android.content.IntentFilter
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.phone.SmsRetriever
import id.co.melmeria.user.service.SmsBroadcastReceiver

class OtpReceiverLiveData(private val activity: Activity?) : MutableLiveData<String>() {

    private val smsBroadcastReceiver = SmsBroadcastReceiver(this)

    override fun onActive() {
        super.onActive()
        try {
            activity?.apply {
                // Start the SMS retriever
                val client = SmsRetriever.getClient(this)
                client.startSmsRetriever()
                        // We wait for a sms
                        .addOnSuccessListener {
                            // It will be listen by sms broadcast receiver
                            if (this@OtpReceiverLiveData.hasActiveObservers()) {
                                registerReceiver(smsBroadcastReceiver,
                                        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION))
                            }
                        }
            }
        } catch (e: Exception) {
            Log.d("OtpReceiverLiveData", "Exception", e)
        }
    }

    override fun onInactive() {
        super.onInactive()
        try {
            // If the receiver was never registered, unregisterReceiver throws
            // IllegalArgumentException, which the catch below only logs.
            activity?.apply {
                // We remove the sms broadcast receiver
                unregisterReceiver(smsBroadcastReceiver)
            }
        } catch (e: Exception) {
            Log.d("OtpReceiverLiveData", "Exception", e)
        }
    }
}
