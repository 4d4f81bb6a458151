package app.search6

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import search.items.SearchPoiExactItem

class ExactPoiImpressionCollector(
    private val viewModel: SearchViewModel
) : FlowCollector<SearchPoiExactItem.AdvertItem> {

    override suspend fun emit(value: SearchPoiExactItem.AdvertItem) =
        collectExactPoi(value)

    /**
     * advertProperties may be null, and then a null impressionUrl is submitted; the call runs on
     * the Dispatchers.Main context.
     */
    suspend fun collectExactPoi(item: SearchPoiExactItem.AdvertItem) {
        withContext(Dispatchers.Main) {
            viewModel.logSearchImpression(
                searchId = item.id,
                itemType = item.viewType,
                impressionUrl = item.advertProperties?.impressionUrl
            )
        }
    }
}
