/*
 * Shows a RetryItem row from the retryItem layout and forwards every tap on the row to the
 * handler's onRetry.
 */
package app.search.ui

import app.search.items.RetryItem
import android.view.ViewGroup
import app.resource.ResourceIds2
import app.search.actions.SearchActionHandler

class ActionViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActionHandler
) : ParentInflatingViewHolder<RetryItem>(parent, ResourceIds2.retryItem) {
    init {
        // Set once at construction because the call needs nothing from the bound item.
        itemView.setOnClickListener {
            actionHandler.onRetry()
        }
    }
}
