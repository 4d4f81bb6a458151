/*
 * Holds one location sample for navigation reports: position, bearing and speed.
 */
package ir.obredex.domain.entity.lanrato

data class NavigationReportLocationEntity(
  val bearing: Float,
  val latitude: Double,
  val longitude: Double,
  val speed: Float
)
