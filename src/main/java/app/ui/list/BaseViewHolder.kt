/*
 * Inflates layoutRes into the parent when constructed; bind does nothing by default, so subclasses
 * override it to fill views.
 */
package app.ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.commune.item.CommuneItem
import app.ui.util2.inflate as inflateDefaults

abstract class BaseViewHolder<T : CommuneItem>(parent: ViewGroup, layoutRes: Int) :
    RecyclerView.ViewHolder(parent.inflateDefaults(layoutRes)) {
    open fun bind(item: T, payloads: List<Any>? = null) {}
}
