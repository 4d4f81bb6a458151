package app.car.map

/**
 * Tells whether the screen is in landscape now.
 */
interface OrientationProvider {
    val isLandscape: Boolean
}
