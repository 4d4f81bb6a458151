package app.car.map

/**
 * Insets in pixels from each edge of the car surface to its usable content area.
 */
data class ProviderLocation(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
)
