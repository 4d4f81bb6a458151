/*
 * Helpers for coarse and fine location permission. They read the current grant as a
 * PermissionState, request both permissions when either is missing, turn a request result back
 * into a state, and check whether a rationale is advised. requestPermissions and
 * parseRequestResult rely on the same request code, 21, and the same permission order.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The order matters: parseRequestResult looks up grantResults by position in this list.
 */
private val locationPermissions =
    listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

/**
 * PRECISE needs both grants and coarse alone gives APPROXIMATE. Fine without coarse falls through
 * to NOT_GRANTED.
 */
fun Context.getPermissionState(): PermissionState {
    return when {
        hasCoarseLocation() && hasFineLocation() -> PermissionState.PRECISE
        hasCoarseLocation() && !hasFineLocation() -> PermissionState.APPROXIMATE
        else -> PermissionState.NOT_GRANTED
    }
}

fun requestCode() = 21
fun getPermissions() = locationPermissions

/**
 * Returns NONE for any other request code, or for a results array of a different length, such as
 * an empty one.
 */
fun parseRequestResult(
    requestCode: Int,
    grantResults: IntArray
) =
    if (requestCode == 21 &&
        grantResults.size ==
        locationPermissions.size
    ) {
        when {
            grantResults.all { it == PackageManager.PERMISSION_GRANTED } ->
                PermissionState.PRECISE
            // Reached when not every permission is granted. For example, [GRANTED, DENIED] gives
            // APPROXIMATE, because coarse sits at index 0.
            grantResults[locationPermissions.indexOf(Manifest.permission.ACCESS_COARSE_LOCATION)] ==
                PackageManager.PERMISSION_GRANTED -> PermissionState.APPROXIMATE
            else -> PermissionState.NOT_GRANTED
        }
    } else PermissionState.NONE

private fun Context.hasCoarseLocation() = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

private fun Context.hasFineLocation() = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

/**
 * Does nothing when both permissions are already granted. Otherwise the outcome arrives later, in
 * the activity's permission result callback, with requestCode().
 */
fun Activity.requestPermissions() {
    if (hasMissingPermission()) {
        ActivityCompat.requestPermissions(
            this,
            locationPermissions.toTypedArray(),
            requestCode()
        )
    }
}

fun Context.hasMissingPermission(): Boolean {
    return locationPermissions.any {
        ContextCompat.checkSelfPermission(
            this,
            it
        ) != PackageManager.PERMISSION_GRANTED
    }
}

/**
 * True if the platform advises a rationale for either permission.
 */
fun Activity.shouldShowRationale(): Boolean {
    return locationPermissions.any {
        shouldShowRequestPermissionRationale(it)
    }
}
