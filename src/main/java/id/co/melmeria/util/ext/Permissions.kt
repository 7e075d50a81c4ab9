/*
 * Sorts runtime permission checks into three outcomes, with plain-function copies under their own
 * JVM names for callers that pass the activity.
 */
package id.co.melmeria.util.ext

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Granted; denied before, so a rationale should be shown; or never asked / don't ask again. */
enum class PermissionResult { Granted, DialogNeeded, NeedRequest }

private fun Activity.isGranted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/** Granted when any of [permissions] is held. */
fun Activity.checkPermissionsAny(vararg permissions: String): PermissionResult = when {
    // Granted wins over any rationale; an empty list gives NeedRequest.
    permissions.any { isGranted(it) } -> PermissionResult.Granted
    // One permission needing a rationale is enough for DialogNeeded.
    permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) } -> PermissionResult.DialogNeeded
    else -> PermissionResult.NeedRequest
}

@JvmName("checkPermissionsAnyOf")
fun checkPermissionsAny(activity: Activity, vararg permissions: String): PermissionResult =
    activity.checkPermissionsAny(*permissions)

/** Granted only when all [permissions] are held. */
fun checkPermissionsAll(activity: Activity, permissions: List<String>): PermissionResult = when {
    // An empty list counts as all granted.
    permissions.all { activity.isGranted(it) } -> PermissionResult.Granted
    // This is reached only when some permission is missing, and the rationale is checked across
    // all of them, granted ones too.
    permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> PermissionResult.DialogNeeded
    else -> PermissionResult.NeedRequest
}

/**
 * The result comes back to the activity's onRequestPermissionsResult under requestCode.
 */
fun Activity.requestPermissions(requestCode: Int, vararg permissions: String) =
    ActivityCompat.requestPermissions(this, permissions, requestCode)

@JvmName("requestPermissionsOf")
fun requestPermissions(activity: Activity, requestCode: Int, vararg permissions: String) =
    activity.requestPermissions(requestCode, *permissions)
