/*
 * Decides the camera zoom and tilt for route guidance from an attached CameraContract and the
 * current route progress. computeZoom watches the contract's zoom; once it has stayed unchanged
 * longer than the update interval, or after reset, the next call with a location and progress
 * computes one new zoom and then defers to the contract again. computeTilt uses the zoom last seen
 * by computeZoom. Without a contract, both return the middle of their configured range.
 */
package app.routing

import app.session.Clock
import kotlin.math.roundToInt
import navigation.config.RouteCameraZoomConfig
import navigation.location.Fitter

class RouteCameraZoomController(
        private val config: RouteCameraZoomConfig,
        private val systemClockProvider: Clock
) : RouteCameraZoomCalculator {

    /**
     * Both flags start false and are set by an elapsed interval or by reset. Only the long-route
     * flag is cleared after a recalculation; the short-route flag gates computeTilt.
     */
    private var wasShortRouteInitialZoomApplied: Boolean = false
    private var wasLongRouteInitialZoomApplied: Boolean = false
    private var lastZoom: Double = midZoom
    private var lastCameraUpdateTime: Long = 0
    private var contract: CameraContract? = null

    private val isContractMissing: Boolean
        get() = this.contract == null

    private val midZoom: Double
        get() = (config.minZoom + config.maxZoom) / 2

    override fun setContract(contract: CameraContract) {
        this.contract = contract
    }

    override fun clearContract() {
        this.contract = null
    }

    override fun computeZoom(routeData: RouteInformation): Double {
        val config = this.config
        if (isContractMissing) {
            return midZoom
        }
        val zoom = contract!!.zoom
        // Any change in the contract's zoom restarts the interval timer. With updateIntervalMillis
        // 3000 and a change seen at 1000, recomputation is allowed again only for calls after
        // 4000.
        if (lastZoom != zoom) {
            lastCameraUpdateTime = systemClockProvider.now()
            lastZoom = zoom
        }
        val intervalPassed = systemClockProvider.now() - lastCameraUpdateTime > config.updateIntervalMillis
        if (intervalPassed) {
            wasLongRouteInitialZoomApplied = true
            wasShortRouteInitialZoomApplied = true
        }
        if (wasLongRouteInitialZoomApplied && hasLocationAndMetrics(routeData)) {
            wasLongRouteInitialZoomApplied = false
            // Example with minZoom 10, maxZoom 20, zoomSteps 10, viewportSize 100 and offset 10:
            // zoom 15 gives step 5, and a location at position 40 gives a bottom target of 7 and a
            // top target of 5. Step 5 keeps the top at 5, so the target is 15. Step 8 is at least
            // 7 and above 5, so the top becomes 7 and the target 17.
            val lastZoomStep = ((zoom - config.minZoom) * config.zoomSteps / (config.maxZoom - config.minZoom)).roundToInt()
            val position = Fitter.getTileIndex(routeData.location!!).coerceAtMost(config.viewportSize)
            val bottomZoomTarget = ((config.viewportSize - (position - config.offset)) * config.zoomSteps / config.viewportSize).toInt()
            var topZoomTarget = ((config.viewportSize - (config.offset + position)) * config.zoomSteps / config.viewportSize).toInt()
            // Pick the zoom step from the band around the location's position on screen
            if (lastZoomStep >= bottomZoomTarget) {
                topZoomTarget = if (lastZoomStep > topZoomTarget) bottomZoomTarget else (topZoomTarget + bottomZoomTarget) / 2
            }
            val target = config.minZoom + (config.maxZoom - config.minZoom) * topZoomTarget / config.zoomSteps
            return when {
                // The first case means primary distance near, or else secondary distance near with
                // remaining distance at least the threshold; a missing distance counts as
                // Double.MAX_VALUE.
                getPrimaryDistance(routeData) <= config.distanceThreshold ||
                        getSecondaryDistance(routeData) <= config.distanceThreshold &&
                        getRouteDistanceQuality(routeData) >= config.distanceThreshold -> config.maxZoom
                config.isLongRouteZoomOutEnabled && getPrimaryDistance(routeData) <= config.longRouteDistance ->
                    (config.maxZoom - config.longRouteZoomDelta).coerceAtLeast(midZoom).coerceAtLeast(target)
                config.isShortRouteZoomEnabled && getPrimaryDistance(routeData) <= config.shortRouteDistance ->
                    midZoom.coerceAtLeast(target)
                else -> target
            }
        }
        return zoom
    }

    /**
     * Indicate that the camera zoom should be reset to the initial values
     */
    override fun reset() {
        // Setting lastZoom to 0.0 makes the next computeZoom see the contract's zoom as changed
        // unless it is 0.0. The set flags let that same call recompute when a location and
        // progress are present.
        wasLongRouteInitialZoomApplied = true
        wasShortRouteInitialZoomApplied = true
        lastZoom = 0.0
    }

    override fun computeTilt(routeData: RouteInformation): Double {
        val config = this.config
        if (isContractMissing) {
            return midpointLimit
        }
        if (!wasShortRouteInitialZoomApplied) {
            return contract!!.tilt
        }
        val zoomRange = config.upperLimit - config.lowerLimit
        val zoomDelta = config.maxZoom - config.minZoom
        val zoomScale = zoomRange / zoomDelta
        val offset = lastZoom - config.minZoom
        // Tilt falls linearly from upperLimit at minZoom to lowerLimit at maxZoom. With limits 0
        // and 60 and zooms 10 to 20, a last zoom of 15 gives a tilt of 30.
        val tilt = config.upperLimit - offset * zoomScale
        if (config.isTiltEnabled && hasLocationAndMetrics(routeData) && (
                        getPrimaryDistance(routeData) <= config.longRouteDistance ||
                                getSecondaryDistance(routeData) <= config.distanceThreshold &&
                                getRouteDistanceQuality(routeData) >= config.distanceThreshold)) {
            return config.maxTilt
        }
        return tilt
    }

    private val midpointLimit: Double
        get() = (config.lowerLimit + config.upperLimit) / 2

    private fun getSecondaryDistance(routeData: RouteInformation): Double =
            routeData.progress?.currentStep?.distance?.secondaryDistance ?: Double.MAX_VALUE

    private fun getPrimaryDistance(routeData: RouteInformation): Double =
            routeData.progress?.currentStep?.distance?.primaryDistance ?: Double.MAX_VALUE

    private fun getRouteDistanceQuality(routeData: RouteInformation): Double =
            routeData.progress?.remainingDistance ?: Double.MAX_VALUE

    private fun hasLocationAndMetrics(routeData: RouteInformation): Boolean =
            routeData.location != null && routeData.progress != null
}
