/*
 * Extension helpers that read the device's last known location as a suspend call and check or
 * request the location and phone-state runtime permissions. The two getLocation variants bridge
 * the fused location client's Task callbacks into a coroutine. The check functions map the Android
 * permission state to a PermissionResult. checkAndRequestLocation combines these: it runs the
 * caller's block only when location access is already granted and otherwise starts a permission
 * request.
 */
package id.co.melmeria.util.ext

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

private val LOCATION_PERMISSION = arrayOf(
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION
)

private val READ_PHONE_PERMISSION = arrayOf(
    Manifest.permission.READ_PHONE_STATE
)

/**
 * Suspends until the last-location task completes, then resumes exactly once: with the Location on
 * success, or by throwing in the caller.
 */
suspend fun Activity.getLocation() : Location {
    return suspendCoroutine { continuation ->
        val fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(this)
        val lastLocationTask = fusedLocationProviderClient.lastLocation
        lastLocationTask.addOnSuccessListener {
            // lastLocation can succeed with null when no recent fix exists; wrapping it in a
            // Result turns that case into a NullPointerException thrown from the suspend call
            // instead of a null Location.
            it.runCatching {
                it ?: throw NullPointerException()
            }.let { location ->
                continuation.resumeWith(location)
            }
        }
        // A task failure is rethrown from getLocation.
        lastLocationTask.addOnFailureListener {
            continuation.resumeWithException(it)
        }
    }
}

/**
 * Same as the Activity variant, so callers without an Activity can use it; a non-Activity Context
 * is passed to the fused client.
 */
suspend fun Context.getLocation() : Location {
    return suspendCoroutine { continuation ->
        val fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(this)
        val lastLocationTask = fusedLocationProviderClient.lastLocation
        lastLocationTask.addOnSuccessListener {
            it.runCatching {
                it ?: throw NullPointerException()
            }.let { location ->
                continuation.resumeWith(location)
            }
        }
        lastLocationTask.addOnFailureListener {
            continuation.resumeWithException(it)
        }
    }
}

fun Activity.requestLocationPermission(requestCode: Int) {
    requestPermissions(this, requestCode, *LOCATION_PERMISSION)
}

fun Activity.requestPhoneStatePermission(requestCode: Int) {
    requestPermissions(this, requestCode, *READ_PHONE_PERMISSION)
}

fun Activity.requestLocationPhoneStatePermission(requestCode: Int) {
    // Phone state and location are asked for under one request code, phone state first.
    requestPermissions(this, requestCode, *(READ_PHONE_PERMISSION + LOCATION_PERMISSION))
}

fun Activity.checkLocation(): PermissionResult {
    return checkPermissionsAny(this, *LOCATION_PERMISSION)
}

fun Activity.checkPermission(permission: String): PermissionResult {
    return when {
        ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED -> PermissionResult.Granted
        // Reached only when the permission is not granted; a true rationale flag yields
        // DialogNeeded, and anything else yields NeedRequest.
        ActivityCompat.shouldShowRequestPermissionRationale(this, permission) -> PermissionResult.DialogNeeded
        else -> PermissionResult.NeedRequest
    }
}

fun Activity.checkPhoneState(): PermissionResult {
    return checkPermission(Manifest.permission.READ_PHONE_STATE)
}

/**
 * When the permission is missing, body is not run; the caller must invoke this again after the
 * permission result arrives.
 */
suspend fun Activity.checkAndRequestLocation(
    requestCode: Int,
    body: suspend () -> Unit
) {
    when(checkLocation()) {
        PermissionResult.Granted -> body()
        PermissionResult.DialogNeeded -> requestLocationPermission(requestCode)
        PermissionResult.NeedRequest -> requestLocationPermission(requestCode)
    }
}
