package app.api

import loggrpc.LogRequest
import loggrpc.LogResponse

interface LogStorage {
    /**
     * Non-suspending and returns the response directly, so it blocks the caller.
     */
    fun storeLogs2(logRequest: LogRequest): LogResponse
}
