package app.navigation.search

import app.bundle.detail.PoiListItem
import app.search.bundle.PoiDetailItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that passes on only items holding an advert POI.
 */
internal class AdvertFilterCollector(
    private val collector: FlowCollector<PoiListItem>
) : FlowCollector<PoiListItem> {
    /**
     * Non-advert items are dropped, so the cast in ImpressionSubmitter downstream holds.
     */
    override suspend fun emit(poi: PoiListItem) {
        if (poi.item is PoiDetailItem.AdvertDetailItem) {
            collector.emit(poi)
        }
    }
}
