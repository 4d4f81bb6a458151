package ir.obredex.domain.entity.poi

/**
 * This entity represents the Point of Interest navigation detail as an entity in Domain Layer.
 */
data class PointNavigationDetailEntity(
    val poiId: String,
    val distance: Double,
    val duration: Double,
    val destinationTitle: String?,
    val destinationMaxSpeed: Int?
)
