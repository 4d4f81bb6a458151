/*
 * Date header row in the list; each bind writes the item's displayDate into the single label of
 * the inflated date-header layout.
 */
package app.ui.list

import android.view.ViewGroup
import app.commune.item.CommuneItem
import app.res.LayoutRes
import app.ui.binding.TextBinding

class SimpleTextViewHolder(vg: ViewGroup) :
    BaseViewHolder<CommuneItem.DateHeader>(vg, LayoutRes.item_commune_date_header) {

    private val binding: TextBinding = TextBinding.bind(itemView)

    override fun bind(item: CommuneItem.DateHeader, payloads: List<Any>?) {
        super.bind(item, payloads)
        binding.label.setText(item.displayDate)
    }
}
