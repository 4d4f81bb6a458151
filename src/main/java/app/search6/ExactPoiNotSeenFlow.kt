/*
 * Yields only exact-POI adverts whose id is not yet in viewModel.pendingSearchIds by collecting
 * upstream through ExactPoiNotSeenFilter, which casts each value, so upstream must emit only
 * AdvertItem.
 */
package app.search6

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import search.items.SearchPoiExactItem

class ExactPoiNotSeenFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: SearchViewModel
) : Flow<SearchPoiExactItem.AdvertItem> {
    override suspend fun collect(collector: FlowCollector<SearchPoiExactItem.AdvertItem>) {
        upstream.collect(collector = ExactPoiNotSeenFilter(collector, viewModel))
    }
}
