/*
 * Holds the add-button row: the button's click listener is set once at creation and calls the
 * item's callback, so binding has nothing to update.
 */
package app.savedplaces2

import android.view.View
import app.adapter.BaseViewHolder
import app.binding.AddButtonBinding

class AddButtonViewHolder(
    private val clickListener: () -> Unit,
    binding: AddButtonBinding
) : BaseViewHolder<AddButtonItem>(binding) {

    init {
        binding.btnAdd.setOnClickListener(::handleClick)
    }

    private fun handleClick(view: View) {
        clickListener()
    }
    override fun bind(item: AddButtonItem) = Unit
}
