/*
 * List row for one of the user's saved-place categories, using the checkable row layout. It wraps
 * a category entity and two callbacks, one for the row's options and one for the row itself. Its
 * factory passes both callbacks, in that order, to SavedPlaceCategoryOptionsViewHolder.
 */
package app.savedplaces.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.ui.binding.CheckableRowBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity

class SavedPlaceCategoryItem2(
        val categoryEntity: SavedPlaceCategoryEntity,
        private val onCategoryOptionClicked: (SavedPlaceCategoryEntity) -> Unit,
        private val onCategoryClicked: (SavedPlaceCategoryEntity) -> Unit
) : ListItem() {

    override val itemType: Int
        get() = R.layout.checkable_row

    /**
     * Each call inflates a fresh row that is not attached to parent. The holder gets only the two
     * callbacks, not the entity.
     */
    override val viewHolderFactory: (parent: ViewGroup) -> ItemViewHolder<ListItem>
        get() = { parent ->
            val optionListener = onCategoryOptionClicked
            val clickListener = onCategoryClicked
            SavedPlaceCategoryOptionsViewHolder(
                    optionListener,
                    clickListener,
                    CheckableRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )
        }

    /**
     * count, isEditable and isPublic read categoryEntity on every access and keep no value of
     * their own.
     */
    val count: Int
        get() = categoryEntity.count
    val isEditable: Boolean
        get() = categoryEntity.isEditable
    val isPublic: Boolean
        get() = categoryEntity.isPublic
}
