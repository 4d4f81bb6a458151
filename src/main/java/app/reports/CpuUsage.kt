/*
 * Immutable record of core count, clock speed, CPU and process times, and usage percentages.
 */
package app.reports

internal data class CpuUsage(
    val numCores: Long,
    val clockSpeedHz: Long,
    val cpuTimeSec: Long,
    val processTimeSec: Double,
    val avgUsagePercent: Double,
    val relAvgUsagePercent: Double
)
