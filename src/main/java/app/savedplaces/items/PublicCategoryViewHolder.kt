/*
 * Holder that shows a public category's name as the subtitle. Its title is an owner message built
 * from the category's count and owner. When the row is tapped, it reports the bound category.
 */
package app.savedplaces.items

import android.view.View
import app.listing.ItemViewHolder
import app.telrarex.ProfileMessages
import app.ui.binding.IconTextItemBinding
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

class PublicCategoryViewHolder(
        private val onPublicCategoryClicked: (PublicSavedPlaceCategoryEntity) -> Unit,
        private val binding: IconTextItemBinding
) : ItemViewHolder<PublicCategoryItem>(binding) {
    override fun bind(item: PublicCategoryItem) {
        // The category is stored so that a tap reports the one bound last. A tap before the first
        // bind throws, because this field is lateinit.
        categoryEntity = item.category
        binding.subtitle.text = categoryEntity.name
        binding.title.text = ProfileMessages.formatter.formatOwnerMessage(binding.root.context, item.count, item.category.publicInfo.owner)
    }

    init {
        binding.root.setOnClickListener(::onItemClicked)
    }

    private lateinit var categoryEntity: PublicSavedPlaceCategoryEntity

    private fun onItemClicked(view: View) {
        onPublicCategoryClicked(categoryEntity)
    }
}
