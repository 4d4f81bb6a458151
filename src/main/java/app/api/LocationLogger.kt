/*
 * Implements LogLocationDataSource by sending a location batch through the gRPC stub's logLocation
 * call and returning its save result.
 */
package app.api

import app.proto.ApiServiceGrpc
import app.proto.LocationBatch
import app.proto.SaveResult

class LocationLogger(
    private val stub: ApiServiceGrpc.ApiServiceStub,
) : LogLocationDataSource {
    override fun logLocation2(logRequest: LocationBatch): SaveResult = stub.logLocation(logRequest)
}
