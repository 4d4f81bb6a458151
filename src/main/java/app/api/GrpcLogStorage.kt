/*
 * Implements StoreLogs by forwarding each request to the gRPC stub's storeLogs call and returning
 * its response.
 */
package app.api

import ixretra.PerfMetricsGrpc
import ixretra.StoreLogsRequest
import ixretra.StoreLogsResponse

class GrpcLogStorage(
    private val stub: PerfMetricsGrpc.PerfMetricsStub,
) : StoreLogs {
    override fun storeLogs2(logRequest: StoreLogsRequest): StoreLogsResponse = stub.storeLogs(logRequest)
}
