/*
 * Base view holder that binds a single list item to the binding's root view.
 */
package app.listing

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ItemViewHolder<out T : ListItem>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: @UnsafeVariance T)
}
