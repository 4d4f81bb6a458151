/*
 * Shows one saved-place category in a list row and reports taps on the row or its options icon.
 * Listeners are attached once in init, and bind stores the current category and fills the row, so
 * bind must run before any tap.
 */
package app.savedplaces2

import android.view.View
import app.binding.CategoryItemBinding
import app.adapter.BaseViewHolder
import app.ui.adapter.base.PlaceIconHelper
import app.text.PlaceTextFormatter
import app.util.ViewUtils
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity

class SavedPlaceCategoryViewHolder(
    private val onCategoryOptionClicked: (SavedPlaceCategoryEntity) -> Unit,
    private val onCategoryClicked: (SavedPlaceCategoryEntity) -> Unit,
    private val binding: CategoryItemBinding
) : BaseViewHolder<SavedPlaceCategoryItem>(binding) {
    private lateinit var categoryEntity: SavedPlaceCategoryEntity

    init {
        binding.ivBadge.visibility = View.GONE
        binding.ivOptions.visibility = View.VISIBLE
        binding.ivOptions.setOnClickListener { onCategoryOptionClicked(categoryEntity) }
        // Both listeners read the categoryEntity field when tapped, so after a rebind they report
        // the newly bound category.
        binding.root.setOnClickListener { onCategoryClicked(categoryEntity) }
    }

    override fun bind(item: SavedPlaceCategoryItem) {
        val categoryEntity = item.categoryEntity
        this.categoryEntity = categoryEntity
        binding.tvName.text = categoryEntity.name
        val context = binding.root.context
        binding.tvDetails.text = PlaceTextFormatter.format(
            context,
            item.isEditable,
            item.count,
            item.isPublic
        )
        // This hides the options icon that init made visible when the category is not editable.
        ViewUtils.setVisible(binding.ivOptions, categoryEntity.isEditable)
        binding.ivIcon.setImageDrawable(PlaceIconHelper.iconFor(context, categoryEntity.icon))
    }

}
