/*
 * A list entry with no data that produces a section header row. Its creator inflates the header
 * binding into a SectionHeaderViewHolder.
 */
package app.savedplaces2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.adapter.BaseItem
import app.adapter.BaseViewHolder
import app.binding.SectionHeaderBinding
import app.resource.ResourceIds2

class SectionHeaderItem : app.base.BaseItem() {

    override fun getViewType() =
        ResourceIds2.section_header

    override fun getViewHolderCreator(): (parent: ViewGroup) -> BaseViewHolder<BaseItem> =
        { parent: ViewGroup -> @Suppress("UNCHECKED_CAST") (createViewHolder(parent) as BaseViewHolder<BaseItem>) }

    private fun createViewHolder(
        parent: ViewGroup
    ): SectionHeaderViewHolder =
        SectionHeaderViewHolder(
            SectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
}
