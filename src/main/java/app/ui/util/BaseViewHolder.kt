package app.ui.util

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.search.bundle.SearchItem

/**
 * Holder of one search result card, built on its view binding. bind does nothing unless a card
 * overrides it.
 */
abstract class BaseViewHolder(val viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root) {
    open fun bind(item: SearchItem) {
    }
}
