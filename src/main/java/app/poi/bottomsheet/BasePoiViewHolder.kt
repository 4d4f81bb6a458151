/*
 * Base for POI row holders; subclasses override bindItem, which does nothing by default.
 */
package app.poi.bottomsheet

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BasePoiViewHolder<T : PoiItem>(parent: ViewGroup, layoutView: View) :
    RecyclerView.ViewHolder(layoutView) {

    open fun bindItem(item: T, highlightedFields: List<Any>?) {
    }

}
