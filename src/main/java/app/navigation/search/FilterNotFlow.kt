/*
 * Wraps a flow so that collecting it skips items already in processedSources. The check runs as
 * each item arrives, so ids added during collection also filter out later items.
 */
package app.navigation.search

import app.bundle.detail.PoiListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper for filtering out processed items.
 */
internal class FilterNotFlow(
    private val flow: Flow<PoiListItem>,
    private val viewModel: SearchViewModel
) : Flow<PoiListItem> {
    override suspend fun collect(collector: FlowCollector<PoiListItem>) {
        flow.collect(FilterNotCollector(collector, viewModel))
    }
}
