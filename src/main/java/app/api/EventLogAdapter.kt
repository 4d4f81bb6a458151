/*
 * Implements EventLogService by passing each request straight to the stub's eventLog call and
 * returning its response unchanged.
 */
package app.api

import grpc.EventLogGrpc
import grpc.EventLogRequest
import grpc.EventLogResponse

class EventLogAdapter(private val eventLogStub: EventLogGrpc.EventLogGrpcStub) : EventLogService {

    override fun logEvent(request: EventLogRequest): EventLogResponse {
        return eventLogStub.eventLog(request)
    }
}
