/*
 * Supplies a new-category row, whose factory inflates NewCategoryBinding and passes it, with the
 * click callback, to ButtonViewHolder under the new_category view type.
 */
package app.savedplaces2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.binding.NewCategoryBinding
import app.resource.ResourceIds2

class NewCategoryItem(
    private val clickListener: () -> Unit
) : BaseItem() {
    override val viewType: Int
        get() = ResourceIds2.new_category

    override val viewHolderCreator: (ViewGroup) -> BaseViewHolder<BaseItem>
        get() = { parent -> createViewHolder(parent) as BaseViewHolder<BaseItem> }

    private fun createViewHolder(parent: ViewGroup) = ButtonViewHolder(
        clickListener = clickListener,
        binding = NewCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
