package app.search6

import kotlinx.coroutines.flow.FlowCollector
import search.items.SearchPoiExactItem

class ExactPoiNotSeenFilter(
    private val collector: FlowCollector<SearchPoiExactItem.AdvertItem>,
    private val viewModel: SearchViewModel
) : FlowCollector<Any?> {
    // Passes on only adverts whose id has not been recorded yet.
    override suspend fun emit(value: Any?) {
        // Unchecked cast: a null or any value that is not an AdvertItem throws, so filter by type
        // first.
        val item = value as SearchPoiExactItem.AdvertItem
        if (!viewModel.pendingSearchIds.contains(item.id)) {
            collector.emit(item)
        }
    }
}
