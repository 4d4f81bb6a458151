/*
 * Wraps an upstream flow so its collector sees only exact-POI advert items, filtered by
 * ExactPoiTypeFilter.
 */
package app.search6

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExactPoiTypeFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(collector = ExactPoiTypeFilter(collector))
    }
}
