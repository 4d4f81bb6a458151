/*
 * Supplies the current and target zoom that the controller reads on each calculation.
 */
package app.route.zoom

interface ZoomContract {
    fun getTargetZoom(): Double

    fun getCurrentZoom(): Double
}
