/*
 * One finished session; end is derived as start plus duration.
 */
package performance

data class CompletedMonitoringSession(val name: String, val start: Long, val duration: Long) {
    val end: Long = start + duration
}
