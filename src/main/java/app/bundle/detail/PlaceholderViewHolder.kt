/*
 * Wraps any ViewBinding for ActionButtonsDelegate items; bind leaves the view unchanged.
 */
package app.bundle.detail

import androidx.viewbinding.ViewBinding
import app.listing.ItemViewHolder

class PlaceholderViewHolder(binding: ViewBinding) : ItemViewHolder<ActionButtonsDelegate>(binding) {
    override fun bind(item: ActionButtonsDelegate) {
    }
}
