/*
 * Holds navigation display text: eta and distance are required, the other fields optional.
 */
package app.poi.model

data class PointShowingNavigationDetails(
    val eta: String,
    val distance: String,
    val destinationName: String? = null,
    val address: String? = null,
    val isGeometry: Boolean = false
)
