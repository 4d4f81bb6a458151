/*
 * Checks, requests and reads the result of the coarse and fine location permissions as one pair,
 * under one request code. requestPermissions asks for both only when at least one is missing. The
 * activity's result callback then passes its code and grant array to resolvePermissionResult.
 * getPermissionState reads the live grant state instead, with no request involved.
 */
@file:JvmName("LocationPermissionHelper")

package app.alerts

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * resolvePermissionResult ignores any result that does not carry this code.
 */
private const val PERMISSION_REQUEST_CODE: Int = 21
/**
 * The order matters: resolvePermissionResult finds the coarse result in grantResults at this
 * list's index of coarse, which is 0.
 */
private val locationPermissions = listOf(
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION
)

fun getRequestCode(): Int = PERMISSION_REQUEST_CODE
fun getPermissions(): List<String> = locationPermissions

/**
 * PRECISE needs both grants; fine granted without coarse falls through to NOT_GRANTED.
 */
fun getPermissionState(context: Context): LocationPermissionState {
    return when {
        isCoarseGranted(context) && isFineGranted(context) -> {
            LocationPermissionState.PRECISE
        }
        isCoarseGranted(context) && !isFineGranted(context) -> {
            LocationPermissionState.APPROXIMATE
        }
        else -> {
            LocationPermissionState.NOT_GRANTED
        }
    }
}

/**
 * Returns NONE for another request code or a grant array whose length is not 2, so an empty array
 * also gives NONE. With both granted the result is PRECISE; coarse alone gives APPROXIMATE.
 */
fun resolvePermissionResult(requestCode: Int, grantResults: IntArray): LocationPermissionState {
    if (requestCode == PERMISSION_REQUEST_CODE && grantResults.size == locationPermissions.size) {
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            return LocationPermissionState.PRECISE
        }

        if (grantResults[locationPermissions.indexOf(Manifest.permission.ACCESS_COARSE_LOCATION)] == PackageManager.PERMISSION_GRANTED) {
            return LocationPermissionState.APPROXIMATE
        }
        return LocationPermissionState.NOT_GRANTED
    }

    return LocationPermissionState.NONE
}

private fun isCoarseGranted(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}

private fun isFineGranted(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}

/**
 * Does nothing when both permissions are already held.
 */
fun requestPermissions(activity: Activity) {
    if (isAnyPermissionMissing(activity))
        ActivityCompat.requestPermissions(activity, locationPermissions.toTypedArray(), PERMISSION_REQUEST_CODE)
}

fun isAnyPermissionMissing(context: Context): Boolean {
    return locationPermissions.any {
        ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
    }
}

/**
 * True if the rationale should be shown for either permission.
 */
fun shouldShowRationale(activity: Activity): Boolean {
    return locationPermissions.any(activity::shouldShowRequestPermissionRationale)
}
