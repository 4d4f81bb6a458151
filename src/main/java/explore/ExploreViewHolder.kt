/*
 * Base holder for explore rows: it inflates the given layout into the parent as itemView, and its
 * bind and unbind do nothing unless overridden.
 */
package explore

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.inflate
import explore.listing2.ListingItem

abstract class ExploreViewHolder<T : ListingItem>(
    parent: ViewGroup,
    layoutId: Int,
) : RecyclerView.ViewHolder(parent.inflate(layoutId)) {

    open fun bind(item: T, payloads: List<Any?>?) {}

    open fun unbind() {}
}
