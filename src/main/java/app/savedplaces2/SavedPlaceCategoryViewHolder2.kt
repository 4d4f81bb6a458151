/*
 * Renders one category row and reports taps on it. The init block shows the checkbox, hides the
 * divider and wires both the row and the checkbox to the same onItemClick callback, which receives
 * whichever item bind stored last. bind fills the title, a subtitle that PlaceTextFormatter builds
 * from editability, count and visibility, the checked state and the category icon.
 */
package app.savedplaces2

import android.view.MotionEvent
import android.view.View
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.adapter.PlaceIconHelper
import app.binding.CategoryItemBinding
import app.formatter.PlaceTextFormatter

class SavedPlaceCategoryViewHolder2(onItemClick: (BaseItem) -> Unit, private val binding: CategoryItemBinding) :
    BaseViewHolder<SavedPlaceCategoryItem2>(binding) {

    private val onItemClickListener = onItemClick
    /**
     * Set only by bind, so a tap before the first bind reads an uninitialized lateinit field and
     * throws.
     */
    private lateinit var item: SavedPlaceCategoryItem2

    companion object {
        // Consumes every touch on the checkbox; the click is forwarded on release.
        private fun onTouch(holder: SavedPlaceCategoryViewHolder2, v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                holder.onItemClickListener(holder.item)
            }
            // Returning true for every event, including DOWN and MOVE, keeps the checkbox from
            // toggling itself, so its state changes only through isChecked in bind.
            return true
        }

        private fun onClick(holder: SavedPlaceCategoryViewHolder2, v: View) {
            holder.onItemClickListener(holder.item)
        }
    }

    init {
        binding.checkBox.visibility = View.VISIBLE
        binding.divider.visibility = View.GONE
        binding.checkBox.setOnTouchListener { view, event -> onTouch(this, view, event) }
        binding.root.setOnClickListener { view -> onClick(this, view) }
    }

    override fun bind(item: SavedPlaceCategoryItem2) {
        this.item = item
        val category = item.categoryEntity
        binding.title.text = item.categoryEntity.name
        binding.subtitle.text = PlaceTextFormatter.format(
            binding.root.context,
            item.isEditable,
            item.count,
            item.isPublic,
        )
        // The box shows the item's own isChecked flag, so after a tap it stays as it was until the
        // item is bound again.
        binding.checkBox.isChecked = item.isChecked
        binding.icon.setImageDrawable(PlaceIconHelper.getIconDrawable(binding.root.context, item.categoryEntity.icon))
    }
}
