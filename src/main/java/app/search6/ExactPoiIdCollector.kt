/*
 * Records an exact-POI advert's id in viewModel.pendingSearchIds without logging an impression.
 */
package app.search6

import search.items.SearchPoiExactItem

class ExactPoiIdCollector(private val viewModel: SearchViewModel) {
    suspend operator fun invoke(item: SearchPoiExactItem.AdvertItem) {
        viewModel.pendingSearchIds.add(item.id)
    }
}
