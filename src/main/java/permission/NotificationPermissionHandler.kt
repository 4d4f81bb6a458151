/*
 * Drives the request flow for location permissions and, on Android 13 and later, the notification
 * permission. requestPermissions batches whatever is missing into one system request,
 * onRequestPermissionsResult builds a LocationPermissionState from the location entries alone, and
 * requestWithRationale covers only the notification permission, showing the rationale sheet first
 * when the platform asks for it.
 */
package permission

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.core.app.ActivityCompat
import app.alerts.getPermissions
import app.alerts.getRequestCode
import app.alerts.isAnyPermissionMissing
import app.alerts.resolvePermissionResult
import app.alerts.LocationPermissionState
import permission.PermissionPolicy.RationaleNotRequired
import permission.PermissionPolicy.RationaleRequired

class NotificationPermissionHandler : PermissionHandler {

  /**
   * Null until isPermanentlyDenied first runs on Android 13 or later, then fixed for this
   * handler's lifetime.
   */
  private var cachedDenied: Boolean? = null

  override fun onRequestPermissionsResult(
    permissions: Array<String>,
    grantResults: IntArray,
  ): LocationPermissionState {
    val askedPermissionsResult = permissions.mapIndexed { i, permission -> permission to grantResults[i] }

    // Pairs by index, so grantResults must be at least as long as permissions; the notification
    // result is dropped and toMap keeps request order.
    val locationPermissionRequestResult = askedPermissionsResult.filter { (permission, _) -> getPermissions().contains(permission) }.toMap()
    return resolvePermissionResult(
      requestCode = getRequestCode(),
      grantResults = locationPermissionRequestResult.values.toIntArray(),
    )
  }

  override fun requestPermissions(activity: Activity) {
    val requiredPermissions = mutableListOf<String>()
    if (isAnyPermissionMissing(context = activity)) {
      requiredPermissions += getPermissions()
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      if (NotificationPermissions.needsPermissionRequest(activity, RationaleNotRequired)) {
        requiredPermissions += NotificationPermissions.permissions
      }
    }
    // Nothing is requested when all is granted or the notification permission first needs a
    // rationale.
    if (requiredPermissions.isNotEmpty()) {
      requestPermissionsCompat(activity, requiredPermissions)
    }
  }


  override fun isPermanentlyDenied(context: Context): Boolean? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // Computed once per instance, so later grants or revocations are not reflected. True when
      // granted: LocationViewModel sends it as the open-app event's isNotificationPermissionGranted.
      if (cachedDenied == null) {
        cachedDenied = !NotificationPermissions.hasMissingPermission(context)
      }
      return cachedDenied ?: error("Should not be null.")
    }
    return null
  }


  override fun requestWithRationale(
    activity: Activity,
    onPositiveClicked: () -> Unit,
  ) {
    when {
      // When a rationale is due, the system request runs only after the positive button, and
      // closing the sheet requests nothing; if the permission is already granted, neither branch
      // matches.
      NotificationPermissions.needsPermissionRequest(activity, RationaleRequired) ->
        NotificationPermissions.showRationaleDialog(activity, onPositiveClicked = {
          requestPermissionsCompat(activity, NotificationPermissions.permissions)
          onPositiveClicked()
        }, onCloseClicked = { /* no-op */ })

      NotificationPermissions.needsPermissionRequest(activity, RationaleNotRequired) ->
        requestPermissionsCompat(activity, NotificationPermissions.permissions)
    }
  }

  fun requestPermissionsCompat(activity: Activity, requiredPermissions: List<String>) {
    ActivityCompat.requestPermissions(activity, requiredPermissions.toTypedArray(), 30)
  }

  companion object
}
