/*
 * View holder built from a view binding, which binds one list item.
 */
package app.listadapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder<out T : ListItem>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(item: @UnsafeVariance T)
}
