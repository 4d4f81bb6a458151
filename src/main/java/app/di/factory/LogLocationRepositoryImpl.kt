/*
 * Turns each location log entity into a request item, wraps all items in one payload and inserts
 * it synchronously through LogLocationDataSource.
 */
package app.di.factory

import mapper.LogLocationFactory
import app.data.repository.LogLocationRepository
import app.api.LogLocationDataSource
import ir.obredex.domain.entity.loglocation.LogLocationEntity

internal class LogLocationRepositoryImpl(
    private val logLocationDataSource: LogLocationDataSource,
    private val logLocationFactory: LogLocationFactory
) : LogLocationRepository {
    override fun saveLogs(logs: List<LogLocationEntity>): Int {
        val list = logs.map { logLocationFactory.createItem(it) }
        val request = logLocationFactory.createPayload(list)
        // Blocking call; the returned count comes from the insert result, not from the size of
        // logs.
        return logLocationDataSource.insert(request).count
    }
}
