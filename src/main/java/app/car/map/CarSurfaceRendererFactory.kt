package app.car.map

import androidx.car.app.F_2

/**
 * Builds a renderer for the given car context.
 */
fun interface CarSurfaceRendererFactory {
    fun create(carContext: F_2): CarSurfaceRenderer
}
