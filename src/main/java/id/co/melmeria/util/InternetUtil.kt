/*
 * Exposes whether the device has a usable Wi-Fi or cellular connection, both as a one-off check
 * and as an observable LiveData<Boolean> singleton. init must run first: the Context is lateinit,
 * so any check or observer activation before it throws UninitializedPropertyAccessException. The
 * Context is held weakly; once it is collected, checks return false and the receiver can be
 * neither registered nor unregistered. While the LiveData has active observers, a
 * CONNECTIVITY_ACTION receiver recomputes isInternetOn on each broadcast and publishes the result.
 */
package id.co.melmeria.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.LiveData
import java.lang.ref.WeakReference

object InternetUtil : LiveData<Boolean>(){

    private lateinit var context: WeakReference<Context>
    private var broadcastReceiver: BroadcastReceiver? = null

    /**
     * The caller's Context must stay alive for as long as checks and observation are needed, since
     * only a weak reference is kept.
     */
    fun init(context: Context){
        InternetUtil.context = WeakReference(context)
    }

    /**
     * Null when the Context has been collected or the service lookup does not yield a
     * ConnectivityManager.
     */
    private fun getConnectivityManager() =
    context.get()?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    fun isInternetOn() : Boolean{
        getConnectivityManager()?.let {
            // API 23+ requires both INTERNET and VALIDATED plus a Wi-Fi or cellular transport, so
            // an unvalidated Wi-Fi network or a validated Ethernet network both give false.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities = it.activeNetwork ?: return false
                val actNw =
                    it.getNetworkCapabilities(networkCapabilities) ?: return false
                val hasInternet = actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                val detectedActValidated = actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                val cellularTransport = actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                val wifiTransport = actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                hasInternet && detectedActValidated && (cellularTransport || wifiTransport)
            } else {
                // Older APIs have no validation check: a Wi-Fi or mobile network that is still
                // connecting already counts as true.
                val currentNetwork = it.activeNetworkInfo
                var isConnected = false
                if (currentNetwork != null && currentNetwork.isConnectedOrConnecting) {
                    val cellularTransport = currentNetwork.type == ConnectivityManager.TYPE_MOBILE
                    val wifiTransport = currentNetwork.type == ConnectivityManager.TYPE_WIFI
                    isConnected = cellularTransport || wifiTransport
                }
                isConnected
            }
        }
        // Reached only when no ConnectivityManager is available.
        return false
    }

    /**
     * LiveData calls onActive when the first active observer appears and onInactive when the last
     * one leaves, so the receiver exists only while someone observes.
     */
    override fun onActive() {
        this.registerBroadCastReceiver()
    }
    override fun onInactive() {
        this.unRegisterBroadCastReceiver()
    }

    private fun registerBroadCastReceiver(){
        // The null check keeps a second activation from registering a duplicate receiver.
        if (broadcastReceiver == null){
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            broadcastReceiver = object : BroadcastReceiver() {
                // Publishes the current connectivity state on every change
                override fun onReceive(context: Context?, intent: Intent?) {
                    // Receivers registered without a Handler run on the main thread, where setting
                    // value directly is allowed.
                    value = isInternetOn()
                }
            }
            context.get()?.registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    private fun unRegisterBroadCastReceiver(){
        broadcastReceiver?.let {
            // The field is cleared even when the Context is gone and unregistering is skipped.
            context.get()?.unregisterReceiver(broadcastReceiver)
            broadcastReceiver = null
        }
    }

}
