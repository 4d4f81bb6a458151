/*
 * Base holder for every explore feed row: inflates the given layout into the parent and offers a
 * bind that does nothing by default.
 */
package explore.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.util2.inflate
import explore.feed.model.ExploreFeedItem

abstract class BaseExploreViewHolder<T: ExploreFeedItem>(parent: ViewGroup, layout: Int):
    RecyclerView.ViewHolder(parent.inflate(layout)) {

    open fun bind(item: T, payload: List<Any>) = Unit
}
