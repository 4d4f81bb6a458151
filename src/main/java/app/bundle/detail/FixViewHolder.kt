/*
 * Binds a FixItem to three text views, hiding the label and the fix text when they are null or
 * empty.
 */
package app.bundle.detail

import app.listing.ItemViewHolder
import app.ui.binding.TripleTextBinding
import app.ui.util2.setVisible

class FixViewHolder(private val binding: TripleTextBinding) : ItemViewHolder<FixItem>(binding) {
    private var item: FixItem? = null

    init {
        binding.textTwo.setOnClickListener {
            // Only the fix text is clickable, and a null query turns the tap into a no-op.
            item!!.let { current -> current.query?.let { current.onQueryClickListener(it) } }
        }
    }

    override fun bind(item: FixItem) {
        this.item = item

        binding.textThree.text = item.text
        binding.textOne.setVisible(!item.label.isNullOrEmpty())
        binding.textOne.text = item.label
        binding.textTwo.setVisible(!item.fixText.isNullOrEmpty())
        binding.textTwo.text = item.fixText
    }
}
