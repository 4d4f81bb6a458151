/*
 * Reports horizontal-advert impressions for a list of search items, and skips any advert id
 * already recorded in the view model's processedSources. The items become a flow, are narrowed to
 * adverts, lose ids already recorded, have their ids added to processedSources, and are then
 * tracked on the main dispatcher with SubmitHorizontal.
 */
package app.navigation.search

import app.analytics.SearchActionType
import app.search.bundle.PoiDetailItem
import app.search.bundle.SearchItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.onEach

/**
 * Coroutine body of [SearchViewModel.onHorizontalAdvertPoiVisible].
 */
internal class OnHorizontalAdvertPoiVisibleContinuation(
    private val items: List<SearchItem>,
    private val viewModel: SearchViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Items go through the chain one at a time. With ids [A, A], the first A is recorded
        // before the second reaches filterNot, so A is tracked only once. Each id is recorded
        // before tracking, so a failed track is not retried.
        items.asFlow()
            .filterIsInstance<PoiDetailItem.AdvertDetailItem>()
            .filterNot { viewModel.processedSources.contains(it.id4) }
            .onEach { viewModel.processedSources.add(it.id4) }
            .collect { poi ->
                withContext(Dispatchers.Main) {
                    val advertPoi = poi as PoiDetailItem.AdvertDetailItem
                    // Tracking runs inside the Dispatchers.Main context. The impression URL is null
                    // when searchAdvertProperties is absent.
                    viewModel.trackSearchAction(
                        poi.id4,
                        poi.viewType,
                        advertPoi.searchAdvertProperties?.impressionUrl,
                        SearchActionType.SubmitHorizontal
                    )
                }
            }
    }
}
