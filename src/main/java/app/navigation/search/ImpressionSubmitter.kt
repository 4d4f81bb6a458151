/*
 * Sends one vertical-advert impression to the view model's trackSearchAction with the id, view
 * type and impression URL. The URL is null when searchAdvertProperties is absent.
 */
package app.navigation.search

import app.analytics.SearchActionType
import app.bundle.detail.PoiListItem
import app.search.bundle.PoiDetailItem
import kotlinx.coroutines.CoroutineScope

/**
 * Submits impression tracking for vertical ads.
 */
internal class ImpressionSubmitter(
    private val poi: PoiListItem,
    private val viewModel: SearchViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Precondition: the item must hold an advert POI, or this cast throws ClassCastException.
        val advertPoi = poi.item as PoiDetailItem.AdvertDetailItem
        viewModel.trackSearchAction(
            advertPoi.id4,
            advertPoi.viewType,
            advertPoi.searchAdvertProperties?.impressionUrl,
            SearchActionType.SubmitVertical
        )
    }
}
