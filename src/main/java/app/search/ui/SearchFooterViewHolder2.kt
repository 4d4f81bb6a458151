/*
 * Shows the refresh row for an EmptyItem; a tap anywhere on the row calls onRefresh on the
 * SearchActions handler and uses no item data.
 */
package app.search.ui

import android.view.View
import android.view.ViewGroup
import app.res.LayoutRes
import app.search2.SearchActions
import search.items.EmptyItem

class SearchFooterViewHolder2(
    parent: ViewGroup,
    private val searchActionHandler: SearchActions
) : BaseViewHolder<EmptyItem>(parent, LayoutRes.item_search_refresh) {

    init {
        itemView.setOnClickListener {
            onClick(it)
        }
    }

    private fun onClick(with: View) {
        searchActionHandler.onRefresh()
    }
}
