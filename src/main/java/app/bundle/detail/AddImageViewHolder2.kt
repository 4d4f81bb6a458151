/*
 * Holds a placeholder-frame row and forwards taps on it to the bound item's callback.
 */
package app.bundle.detail

import app.listing.ItemViewHolder
import app.ui.binding.PlaceholderFrameBinding

class AddImageViewHolder2(private val binding: PlaceholderFrameBinding) :
    ItemViewHolder<AddImageItem2>(binding) {

    private lateinit var item: AddImageItem2

    init {
        // Reads item at tap time, so bind must run first.
        binding.root.setOnClickListener { this.item.onAddImageClick() }
    }

    override fun bind(item: AddImageItem2) {
        this.item = item
    }
}
