/*
 * Pairs an observed location with the set of integrity source ids attached to it and an event
 * sink. The two methods return copies with an adjusted id set.
 */
package observation

import gnss.integrity.GnssIntegritySourceId
import gnss.integrity2.EventSink

data class CandidateObservation(
    val observed: ObservedLocation,
    val sourceIds: Set<GnssIntegritySourceId>,
    val telemetry: EventSink,
) {
    /**
     * Set semantics make adding an id that is already present, or removing one that is absent,
     * return an equal copy.
     */
    fun withSourceId(sourceId: GnssIntegritySourceId): CandidateObservation {
        return copy(sourceIds = sourceIds + sourceId)
    }

    fun withoutSourceId(sourceId: GnssIntegritySourceId): CandidateObservation {
        return copy(sourceIds = sourceIds - sourceId)
    }
}
