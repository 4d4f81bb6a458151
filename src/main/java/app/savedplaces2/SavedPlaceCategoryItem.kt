/*
 * Wraps one of the user's saved-place categories as a list entry. Its creator inflates a binding
 * and passes two callbacks to a new SavedPlaceCategoryViewHolder: one for the options control and
 * one for the row itself. The count, editability and public flag are read from the entity each
 * time they are accessed.
 */
package app.savedplaces2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.binding.CategoryItemBinding
import app.resource.ResourceIds2
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity

class SavedPlaceCategoryItem(
    val categoryEntity: SavedPlaceCategoryEntity,
    private val onCategoryOptionClicked: (SavedPlaceCategoryEntity) -> Unit,
    private val onCategoryClicked: (SavedPlaceCategoryEntity) -> Unit
) : BaseItem() {
    override fun getViewType() = ResourceIds2.category_item

    /**
     * The cast from the concrete holder to BaseViewHolder<BaseItem> is unchecked, so the warning
     * is suppressed here.
     */
    override fun getViewHolderCreator(): (parent: ViewGroup) -> BaseViewHolder<BaseItem> =
        { parent: ViewGroup ->
            @Suppress("UNCHECKED_CAST")
            (createViewHolder(parent) as BaseViewHolder<BaseItem>)
        }

    private fun createViewHolder(
        parent: ViewGroup
    ): SavedPlaceCategoryViewHolder =
        SavedPlaceCategoryViewHolder(
            onCategoryOptionClicked,
            onCategoryClicked,
            CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    val count
        get() = categoryEntity.count
    val isEditable
        get() = categoryEntity.isEditable
    val isPublic
        get() = categoryEntity.isPublic

}
