/*
 * Duration statistics for one aggregation window; start and end bound the window.
 */
package performance

data class AggregatedSession(
    val name: String,
    val start: Long,
    val end: Long,
    val count: Int,
    val min: Long,
    val max: Long,
    val mean: Long,
    val std: Long
)
