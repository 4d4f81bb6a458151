/*
 * Wraps a saved-place category entity as a list row, passing the entity's values through read-only
 * and adding a title given separately. Its two callbacks are public because the view holder is
 * built from the binding alone and reaches them through the item it is bound to.
 */
package app.savedplaces.items

import android.view.LayoutInflater
import android.view.ViewGroup
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.res.LayoutRes
import app.ui.binding.CardActionsBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity

class SavedPlaceCategoryItem(
    private val entity: SavedPlaceCategoryEntity,
    private val categoryTitle: String?,
    val onEditClick: () -> Unit,
    val onMakePublicOrPrivateClick: (Boolean) -> Unit
) : ListItem() {
    override val itemType: Int
        get() = LayoutRes.item_saved_place_category

    override val viewHolderFactory: (ViewGroup) -> ItemViewHolder<ListItem>
        get() = { parent ->
            createViewHolder(parent)
        }

    val count: Int
        get() = entity.count

    val description: String?
        get() = entity.description

    /**
     * title comes from the constructor argument, not from the entity.
     */
    val title: String?
        get() = categoryTitle

    val name: String
        get() = entity.name

    val isEditable: Boolean
        get() = entity.isEditable

    val isPublic: Boolean
        get() = entity.isPublic

    private fun createViewHolder(parent: ViewGroup): ItemViewHolder<ListItem> {
        val binding =
            CardActionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SavedPlaceCategoryViewHolder(binding)
    }
}
