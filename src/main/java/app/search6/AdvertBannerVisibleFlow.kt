/*
 * Logs one impression for each advert banner in a search result list that has not been recorded
 * yet. invoke turns the list into a flow and chains the stages: AdvertBannerTypeFlow keeps only
 * SearchAdvertBannerItem values, AdvertBannerNotSeenFlow drops ids already in
 * viewModel.pendingSearchIds, and onEach records each id before AdvertBannerImpressionCollector
 * logs it on the main dispatcher. The flow is sequential, so each id is checked before it is
 * added, and a repeated id later in the same list is skipped.
 */
package app.search6

import kotlinx.coroutines.Dispatchers

import app.search2.ListItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import search.items.SearchAdvertBannerItem

class AdvertBannerVisibleFlow(
    private val list: List<ListItemType>,
    private val viewModel: SearchViewModel
) {

    suspend operator fun invoke(scopeViewModel: CoroutineScope) {
        // The not-seen check runs on each item before onEach adds its id, so for two banners
        // sharing id 7 only the first reaches the collector.
        AdvertBannerNotSeenFlow(
            AdvertBannerTypeFlow(list.asFlow()),
            viewModel
        )
            .onEach { viewModel.pendingSearchIds.add(it.id) }
            .collect(AdvertBannerImpressionCollector(viewModel))
    }

    class AdvertBannerImpressionCollector(
        private val viewModel: SearchViewModel
    ) : FlowCollector<SearchAdvertBannerItem> {
        override suspend fun emit(value: SearchAdvertBannerItem) = collectBanner(value)

        /**
         * submitSearchText runs on the Dispatchers.Main context, not the collector's own.
         */
        suspend fun collectBanner(banner: SearchAdvertBannerItem) {
            // Only the logging call switches to the main dispatcher; collection itself stays in
            // the caller's context.
            withContext(Dispatchers.Main) {
                viewModel.logSearchImpression(
                    searchId = banner.id,
                    itemType = banner.viewType,
                    impressionUrl = banner.advertProperties.impressionUrl
                )
            }
        }
    }

    class AdvertBannerTypeFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(collector = AdvertBannerTypeFilter(collector))
        }
    }

    class AdvertBannerTypeFilter(private val collector: FlowCollector<Any?>) :
        FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is SearchAdvertBannerItem) {
                collector.emit(value)
            }
        }
    }

    class AdvertBannerNotSeenFlow(
        private val upstream: Flow<Any?>,
        private val viewModel: SearchViewModel
    ) : Flow<SearchAdvertBannerItem> {
        override suspend fun collect(collector: FlowCollector<SearchAdvertBannerItem>) {
            upstream.collect(collector = AdvertBannerNotSeenFilter(collector, viewModel))
        }
    }

    class AdvertBannerNotSeenFilter(
        private val collector: FlowCollector<SearchAdvertBannerItem>,
        private val viewModel: SearchViewModel
    ) : FlowCollector<Any?> {
        // Passes on only banners whose id has not been recorded yet.
        override suspend fun emit(value: Any?) {
            // The cast holds because in invoke this filter sits downstream of
            // AdvertBannerTypeFilter, which passes on only banners.
            val item = value as SearchAdvertBannerItem
            if (!viewModel.pendingSearchIds.contains(item.id)) {
                collector.emit(item)
            }
        }
    }
}
