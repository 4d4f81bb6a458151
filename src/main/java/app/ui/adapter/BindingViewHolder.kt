package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A holder over a view binding; the [ToggleableItem] that made it fills it in its own bind.
 */
abstract class BindingViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
