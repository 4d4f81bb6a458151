/*
 * The adapter and reversed horizontal layout are created once per holder, and each bind only
 * passes the new trait list to setItems. Nested scrolling is turned off so this inner list does
 * not join the enclosing list's nested scrolling.
 */
package app.poi

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import poidetails.PoiTraitAdapter
import app.ui.binding.RecyclerViewBinding

/**
 * Shows the POI's traits in a horizontal list.
 */
class TraitsViewHolder(vg: ViewGroup, private val viewBinding: RecyclerViewBinding) :
    BaseItemHolder<PoiTraitsItem>(vg, viewBinding.root) {
    private val traitsAdapter = PoiTraitAdapter()

    init {
        viewBinding.list.adapter = traitsAdapter
        viewBinding.list.layoutManager =
            LinearLayoutManager(viewBinding.root.context, LinearLayoutManager.HORIZONTAL, true)
        viewBinding.list.isNestedScrollingEnabled = false
    }

    override fun bind(item: PoiTraitsItem, payloads: List<Any>?) {
        super.bind(item, payloads)
        val traits = item.traits
        traitsAdapter.setItems(traits)
    }
}
