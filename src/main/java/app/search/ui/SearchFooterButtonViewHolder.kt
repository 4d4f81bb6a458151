/*
 * Shows the footer button row for a SeparatorItem; a tap anywhere on the row asks the
 * SearchActions handler to clear the search.
 */
package app.search.ui

import android.view.View
import android.view.ViewGroup
import app.res.LayoutRes
import app.search2.SearchActions
import search.items.SeparatorItem

class SearchFooterButtonViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActions
) : BaseViewHolder<SeparatorItem>(parent, LayoutRes.item_search_footer_button) {

    init {
        itemView.setOnClickListener {
            onButtonClick(it)
        }
    }

    private fun onButtonClick(with: View) {
        actionHandler.onClearSearch()
    }

}
