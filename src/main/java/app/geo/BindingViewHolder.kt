package app.geo

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base view holder for the items that are bound by an [ItemViewBinder].
 */
abstract class BindingViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Implements the logic of assigning the given item to the views in this ViewHolder.
     *
     * @param item The model to be assigned to this ViewHolder.
     */
    open fun bind2(item: T) {
    }

    open fun bind(item: T) {
        bind2(item)
    }
}
