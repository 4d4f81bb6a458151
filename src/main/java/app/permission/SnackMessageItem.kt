package app.permission

import android.view.View

/**
 * notify user on results of a specific action
 *
 * @param message a text that will show to user
 * @param anchorView view which SnackBar will show on
 */
internal data class SnackMessageItem(
    val message: String,
    val anchorView: View?,
    val duration: Int
)
