/*
 * Builds a CarSurfaceRenderer for a CarContext and can be written as a lambda.
 */
package app.car.map

import androidx.car.app.CarContext

fun interface CarSurfaceRendererFactory {
    fun create(carContext: CarContext): CarSurfaceRenderer
}
