package app.repository

import app.api.LocationLogger
import app.data.mapper.LogLocationMapper
import app.data.repository.LogLocationRepository
import ir.obredex.domain.entity.loglocation.LogLocationEntity

class LogLocationRepositoryImpl(
    private val logLocationDataSource: LocationLogger,
    private val logLocationFactory: LogLocationMapper
) : LogLocationRepository {
    /**
     * Converts every entity to a proto and sends them as one batch in a blocking call, then
     * returns how many the server saved. An empty list still sends an empty batch.
     */
    override fun insertLogLocations(logs: List<LogLocationEntity>): Int {
        return logLocationDataSource.logLocation2(
            logLocationFactory.toBatchProto(
                logs.map { logLocationFactory.toLogProto(it) }
            )
        ).savedCount
    }
}
