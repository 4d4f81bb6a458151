/*
 * Accepts a batch of event log entities; the call returns nothing.
 */
package app.data.repository

import ir.obredex.domain.entity.event.EventLogEntity

interface EventLogSink {
    fun sendEventLogs(logs: List<EventLogEntity>)
}
