/*
 * Holds an inflated header binding and changes nothing when it is bound to an item.
 */
package app.savedplaces2

import app.adapter.BaseViewHolder
import app.binding.SectionHeaderBinding

class SectionHeaderViewHolder(
    private val binding: SectionHeaderBinding
) : BaseViewHolder<SectionHeaderItem>(binding) {

    override fun bind(item: SectionHeaderItem) {

    }
}
