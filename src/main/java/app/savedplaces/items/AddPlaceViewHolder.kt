/*
 * Binds the add-place row: the action button's click is wired once at construction to the
 * callback, so bind has nothing per item to set.
 */
package app.savedplaces.items

import android.view.View
import app.listing.ItemViewHolder
import app.ui.binding.ActionTextBinding

class AddPlaceViewHolder(
    private val clickListener: () -> Unit,
    private val binding: ActionTextBinding
) : ItemViewHolder<AddPlaceItem>(binding) {

    init {
        binding.actionButton.setOnClickListener(::onClicked)
    }

    private fun onClicked(view: View) {
        clickListener.invoke()
    }

    override fun bind(item: AddPlaceItem) {
    }
}
