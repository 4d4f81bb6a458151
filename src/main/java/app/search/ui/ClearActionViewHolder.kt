/*
 * Shows a ClearActionItem row from the clearActionItem layout, and a tap anywhere on the row calls
 * the handler's onExpand.
 */
package app.search.ui

import app.search.items.ClearActionItem
import android.view.ViewGroup
import app.resource.ResourceIds2
import app.search.actions.SearchActionHandler

class ClearActionViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionHandler
) : ParentInflatingViewHolder<ClearActionItem>(parent, ResourceIds2.clearActionItem) {
    init {
        // Set once in init because the call needs no data from the bound item.
        itemView.setOnClickListener {
            actionHandler.onExpand()
        }
    }
}
