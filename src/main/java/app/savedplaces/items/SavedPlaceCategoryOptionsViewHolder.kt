/*
 * Binds a category row that supports two separate actions: tapping the row and tapping its
 * trailing options icon. The constructor wires both listeners once, and each bind stores the
 * current entity so that later taps report the category most recently bound.
 */
package app.savedplaces.items

import android.view.View
import app.listing.ItemViewHolder
import app.listing.SavedPlaceIcons
import app.telrarex.ProfileMessages
import app.ui.binding.CheckableRowBinding
import app.ui.util2.setVisible
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity

class SavedPlaceCategoryOptionsViewHolder(
    private val onCategoryOptionClicked: (SavedPlaceCategoryEntity) -> Unit,
    private val onCategoryClicked : (SavedPlaceCategoryEntity) -> Unit,
    private val binding: CheckableRowBinding,
    ) : ItemViewHolder<SavedPlaceCategoryItem2>(binding) {
    /**
     * Assigned only in bind; a tap that arrives before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var categoryEntity: SavedPlaceCategoryEntity

    init {
        binding.checkBox.setVisibility(View.GONE)
        // Shown here for every row, but bind then shows or hides it per category according to
        // isEditable.
        binding.endIcon.setVisibility(View.VISIBLE)
        binding.endIcon.setOnClickListener(::onOptionsClicked)
        binding.root.setOnClickListener(::onRootClicked)
    }

    private fun onOptionsClicked(view: View) {
        onCategoryOptionClicked(categoryEntity)
    }

    private fun onRootClicked(view: View) {
        onCategoryClicked(categoryEntity)
    }

    override fun bind(item: SavedPlaceCategoryItem2) {
        val categoryEntity = item.categoryEntity
        this.categoryEntity = categoryEntity
        // The category name goes in the subtitle, while the title holds text built from
        // isEditable, count and isPublic by the shared formatter.
        binding.subtitle.setText(categoryEntity.name)
        binding.title.setText(
            ProfileMessages.formatter
                .formatPassengerCount(
                    binding.root.context,
                    item.isEditable,
                    item.count,
                    item.isPublic
                )
        )
        binding.endIcon.setVisible(item.categoryEntity.isEditable)
        binding.startIcon.setImageDrawable(
            SavedPlaceIcons.getCategoryIcon(binding.root.context, item.categoryEntity.icon)
        )
    }
}
