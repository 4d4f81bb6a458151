/*
 * Callback the worker uses to report upload progress: Started and Success carry the event count,
 * Failure carries none, and each desc names the worker class via workerTag.
 */
package com.mapbox.android.telemetry.balad

interface WorkerLogger {
    fun logWorkState( workState: WorkState )

    sealed class WorkState( val desc: String ) {
        class Success(eventsCount: Int) : WorkState( "Worker $workerTag succeeded. Sent $eventsCount events" )
        class Failure() : WorkState( "Worker $workerTag Failed." )
        class Started(eventsCount: Int) : WorkState( "Worker $workerTag started. Sending $eventsCount events")

        companion object {
            val workerTag: String get() = BaladTelemetryWorker::class.simpleName!!
        }
    }
}
