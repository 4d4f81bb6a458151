package app.navigation.search

import app.bundle.detail.PoiListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector class for the impression flow.
 */
internal class ImpressionCollector(
    private val viewModel: SearchViewModel
) : FlowCollector<PoiListItem> {
    /**
     * Each POI is submitted inside Dispatchers.Main, and emission suspends until the submission
     * completes.
     */
    override suspend fun emit(poi: PoiListItem) {
        withContext(Dispatchers.Main) {
            ImpressionSubmitter(poi, viewModel).invoke(this)
        }
    }
}
