package app.api

import app.proto.LocationBatch
import app.proto.SaveResult

/**
 * Sends a batch of location logs to the server.
 */
interface LogLocationDataSource {
    fun logLocation2(logRequest: LocationBatch): SaveResult
}
