package ir.obredex.domain.entity.pt.obrinix

/**
 * A public-transport route as a list of legs; geometry is the encoded line of the whole route,
 * duration its total time in seconds.
 */
data class PtDirectionsRoute(
    val legs: List<PtRouteLeg>,
    val geometry: String?,
    val duration: Double?
)
