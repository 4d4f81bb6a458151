package app.search.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.geo.BindingViewHolder
import app.res.LayoutRes
import app.res.ResourceIds
import app.search2.SearchActions
import app.ui.util2.inflate
import search.items.ActionItem

class SearchQuickAccessListViewHolder(
    parent: ViewGroup,
    private val searchActionHandler: SearchActions
) : BindingViewHolder<ActionItem>(parent.inflate(LayoutRes.item_search_quick_access_list)) {

    /**
     * Looked up once per holder. Every later bind reuses this view.
     */
    private val recyclerView: RecyclerView = itemView.findViewById(ResourceIds.rv_quick_access)

    override fun bind2(item: ActionItem) {

        // Each bind installs a new adapter for item.items, replacing whatever list a recycled
        // holder showed. Taps go to onQuickAccessClick.
        recyclerView.adapter = SearchQuickAccessAdapter(item.items, searchActionHandler::onQuickAccessClick)
    }
}
