/*
 * Receives SMS Retriever broadcasts and pushes the first four-digit code found in the message into
 * an optional OtpReceiverLiveData.
 */
package id.co.melmeria.user.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

import id.co.melmeria.user.OtpReceiverLiveData

import java.util.regex.Pattern

class SmsBroadcastReceiver(private val otpReceiverLiveData: OtpReceiverLiveData? = null) :
        BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != SmsRetriever.SMS_RETRIEVED_ACTION) {
            return
        }
        val extras = intent.extras
        val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
        // Only a SUCCESS status is handled; any other code, or a missing status, is ignored.
        when (status?.statusCode) {
            CommonStatusCodes.SUCCESS -> {
                val smsMessage = extras!!.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String
                // find takes the first run of four digits, so for "code 123456" it yields "1234".
                val matcher = Pattern.compile("(\\d{4})").matcher(smsMessage)
                if (matcher.find()) {
                    // postValue can be called from any thread; when no live data was supplied, the
                    // code is discarded.
                    otpReceiverLiveData?.postValue(matcher.group(1))
                }
            }
        }
    }
}
