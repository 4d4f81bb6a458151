/*
 * Shows a sheet asking the user to confirm deleting a review; only its delete button runs the
 * caller's callback, then closes the sheet.
 */
package app.poi.review

import android.content.Context
import app.dialog.SheetDialog
import res.RAssets

object DeleteReviewDialog {
    fun showDeleteConfirmation(context: Context, onConfirmDelete: () -> Unit) {
        SheetDialog.Factory.createWithFlag(context)
            .setTitleRes(RAssets.string.delete_review_title)
            .setMessageRes(RAssets.string.delete_review_message)
            .setPositiveButtonResListener(RAssets.string.delete) {
                onConfirmClicked(onConfirmDelete, this)
            }
            .setNegativeButtonResGuide(RAssets.string.delete_review_guide)
            .show()
    }

    private fun onConfirmClicked(
        onConfirmDelete: () -> Unit,
        it: SheetDialog,
    ) {
        // The callback runs before dismiss, while the sheet is still showing.
        onConfirmDelete()
        it.dismiss()
    }
}
