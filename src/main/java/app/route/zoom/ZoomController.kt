/*
 * Declares the zoom controller API: attach or detach a ZoomContract, compute zoom and target from
 * route information, and reset.
 */
package app.route.zoom

interface ZoomController {

    fun setContract(contract: ZoomContract)

    fun clearContract()

    fun calculateZoom(
        routeInformation: FreshnessTimer
    ): Double

    fun reset()

    fun calculateTargetZoom(
        routeInformation: FreshnessTimer
    ): Double
}
