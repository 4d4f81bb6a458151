package app.car.map

import android.view.Surface

data class CarSurfaceSpec(
    val surface: Surface,
    val width: Int,
    val height: Int,
    val densityDpi: Int,
    val visibleArea: CarSurfaceArea?,
    val stableArea: CarSurfaceArea?,
    val isDarkMode: Boolean
) {
    /**
     * Non-positive sizes are rejected when the spec is built.
     */
    init {
        require(width > 0) { "Car surface width must be positive" }
        require(height > 0) { "Car surface height must be positive" }
        require(densityDpi > 0) { "Car surface density must be positive" }
    }

    // Insets from each surface edge to the usable area: the visible area clipped
    // to the stable area when both are known, else whichever one is set.
    fun contentRect(): ProviderLocation {
        val baseRect = visibleArea ?: CarSurfaceArea(0, 0, width, height)
        val intersectedRect = if (stableArea != null && visibleArea != null) {
            // Disjoint areas fall back to the visible area alone.
            baseRect.intersect(stableArea) ?: baseRect
        } else {
            visibleArea ?: stableArea ?: baseRect
        }
        return ProviderLocation(
            left = intersectedRect.left,
            top = intersectedRect.top,
            right = width - intersectedRect.right,
            bottom = height - intersectedRect.bottom
        )
    }
}
