/*
 * Contract for sending a log-storing request and getting its response back directly, without
 * suspending.
 */
package app.api

import ixretra.StoreLogsRequest
import ixretra.StoreLogsResponse

interface StoreLogs {
    fun storeLogs2(logRequest: StoreLogsRequest): StoreLogsResponse
}
