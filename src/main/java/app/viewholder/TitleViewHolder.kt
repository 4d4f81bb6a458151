/*
 * Shows a title item's text in tvTitle. There is no selection state or click handling.
 */
package app.viewholder

import android.view.ViewGroup
import app.binding.TitleItemBinding2

internal class TitleViewHolder(vg: ViewGroup) : BaseViewHolder<app.model.ListItem.TitleItem>(vg, app.resource.ResourceIds2.titleItem) {
    private val binding = TitleItemBinding2.bind(itemView)
    override fun bind(item: app.model.ListItem.TitleItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        binding.tvTitle.setText(item.text())
    }
}
