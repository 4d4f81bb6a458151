/*
 * Sends performance logs to StoreLogs after turning the domain entity into its proto form with a
 * mapper that this repository owns.
 */
package app.repository

import app.api.StoreLogs
import app.data.mapper.PerformanceLogsMapper
import app.data.repository.PerformanceLogger
import ir.obredex.domain.entity.performancemetrics.PerformanceLogsEntity

internal class PerformanceLogRepositoryImpl(
    private val dataSource: StoreLogs
) : PerformanceLogger {

    private val logMapper = PerformanceLogsMapper()

    /**
     * This is neither a suspend function nor wrapped in safeCall, so an exception from mapping or
     * from storeLogs2 goes straight to the caller.
     */
    override fun logPerformance(logs: PerformanceLogsEntity) {
        val protoLogs = logMapper.toLogsProto(logs)
        dataSource.storeLogs2(protoLogs)
    }

}
