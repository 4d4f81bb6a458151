/*
 * List row shown with the text-only layout. It carries no data, so every ProgressItem yields the
 * same kind of ProgressViewHolder, whose bind does nothing.
 */
package app.savedplaces.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.ui.binding.TextOnlyBinding

class ProgressItem : ListItem() {

    override val itemType: Int
        get() = R.layout.text_only

    override val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<ListItem>
        get() = { parent ->
            ProgressViewHolder(TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
}
