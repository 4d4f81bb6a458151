/*
 * Holder for a button row. Its click handler is set once, when the holder is built, and bind
 * changes nothing on the view.
 */
package app.savedplaces.items

import android.view.View
import app.listing.ItemViewHolder
import app.ui.binding.TextViewBinding2

class ButtonViewHolder(
        private val clickListener: () -> Unit,
        binding: TextViewBinding2
) : ItemViewHolder<ButtonItem>(binding) {

    override fun bind(item: ButtonItem) {
    }

    init {
        itemView.setOnClickListener(::onItemClicked)
    }

    private fun onItemClicked(view: View) {
        this.clickListener()
    }
}
