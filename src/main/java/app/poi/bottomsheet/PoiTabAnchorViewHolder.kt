/*
 * Records the bound item's tabAnchorId on an otherwise plain view; reading the id before the first
 * bind throws, because it is lateinit.
 */
package app.poi.bottomsheet

import android.view.View
import android.view.ViewGroup

class PoiTabAnchorViewHolder(
        vg: ViewGroup,
        private val layoutView: View
) : BasePoiViewHolder<PoiTabAnchorItem>(vg, layoutView) {
    lateinit var tabAnchorId: String

    override fun bindItem(item: PoiTabAnchorItem, payloads: List<Any?>) {
        super.bindItem(item, payloads)
        tabAnchorId = item.tabAnchorId
    }
}
