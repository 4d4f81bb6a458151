/*
 * Shows a PoiListItem's traits in a horizontal, reversed nested list whose adapter is created once
 * per holder and given the new trait list on every bind.
 */
package app.poi.bottomsheet

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PoiTraitsBinding
import traits.ReversedFieldsAdapter

class PoiTraitsViewHolder(
        vg: ViewGroup,
        private val viewBinding: PoiTraitsBinding
) : BasePoiViewHolder<PoiListItem>(vg, viewBinding.root) {

    private val traitsAdapter: ReversedFieldsAdapter = ReversedFieldsAdapter()

    init {
        viewBinding.rvTraits.run {
            adapter = traitsAdapter
            layoutManager = LinearLayoutManager(viewBinding.root.context, LinearLayoutManager.HORIZONTAL, true)
            // Keeps the inner list out of nested scrolling with its scrolling parent.
            isNestedScrollingEnabled = false
        }
    }

    override fun bindItem(item: PoiListItem, payloads: List<Any?>) {
        super.bindItem(item, payloads)
        traitsAdapter.setItems(item.traits)
    }
}
