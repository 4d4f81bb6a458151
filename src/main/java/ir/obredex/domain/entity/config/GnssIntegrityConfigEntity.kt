/*
 * Gson-mapped configuration for GNSS integrity checks, with global distance and accuracy
 * thresholds plus per-rectangle threshold sets. Every constructor parameter of the outer class has
 * a default, so it can be built with no arguments.
 */
package ir.obredex.domain.entity.config

import com.google.gson.annotations.SerializedName

data class GnssIntegrityConfigEntity(
    @SerializedName("isGNSSJammingDetectionEnabled") val isGnssIntegrityEnabled: Boolean = false,
    val gpsJumpDistanceMeters: Int = 0,
    val gpsToNetworkDistanceMeters: Int = 0,
    val gpsToNetworkMonitorMaxDistanceMeters: Int = 0,
    val gpsToNetworkAlertMinDistanceMeters: Int = 0,
    val accuracyMultiplier: Float = 1.0f,
    val accuracyMaximumMeters: Int = Integer.MAX_VALUE,
    val boundingBoxConfigEntity: List<BoundingBoxConfigEntity> = emptyList(),
    val verboseEventLog: Boolean = false
) {
    /**
     * Rectangle bounded by min/max latitude and longitude, carrying its own copies of four of the
     * outer threshold fields.
     */
    data class BoundingBoxConfigEntity(
        val minLat: Float,
        val minLon: Float,
        val maxLat: Float,
        val maxLon: Float,
        val gpsToNetworkMonitorMaxDistanceMeters: Int = 0,
        val gpsToNetworkAlertMinDistanceMeters: Int = 0,
        val accuracyMultiplier: Float = 1.0f,
        val accuracyMaximumMeters: Int = Integer.MAX_VALUE
    )
}
