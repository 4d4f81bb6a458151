/*
 * Helpers for inflating layouts, converting dp to pixels and toggling view visibility.
 */
package app.ui.util2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * The parent still supplies layout params when the view is not attached, which is the default, and
 * the caller then adds the view itself.
 */
fun ViewGroup.inflate(
    @LayoutRes layoutResId: Int,
    attachToRoot: Boolean = false
): View =
    LayoutInflater.from(context)
        .inflate(
            layoutResId,
            this,
            attachToRoot
        )

/** Scale dp to pixel */
fun dpToPx(context: Context, dp: Float): Int {
    val scale =
        context.resources.displayMetrics.density
    // Truncates: with density 2.75, 10dp is 27.5 and gives 27.
    return (dp * scale).toInt()
}

fun View.setVisible(isVisible: Boolean) {
    visibility = when {
        // False gives GONE, so the view also frees its layout space.
        isVisible -> View.VISIBLE
        else -> View.GONE
    }
}
