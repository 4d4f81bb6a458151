/*
 * Accepts evidence only if it is present, not estimated, fresh and strictly newer than the last
 * accepted measurement; only acceptance advances that stored mark.
 */
package navigation

import navigation.progress.ProgressLocationEvidence

class LocationTimestampFilter {
    private var lastTimestamp = 0L

    fun accept(evidence: ProgressLocationEvidence?, nowMillis: Long): Boolean {
        if (evidence == null || evidence.estimated || evidence.measuredAtNanos <= lastTimestamp)
            return false
        if (!evidence.isFreshAt(nowMillis)) return false
        lastTimestamp = evidence.measuredAtNanos
        return true
    }
}
