/*
 * Renderer that draws navigation snapshots onto a spec-configured car surface, with a pannable
 * content offset and explicit release.
 */
package app.car.map

import androidauto.AndroidAutoNavigationSnapshot

interface CarSurfaceRenderer {
    fun setSpec(spec: CarSurfaceSpec)
    fun drawSnapshot(snapshot: AndroidAutoNavigationSnapshot)
    fun setContentOffset(offsetXPx: Float, offsetYPx: Float)
    fun resetContentOffset()
    fun releaseSurface()
}
