/*
 * Callback for LogWorker progress, with a sealed set of messages whose text embeds the worker's
 * simple class name and event counts.
 */
package app.eventlog2

import ir.obredex.events.worker.LogWorker

fun interface WorkerLogger {
    fun log(message: WorkerLogMessage)

    sealed class WorkerLogMessage constructor(val message: String) {
        companion object {
            val workerName: String
                get() = LogWorker::class.simpleName!!
        }

        class WorkerStartedMessage(events: Long): WorkerLogMessage("Worker $workerName started. Sending $events events")

        class WorkerSucceededMessage(events: Long): WorkerLogMessage("Worker $workerName succeeded. Sent $events events")

        class WorkerFailedMessage: WorkerLogMessage("Worker $workerName Failed.")
    }
}
