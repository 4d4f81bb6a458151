/*
 * Wraps the single POST_NOTIFICATIONS permission: it checks whether the permission is granted,
 * checks whether the platform wants a rationale shown, and displays the rationale sheet.
 * needsPermissionRequest combines the first two checks with a PermissionPolicy, so callers can
 * choose between asking directly and explaining first.
 */
package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.dialog.SheetDialog
import app.res.StringResources
import permission.PermissionPolicy.RationaleNotRequired
import permission.PermissionPolicy.RationaleRequired

/**
 * Helper quản lý việc xin quyền POST_NOTIFICATIONS.
 */
object NotificationPermissions {

  val permissions = listOf(Manifest.permission.POST_NOTIFICATIONS)


  /**
   * Hiển thị dialog thông báo cho người dùng về việc cần xin quyền notification.
   */
  fun showRationaleDialog(
    activity: Activity,
    onPositiveClicked: () -> Unit,
    onCloseClicked: () -> Unit,
  ) {
    // Each button dismisses the sheet before running its callback.
    SheetDialog.Factory.createWithFlag(activity)
      .setTitleRes(StringResources.rationaleTitle)
      .setMessageRes(StringResources.rationaleMessage)
      .setPositiveButtonResListener(StringResources.rationalePositiveButton) {
        dismiss()
        onPositiveClicked()
      }
      .setNeutralButton {
        dismiss()
        onCloseClicked()
      }
      .show()
  }

  /**
   * Check tất cả permissions trong [permissions] đã được cấp hay chưa.
   */
  fun hasMissingPermission(context: Context): Boolean {
    for (permission in permissions) {
      // Returns true on the first permission not granted, and false only when every one is
      // granted.
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        return true
      }
    }
    return false
  }


  fun needsPermissionRequest(
    activity: Activity, permissionAskingPolicy: PermissionPolicy,
  ): Boolean {
    if (!hasMissingPermission(activity)) return false

    // When something is missing, RationaleNotRequired answers true only when no rationale is due
    // and RationaleRequired only when one is, so the two policies never both hold.
    return when (permissionAskingPolicy) {
      is RationaleNotRequired -> !shouldShowRationale(activity)
      is RationaleRequired -> shouldShowRationale(activity)
    }
  }

  fun shouldShowRationale(activity: Activity): Boolean {
    if (permissions.isEmpty()) return false

    for (permission in permissions) {
      if (activity.shouldShowRequestPermissionRationale(permission)) {
        return true
      }
    }
    return false
  }

}
