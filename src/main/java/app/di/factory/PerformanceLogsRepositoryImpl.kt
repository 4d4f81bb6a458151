/*
 * Stores performance log entities by mapping them with a LogsMapper the class creates itself and
 * passing the result to LogStorage, returning nothing.
 */
package app.di.factory

import app.data.repository.PerformanceLogger
import app.api.LogStorage
import app.data.mapper.LogsMapper
import ir.obredex.domain.entity.performancemetrics.PerformanceLogsEntity

class PerformanceLogsRepositoryImpl(private val dataSource: LogStorage) : PerformanceLogger {
    private val logsMapper = LogsMapper()

    override fun logPerformance(logs: PerformanceLogsEntity) {
        dataSource.storeLogs(logsMapper.map(logs))
    }
}
