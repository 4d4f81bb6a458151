/*
 * Carries one sent report: position, bearing, speed, edge and cluster ids, session, integer type
 * and ReportSource.
 */
package ir.obredex.domain.entity.lanrato

data class NavigationSendReportRequest(
    val bearing: Float,
    val clusterId: String,
    val edgeId: String,
    val direction: String,
    val lat: Double,
    val lng: Double,
    val session: String,
    val speed: Float,
    val type: Int,
    val source: ReportSource
)
