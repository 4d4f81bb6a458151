/*
 * Accepts a batch of performance log entries and returns nothing to the caller.
 */
package analytics

import ir.obredex.domain.entity.performancemetrics.PerformanceLogsEntity

interface PerformanceLogger {
    fun logPerformance(logs: PerformanceLogsEntity)
}
