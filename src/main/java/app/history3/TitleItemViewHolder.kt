/*
 * Shows a section header by looking up the string resource named by the item's dateRange through
 * titleRes and setting it as the text.
 */
package app.history3

import app.geo.BindingViewHolder
import app.ui.binding.SingleTextBinding
import historyitems.SectionHeaderItem

class TitleItemViewHolder(private val binding: SingleTextBinding) :
    BindingViewHolder<SectionHeaderItem>(binding.root) {
    override fun bind2(item: SectionHeaderItem) {
        val text = itemView.context.getString(item.dateRange.titleRes)
        binding.textView.text = text
    }

}
