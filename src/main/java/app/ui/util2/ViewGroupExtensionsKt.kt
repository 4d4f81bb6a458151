/*
 * Fills the ViewGroup with count copies of a layout, clearing existing children by default. Each
 * view is passed with its index to onInflated before being added.
 */
package app.ui.util2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.inflateViews(
    layoutRes: Int,
    count: Int,
    clearExisting: Boolean = true,
    onInflated: ((view: View, index: Int) -> Unit)? = null,
) {
    if (clearExisting) {
        removeAllViews()
    }
    if (count <= 0) return
    val inflater = LayoutInflater.from(context)
    for (i in 0 until count) {
        // attachToRoot is false so that the view is added only after the callback has run.
        val view = inflater.inflate(layoutRes, this, false)
        onInflated?.invoke(view, i)
        addView(view)
    }
}
