/*
 * Wraps a public saved-place category as a list entry. It reports its view type and returns a
 * creator that inflates a binding and builds a PublicCategoryViewHolder, which receives the same
 * click callback. The count is read from the held entity each time it is accessed.
 */
package app.savedplaces2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.binding.PublicCategoryBinding
import app.resource.ResourceIds2
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

class PublicCategoryItem(
    categoryEntity: PublicSavedPlaceCategoryEntity,
    onPublicCategoryClicked: (PublicSavedPlaceCategoryEntity) -> Unit
) : BaseItem() {
    override fun getViewType() = ResourceIds2.public_category

    /**
     * The unchecked cast widens the holder's type so that the adapter can treat the creators of
     * all items alike.
     */
    override fun getViewHolderCreator(): (parent: ViewGroup) -> BaseViewHolder<BaseItem> =
        { parent: ViewGroup -> createViewHolder(parent) as BaseViewHolder<BaseItem> }

    private fun createViewHolder(
        parent: ViewGroup
    ): PublicCategoryViewHolder =
        PublicCategoryViewHolder(
            onPublicCategoryClicked,
            PublicCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    private var onPublicCategoryClicked = onPublicCategoryClicked
    /**
     * Only this class can replace it; the holder reads it on each bind.
     */
    var categoryEntity = categoryEntity
        private set
    val count
        get() = categoryEntity.count
    private var selected = false
    val isSelected: Boolean
        get() = selected


}
