/*
 * Logs one PerformanceLogsEntity per call and returns nothing.
 */
package app.data.repository

import ir.obredex.domain.entity.performancemetrics.PerformanceLogsEntity

interface PerformanceLogger {
    fun logPerformance(logRequest: PerformanceLogsEntity)
}
