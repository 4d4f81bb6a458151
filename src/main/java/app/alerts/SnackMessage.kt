package app.alerts

import android.view.View

/**
 * A snackbar request: the text, the view it is anchored to, and its duration.
 */
data class SnackMessage(
    val message: String,
    val anchorView: View?,
    val duration: Int
)
