package ir.obredex.domain.entity.pt.obrinix

/**
 * One step of a leg; distance in meters.
 */
data class PtLegStep(
    val distance: Double,
    val geometry: String?
)
