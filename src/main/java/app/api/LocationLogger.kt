package app.api

import navigationgrpc.NavigationServiceGrpc
import navigationgrpc.LocationLogRequest
import navigationgrpc.LocationLogResponse

class LocationLogger(
    private val stub: NavigationServiceGrpc.Stub,
) : LogLocationDataSource {
    /**
     * Returns the response directly, so the call blocks until the server answers.
     */
    override fun logLocation2(logRequest: LocationLogRequest): LocationLogResponse = stub.logLocation(logRequest)
}
