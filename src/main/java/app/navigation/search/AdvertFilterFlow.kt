/*
 * Wraps a flow of list items so that collecting it passes on only those whose item is an advert
 * POI, through AdvertFilterCollector.
 */
package app.navigation.search

import app.bundle.detail.PoiListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper for filtering advert items.
 */
internal class AdvertFilterFlow(
    private val flow: Flow<PoiListItem>
) : Flow<PoiListItem> {
    override suspend fun collect(collector: FlowCollector<PoiListItem>) {
        flow.collect(AdvertFilterCollector(collector))
    }
}
