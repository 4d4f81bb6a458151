/*
 * Binds a title row and reports taps anywhere on it by passing the item stored by bind to
 * onItemClick.
 */
package app.savedplaces2

import android.view.View
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.binding.TitleItemBinding

class SavedPlaceTitleViewHolder(onItemClick: (BaseItem) -> Unit, private val binding: TitleItemBinding) :
    BaseViewHolder<SavedPlaceTitleItem>(binding) {

    private val onItemClickListener = onItemClick
    private lateinit var item: SavedPlaceTitleItem

    companion object {
        private fun onClick(holder: SavedPlaceTitleViewHolder, v: View) {
            holder.onItemClickListener(holder.item)
        }
    }

    init {
        binding.root.setOnClickListener { view -> onClick(this, view) }
    }

    override fun bind(item: SavedPlaceTitleItem) {
        this.item = item
        // A null entity changes nothing, so a recycled holder keeps the previous title text and
        // visibility; only the non-null case sets both.
        item.entity?.let {
            binding.title.text = it.locationName
            binding.title.visibility = View.VISIBLE
        }
    }
}
