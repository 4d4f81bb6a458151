/*
 * Reports vertical-advert impressions for list items. It keeps PoiListItem entries that hold
 * adverts, skips ids already in processedSources, records each id, then submits the item through
 * ImpressionCollector on the main dispatcher.
 */
package app.navigation.search

import app.listing.ListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach

/**
 * Coroutine body of [SearchViewModel.onVerticalAdvertPoiVisible].
 */
internal class OnVerticalAdvertPoiVisibleContinuation(
    private val items: List<ListItem>,
    private val viewModel: SearchViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        items.asFlow()
            .let { FilterIsInstanceFlow(it) }
            .let { AdvertFilterFlow(it) }
            .let { FilterNotFlow(it, viewModel) }
            .onEach(VerticalPoiVisibleCollector(viewModel)::invoke)
            .collect(ImpressionCollector(viewModel))
    }
}
