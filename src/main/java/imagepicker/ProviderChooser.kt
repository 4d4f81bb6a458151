package imagepicker

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ir.obredex.R

/**
 * Asks whether the image comes from the camera or the gallery. Closing the dialog without a choice
 * calls onCancel. The permission callback is kept for the camera flow, which asks nothing here.
 */
object ProviderChooser {
    fun showDialog(
        activity: Activity,
        onChosen: (ImageSource?) -> Unit,
        onPermissionDenied: (() -> Unit)?,
        onCancel: (() -> Unit)?,
    ) {
        AlertDialog.Builder(activity)
            .setItems(arrayOf(activity.getString(R.string.image_source_camera), activity.getString(R.string.image_source_gallery))) { _, which ->
                onChosen(if (which == 0) ImageSource.CAMERA else ImageSource.GALLERY)
            }
            .setOnCancelListener { onCancel?.invoke() }
            .show()
    }
}
