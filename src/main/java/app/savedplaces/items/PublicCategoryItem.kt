/*
 * List row for a public saved-place category, shown with the icon-and-text layout. Its fields are
 * assigned after construction. PublicCategoryViewHolder reads them when it binds, and it calls
 * back with the category when the row is tapped.
 */
package app.savedplaces.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.ui.binding.IconTextItemBinding
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

class PublicCategoryItem : ListItem() {

    override val itemType: Int
        get() = R.layout.icon_text_item

    override val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<ListItem>
        get() = { parent ->
            PublicCategoryViewHolder(
                    onCategoryClicked, IconTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

    /**
     * This must be assigned before the factory runs, because reading a lateinit that was never set
     * throws.
     */
    lateinit var onCategoryClicked: (PublicSavedPlaceCategoryEntity) -> Unit
    var selected2: Boolean = false
    lateinit var category: PublicSavedPlaceCategoryEntity
    val count: Int
        get() = category.count

}
