/*
 * Shows a public category's name and a subtitle built from its place count and owner. On a tap, it
 * hands the most recently bound entity to the callback.
 */
package app.savedplaces2

import android.view.View
import app.adapter.BaseViewHolder
import app.binding.PublicCategoryBinding
import app.context.PlaceTextFormatter
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity

class PublicCategoryViewHolder(
    private val onPublicCategoryClicked: (PublicSavedPlaceCategoryEntity) -> Unit,
    private val binding: PublicCategoryBinding
) :
    BaseViewHolder<PublicCategoryItem>(binding) {
    /**
     * Must be set by bind before a tap is handled; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var categoryEntity: PublicSavedPlaceCategoryEntity

    init {
        binding.root.setOnClickListener(::onClick)
    }

    private fun onClick(view: View) {
        onPublicCategoryClicked(categoryEntity)
    }

    override fun bind(item: PublicCategoryItem) {
        categoryEntity = item.categoryEntity
        binding.run {
            tvTitle.text = categoryEntity.name
            // The formatter receives the root view's context together with the count and the
            // owner.
            tvSubtitle.text = PlaceTextFormatter.categoryLabelFormatter.format(
                root.context,
                item.count,
                item.categoryEntity.publicInfo.owner
            )
        }
    }
}
