/*
 * Holds a route step's location, edge, direction and slug, plus optional banner and voice reports.
 */
package ir.obredex.domain.entity.lanrato

data class StepReportEntity(
    val clusterId: String,
    val edgeId: String,
    val direction: String,
    val distanceAlongGeometry: Long,
    val type: Int,
    val banner: ReportBannerEntity?,
    val voice: ReportVoiceEntity?,
    val lat: Double,
    val lng: Double,
    val slug: String
)
