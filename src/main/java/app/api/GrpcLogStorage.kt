package app.api

import loggrpc.LogRequest
import loggrpc.LogResponse
import loggrpc.LogServiceGrpc

class GrpcLogStorage(
    private val stub: LogServiceGrpc.Stub,
) : LogStorage {
    /**
     * Forwards the request unchanged to the stub's storeLogs.
     */
    override fun storeLogs2(logRequest: LogRequest): LogResponse = stub.storeLogs(logRequest)
}
