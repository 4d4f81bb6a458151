/*
 * Yields a ViewGroup's children for tree descent; null for other views.
 */
package R

import android.view.View
import android.view.ViewGroup

internal object ViewChildrenMapper : (View) -> Iterator<View>? {
    override fun invoke(view: View): Iterator<View>? = (view as? ViewGroup)?.childViews()?.iterator()
}
