package id.co.melmeria.user.auth.util

import android.content.Context

/**
 * This device's id, the same one the HTTP client sends as the deviceId header.
 */
fun getDeviceId(context: Context): String = id.co.melmeria.util.ext.getDeviceId(context)
