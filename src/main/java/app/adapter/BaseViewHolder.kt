package app.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Holds the binding of one row and shows an item in it.
 */
abstract class BaseViewHolder<out T : BaseItem>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun bind(item: @UnsafeVariance T)
}
