package androidauto.map.overlay

import androidauto.navigation.NavigationSnapshot

/**
 * Draws map content onto the surface leased by [SurfaceController].
 */
interface MapRenderer {
    fun drawSnapshot(snapshot: NavigationSnapshot)
    fun clear()
    fun setOffset(offsetX: Float, offsetY: Float)
    fun hide()
    fun apply(spec: SurfaceSpec)
}
