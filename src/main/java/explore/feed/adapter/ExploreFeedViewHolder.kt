/*
 * Base for explore feed holders: inflates layoutId into parent as itemView; bind does nothing
 * unless overridden, and payloads may be null.
 */
package explore.feed.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.ExploreFeedItem
import app.ui.util2.inflate

abstract class ExploreFeedViewHolder<in T : ExploreFeedItem>(
    parent: ViewGroup,
    @LayoutRes layoutId: Int,
) : RecyclerView.ViewHolder(parent.inflate(layoutId)) {
    open fun bind(item: T, payloads: List<Any>?) {}
}
