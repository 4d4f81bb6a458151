/*
 * Base holder for section rows of one item type; bind is a no-op unless a subclass overrides it.
 */
package app.poi

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseItemHolder<T : PoiSectionItem>(parent: ViewGroup, layoutView: View) :
    RecyclerView.ViewHolder(layoutView) {

    open fun bind(item: T, list: List<Any>?) {

    }
}
