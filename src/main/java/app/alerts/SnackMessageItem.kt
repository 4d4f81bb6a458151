/*
 * Immutable bundle of message text, optional anchor view and duration.
 */
package app.alerts

import android.view.View

data class SnackMessageItem(
    val message: String,
    val anchorView: View?,
    val duration: Int
)
