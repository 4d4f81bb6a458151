/*
 * An ErrorItem row from layout A4. Every tap calls onRetry on the supplied SearchActions,
 * regardless of the bound item.
 */
package app.search.ui

import android.view.ViewGroup
import app.res.LayoutRes
import app.search2.SearchActions
import search.items.ErrorItem

class ShowAllViewHolder(parent: ViewGroup, private val searchActionHandler: SearchActions) :
    BaseViewHolder<ErrorItem>(parent, LayoutRes.A4) {
    init {
        itemView.setOnClickListener {
            searchActionHandler.onRetry()
        }
    }

}
