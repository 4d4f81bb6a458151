package app.bundle.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.FeaturedChoiceBinding
import app.ui.graphics.SelectableItemInfo

/**
 * A [ListItem] that represent filter choices
 * @param itemInfo the choice represented by this item
 * @param onCheckedChange a function to call when the check state of a choice changes
 */
class FilterChoiceItem(
    val itemInfo: SelectableItemInfo,
    private val onCheckedChange: ((SelectableItemInfo, Boolean) -> Unit)?
) : ListItem() {

    override val itemType: Int
        get() = LayoutRes.featured_choice

    /**
     * The holder keeps the callback it was created with, because `bind` only replaces `item`. A
     * holder reused for another item still reports through this callback.
     */
    override val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<ListItem> get() =
        { parent ->
            val binding =
                FeaturedChoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FilterChoiceViewHolder(onCheckedChange, binding)
        }
}
