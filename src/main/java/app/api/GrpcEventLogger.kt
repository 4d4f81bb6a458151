/*
 * Implements EventLogger by passing each batch straight to the stub's eventLog call and returning
 * its response unchanged.
 */
package app.api

import app.proto.ApiServiceGrpc
import app.proto.EventLogBatch
import app.proto.EventLogResponse

class GrpcEventLogger(
    private val grpc: ApiServiceGrpc.ApiServiceStub
) : EventLogger {
    override fun logEvent(batch: EventLogBatch): EventLogResponse = grpc.eventLog(batch)
}
