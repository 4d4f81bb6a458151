/*
 * Binds a filter choice to a checkbox cell and passes check changes on with the bound choice. The
 * cell's width is set once to a fixed share of the screen width.
 */
package app.ui.adapter

import app.binding.FilterCheckboxBinding
import app.adapter.BaseViewHolder
import filter.FilterChoiceItem

class FilterCheckboxViewHolder(
    private val onCheckedChanged: ((FilterChoiceItem, Boolean) -> Unit)?,
    private val binding: FilterCheckboxBinding
) : BaseViewHolder<FilterCheckboxItem>(binding) {

    private val ratio = 6.7

    lateinit var item: FilterCheckboxItem

    init {
        // item is read when the event fires, so the event reports the choice bound at that moment.
        binding.checkbox.setOnCheckedChangeListener { isChecked ->
            onCheckedChanged?.invoke(item.itemInfo, isChecked)
        }
        itemView.layoutParams.apply {
            // Screen width divided by ratio, e.g. 1080 / 6.7 = 161 pixels, so about 6.7 cells fit
            // across the screen.
            width =
                (itemView.context.resources.displayMetrics.widthPixels / ratio).toInt()
            itemView.layoutParams = this
        }
    }

    override fun bind(item: FilterCheckboxItem) {
        this.item = item
        binding.checkbox.bind(item.itemInfo)
    }

}
