/*
 * A list row that ignores its item's data and only reports taps made anywhere on its whole view.
 */
package app.savedplaces2

import android.view.View
import app.adapter.BaseViewHolder
import app.binding.ButtonBinding

class ButtonViewHolder(
    private val clickListener: () -> Unit,
    binding: ButtonBinding
) : BaseViewHolder<NewCategoryItem>(binding) {
    init {
        itemView.setOnClickListener(::onClick)
    }

    /**
     * The tapped view is ignored; only the parameterless callback runs.
     */
    private fun onClick(view: View) {
        clickListener.invoke()
    }

    override fun bind(item: NewCategoryItem) {

    }
}
