/*
 * A RetryItem row from layout D4. Every tap calls onScrollEnd on the supplied SearchActions,
 * independent of the bound item.
 */
package app.search.ui

import android.view.ViewGroup
import app.res.LayoutRes
import app.search2.SearchActions
import search.items.RetryItem

class SearchMoreViewHolder(parent: ViewGroup, private val searchActionHandler: SearchActions) :
    BaseViewHolder<RetryItem>(parent, LayoutRes.D4) {
    init {
        itemView.setOnClickListener {
            searchActionHandler.onScrollEnd()
        }
    }

}
