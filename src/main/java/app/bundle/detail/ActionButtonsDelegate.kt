/*
 * A list item that carries no data of its own and uses the placeholder layout. Its factory
 * inflates PlaceholderBinding without attaching it to the parent and wraps it in a
 * PlaceholderViewHolder.
 */
package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.PlaceholderBinding

class ActionButtonsDelegate : ListItem() {

    override val itemType: Int
        get() = LayoutRes.placeholder

    override val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<ListItem> get() =
        { parent ->
            val binding =
                PlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PlaceholderViewHolder(binding)
        }
}
