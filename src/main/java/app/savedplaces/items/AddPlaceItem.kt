/*
 * Defines the list row that offers adding a place. It reports the add-place layout as its view
 * type and builds an AddPlaceViewHolder on an inflated ActionTextBinding, handing over this item's
 * click callback.
 */
package app.savedplaces.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.ActionTextBinding

class AddPlaceItem(
    private val clickListener: () -> Unit
) : ListItem() {

    override val itemType: Int
        get() = LayoutRes.item_add_place

    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<ListItem>
        get() = { parent ->
            createViewHolder(
                this,
                parent
            )
        }

    private fun createViewHolder(
        item: AddPlaceItem,
        parent: ViewGroup
    ): ItemViewHolder<ListItem> {
        // attachToRoot is false because the list attaches the row view itself.
        val binding = ActionTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AddPlaceViewHolder(item.clickListener, binding)
    }
}
