/*
 * Contract for a permission flow: start requests from an Activity, map the system's grant results
 * to a LocationPermissionState, and request with a rationale first.
 */
package permission

import android.app.Activity
import android.content.Context
import app.alerts.LocationPermissionState

interface PermissionHandler {
  fun onRequestPermissionsResult(
    permissions: Array<String>,
    grantResults: IntArray,
  ): LocationPermissionState

  fun requestPermissions(activity: Activity)

  fun isPermanentlyDenied(context: Context): Boolean?

  fun requestWithRationale(
    activity: Activity,
    onPositiveClicked: () -> Unit,
  )
}
