/*
 * Wraps a saved-place category for the list. The view holder reads the name, count, description
 * and flags through getters backed by the entity. It reports actions through the edit and
 * visibility lambdas.
 */
package app.savedplaces2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.binding.CategoryBinding
import app.resource.ResourceIds2
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity

class CategoryItem(
    private val entity: SavedPlaceCategoryEntity,
    val title: String?,
    val onEditClick: () -> Unit,
    val onMakePublicOrPrivateClick: (isPublic: Boolean) -> Unit
) : BaseItem() {
    override val viewType: Int
        get() = ResourceIds2.category_item

    override val viewHolderCreator: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent -> createViewHolder(parent) as BaseViewHolder<BaseItem> }

    private fun createViewHolder(parent: ViewGroup): CategoryViewHolder = CategoryViewHolder(
        CategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * These getters forward to the entity on every read, so the row shows whatever the entity
     * holds when bind runs.
     */
    val count: Int
        get() = entity.count

    val description: String
        get() = entity.description

    val name: String
        get() = entity.name

    val isEditable: Boolean
        get() = entity.isEditable

    val isPublic: Boolean
        get() = entity.isPublic
}
