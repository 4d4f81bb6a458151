/*
 * Receives throwables that EventLogger reports from failed background event recording.
 */
package app.eventlog2

interface ErrorListener {
    fun onError(throwable: Throwable)
}
