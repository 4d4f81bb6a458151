package app.navigation.search

import app.bundle.detail.PoiListItem
import qc.Dispatchers
import qc.withContext
import tc.FlowCollector

/**
 * Collector class for the impression flow.
 */
internal class ImpressionCollector(
    private val viewModel: SearchViewModel
) : FlowCollector<PoiListItem> {
    /**
     * Each POI is submitted inside Dispatchers.c(), and emission suspends until the submission
     * completes.
     */
    override suspend fun emit(poi: PoiListItem) {
        withContext(Dispatchers.c()) {
            ImpressionSubmitter(poi, viewModel).invoke(this)
        }
    }
}
