/*
 * A diffing list adapter for POI search results. Each holder receives the shared click callback
 * when it is created, and binding reads the item at that position from the currently submitted
 * list.
 */
package searchpoi

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import search.items.SearchPoiItem

typealias OnSearchResultItemClicked = (SearchPoiItem) -> Unit

class SearchPoiAdapter(
    private val onSearchResultItemClicked: OnSearchResultItemClicked
) : ListAdapter<SearchPoiItem, SearchPoiViewHolder>(SearchPoiDiffCallback) {

    override fun onBindViewHolder(holder: SearchPoiViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchPoiViewHolder {
        return SearchPoiViewHolder(parent, onSearchResultItemClicked)
    }
}
