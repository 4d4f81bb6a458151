package app.navigation.search

import app.bundle.detail.PoiListItem

/**
 * Marks a visible vertical POI as processed.
 */
internal class VerticalPoiVisibleCollector(
    private val viewModel: SearchViewModel
) {
    /**
     * Records id4 so that FilterNotCollector drops this POI on later emissions.
     */
    suspend fun invoke(poi: PoiListItem) {
        viewModel.processedSources.add(poi.item.id4)
    }
}
