/*
 * Shows a confirmation dialog with a title, a message, a confirm button and a dismiss button. The
 * confirm button runs the given callback, then closes the dialog.
 */
package reviews

import android.content.Context
import app.resource.StringRes
import dialog.AppDialog

object DeleteConfirmDialog {

    fun showConfirmDelete(context: Context, onConfirmDelete: () -> Unit) {
        AppDialog.create(context)
            .title(StringRes.confirmDeleteTitle)
            .message(StringRes.confirmDeleteMessage)
            .positiveButton(StringRes.confirmDeleteAction) {
                onConfirmDelete()
                it.dismiss()
            }
            .negativeButton(StringRes.dismissAction)
            .show()
    }
}
