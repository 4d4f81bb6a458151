/*
 * Renders the row for an EmptyResultItem with the footer layout; a tap anywhere on the row calls
 * onDismiss on the shared SearchActions handler.
 */
package app.search.ui

import android.view.View
import android.view.ViewGroup
import app.res.LayoutRes
import app.search2.SearchActions
import search.items.EmptyResultItem

internal class SearchFooterViewHolder(
    parent: ViewGroup,
    private val actionHandler: SearchActions
) : BaseViewHolder<EmptyResultItem>(parent, LayoutRes.item_search_footer) {

    init {
        itemView.setOnClickListener(this::onClick)
    }

    private fun onClick(v: View) {
        actionHandler.onDismiss()
    }

}
