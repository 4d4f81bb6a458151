/*
 * Binds a section divider row by showing or hiding its top and bottom lines from the item's two
 * flags, so one layout covers every combination of lines.
 */
package explore

import android.view.View
import android.view.ViewGroup
import app.ui.util2.hide as hideView
import app.ui.util2.makeVisible
import explore.listing2.ListingItem
import app.res.LayoutRes
import app.res.ResourceIds

class DividerViewHolder(vg: ViewGroup) :
    ExploreViewHolder<ListingItem.SectionDivider>(vg, LayoutRes.item_explore_divider) {

    private val topDivider = itemView.findViewById<View>(ResourceIds.top_divider)
    private val botDivider = itemView.findViewById<View>(ResourceIds.bot_divider)

    /**
     * Both flags are applied on every bind, so a recycled holder never keeps the line state of the
     * item it showed before.
     */
    override fun bind(item: ListingItem.SectionDivider, payloads: List<Any?>?) {
        if (item.showTopLine) {
            topDivider.makeVisible()
        } else {
            topDivider.hideView(false)
        }
        if (item.showBotLine) {
            botDivider.makeVisible()
        } else {
            botDivider.hideView(false)
        }
    }
}
