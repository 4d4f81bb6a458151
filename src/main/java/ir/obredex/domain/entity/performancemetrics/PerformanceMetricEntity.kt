/*
 * Describes one performance measurement by its source, type and timing, with counter or gauge
 * statistics that stay mutable after construction.
 */
package ir.obredex.domain.entity.performancemetrics

data class PerformanceMetricEntity(
    /**
     * Source is the source of the metric; e.g., mapbox-mapsdk
     */
    val source: Source,
    val measurementId: String,
    val timestamp: Long,
    val bootElapsed: Long,
    val metricType: MetricType,
    val state: String,
    val component: String,
    val name: String,
    val durationMs: Int,
    /**
     * Counter metric
     */
    var sampleCount: Long,

    /**
     * Gauge metric
     */
    var min: Float,
    var max: Float,
    var mean: Float,
    var stddev: Float
) {
    enum class Source (val value: String) {
        MAPBOX_SDK("mapbox-mapsdk"),
        CPU_USAGE ("cpu-usage")
        ;
        companion object {
            /**
             * Looks up the constant by its string value; an unknown string makes first throw
             * NoSuchElementException.
             */
            fun fromString(value: String) = values().first { it.value == value }
        }
    }

    /**
     * Each type carries a fixed Int code alongside its name.
     */
    enum class MetricType (val value: Int) {
        DURATION(0),
        COUNTER(1),
        GAUGE(2)
    }




}
