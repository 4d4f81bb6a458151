/*
 * Shows one SavedPlaceCategoryItem3 as a checkable row and reports taps on it. The listeners set
 * in init read the item field that bind assigns, so bind must run before any tap; row clicks and
 * checkbox releases both pass that item to onItemClick.
 */
package app.savedplaces.items

import android.view.MotionEvent
import android.view.View
import app.listing.ItemViewHolder
import app.listing.ListItem
import app.listing.SavedPlaceIcons
import app.telrarex.ProfileMessages
import app.ui.binding.CheckableRowBinding

class PlaceResultViewHolder(
    private val onItemClick: (ListItem) -> Unit,
    private val binding: CheckableRowBinding
) : ItemViewHolder<SavedPlaceCategoryItem3>(binding) {

    private lateinit var item: SavedPlaceCategoryItem3

    init {

        binding.checkBox.visibility = View.VISIBLE
        binding.endIcon.visibility = View.GONE


        // Returning true consumes every touch, so the checkbox never toggles itself; its checked
        // state changes only when bind runs again.
        binding.checkBox.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Only ACTION_UP fires, giving one callback per tap.
                onItemClick.invoke(item)
            }
            // Return true to consume the touch event
            true
        }

        binding.root.setOnClickListener {

            onItemClick.invoke(item)
        }

    }

    override fun bind(item: SavedPlaceCategoryItem3) {
        this.item = item
        val category = item.categoryEntity

        binding.run {
            title.text =
                ProfileMessages.formatPassengerCount(binding.root.context, item.isEditable, item.count, item.isPublic)
            subtitle.text = item.categoryEntity.name
            checkBox.isChecked = item.isSelected()
            startIcon.setImageDrawable(SavedPlaceIcons.getCategoryIcon(binding.root.context, category.icon))
        }

    }
}
