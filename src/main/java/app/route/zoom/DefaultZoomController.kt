/*
 * Picks camera zoom and tilt for route guidance from the current speed and from the distances to
 * the route progress bounds. calculateZoom waits until the contract's current zoom has stayed
 * unchanged for config.zoomChangeDelay, then recalculates once location and route progress are
 * present. calculateTargetZoom derives tilt from the last zoom seen. Without a contract, both
 * methods return fixed midpoints.
 */
package app.route.zoom

import app.navigation.config.CameraConfig
import app.receivers.ElapsedRealtimeSource
import app.util.speedKmh
import kotlin.math.max
import kotlin.math.roundToInt

class DefaultZoomController(
    private val config: CameraConfig,
    private val systemClockProvider: ElapsedRealtimeSource
) : ZoomController {

    private var contract: ZoomContract? = null
    private var lastChangeTime = 0L
    private var zoomPending = false
    /**
     * Once this is set, calculateTargetZoom derives tilt from lastZoom instead of asking the
     * contract.
     */
    private var forceRecalculate = false

    private var lastZoom = defaultZoom


    /**
     * Missing progress or bounds yields Double.MAX_VALUE, so every distance-threshold check below
     * fails.
     */
    private fun getStartDistance(routeInformation: FreshnessTimer): Double =
        routeInformation.routeProgress?.legProgress?.bounds?.startDistance
            ?: Double.MAX_VALUE

    private fun getEndDistance(routeInformation: FreshnessTimer): Double =
        routeInformation.routeProgress?.legProgress?.bounds?.endDistance
            ?: Double.MAX_VALUE

    private fun getRouteScore(routeInformation: FreshnessTimer): Double =
        routeInformation.routeProgress?.score ?: Double.MAX_VALUE

    private val midZoom: Double
        get() = (config.minTilt + config.maxTilt) / 2

    private val defaultZoom: Double
        get() = (config.minZoom + config.maxZoom) / 2

    private fun isContractNull(): Boolean {
        return contract == null
    }

    private fun hasRouteLocation(routeInformation: FreshnessTimer): Boolean {
        return routeInformation.location != null && routeInformation.routeProgress != null
    }

    override fun setContract(contract: ZoomContract) {
        this.contract = contract
    }

    override fun clearContract() {
        contract = null
    }

    override fun calculateZoom(
        routeInformation: FreshnessTimer
    ): Double {
        if (isContractNull()) {
            return defaultZoom
        }
        val targetZoom = contract!!.getCurrentZoom()
        if (lastZoom != targetZoom) {
            lastChangeTime = systemClockProvider.getElapsedRealtime()
            lastZoom = targetZoom
        }
        // When the zoom has stayed unchanged for longer than zoomChangeDelay, a recalculation is
        // armed. It stays pending until a call arrives with both location and route progress.
        if (systemClockProvider.getElapsedRealtime() - lastChangeTime > config.zoomChangeDelay) {
            zoomPending = true
            forceRecalculate = true
        }
        if (zoomPending && hasRouteLocation(routeInformation)) {
            zoomPending = false
            val currentZoomStep =
                (((targetZoom - config.minZoom) * config.zoomSteps) / (config.maxZoom - config.minZoom)).roundToInt()
            val currentSpeed = speedKmh(routeInformation.location!!).coerceAtMost(config.maxZoomSpeed)
            // Higher speed gives lower steps. With maxZoomSpeed 120, speed 60 and
            // zoomChangeSpeedDelay 10, minZoomStep is 2 (2.5 truncated) and maxZoomStep is 3. Step
            // 3 is then kept, and re is 15.
            val minZoomStep =
                ((config.maxZoomSpeed - (currentSpeed + config.zoomChangeSpeedDelay)) * config.zoomSteps / config.maxZoomSpeed).toInt()
            val maxZoomStep =
                ((config.maxZoomSpeed - (currentSpeed - config.zoomChangeSpeedDelay)) * config.zoomSteps / config.maxZoomSpeed).toInt()
            // Below maxZoomStep, the zoom drops to minZoomStep; the midpoint case occurs only when
            // maxZoomStep is not above minZoomStep.
            var desiredZoomStep: Int = minZoomStep
            if (currentZoomStep >= maxZoomStep) {
                if (currentZoomStep > minZoomStep) {
                    desiredZoomStep = maxZoomStep
                } else {
                    desiredZoomStep = (minZoomStep + maxZoomStep) / 2
                }
            }
            val re = config.minZoom + desiredZoomStep * (config.maxZoom - config.minZoom) /
                    config.zoomSteps
            // Near a step start, or near its end when the route score reaches the same threshold,
            // the zoom goes fully in. The enabled mid and min focus bands only raise re to a
            // floor.
            return if (getStartDistance(routeInformation) <= config.stepNearbyMaxFocusDistanceThreshold ||
                (getEndDistance(routeInformation) <= config.stepNearbyMaxFocusDistanceThreshold &&
                        getRouteScore(routeInformation) >= config.stepNearbyMaxFocusDistanceThreshold)
            ) {
                config.maxZoom
            } else if (config.isStepNearbyMidFocusEnabled && getStartDistance(routeInformation) <= config.stepNearbyMidFocusDistanceThreshold) {
                max(max(config.maxZoom - config.stepNearbyMidFocusZoomOffset, defaultZoom), re)
            } else if (config.isStepNearbyMinFocusEnabled && getStartDistance(routeInformation) <= config.stepNearbyMinFocusDistanceThreshold) {
                max(defaultZoom, re)
            } else {
                re
            }
        }
        // The contract's zoom is returned unchanged while no recalculation is pending or location
        // is missing.
        return targetZoom
    }

    override fun reset() {
        zoomPending = true
        forceRecalculate = true
        // Setting this to zero makes the next calculateZoom treat any nonzero contract zoom as a
        // change, which restarts the delay timer.
        lastZoom = 0.0
    }

    override fun calculateTargetZoom(routeInformation: FreshnessTimer): Double {
        if (isContractNull()) {
            return midZoom
        }
        if (!forceRecalculate) {
            return contract!!.getTargetZoom()
        }
        // Tilt falls linearly as zoom rises. With tilt 0..60 and zoom 12..18, the slope is 10, and
        // a lastZoom of 15 gives 30.
        val slope =
            (config.maxTilt - config.minTilt) / (config.maxZoom - config.minZoom)
        val offset = config.maxTilt - (lastZoom - config.minZoom) * slope
        return if (config.isStepNearbyTiltFocusEnabled && hasRouteLocation(routeInformation) && (getStartDistance(
                routeInformation
            ) <= config.stepNearbyMidFocusDistanceThreshold || (getEndDistance(routeInformation) <= config.stepNearbyMaxFocusDistanceThreshold && getRouteScore(
                routeInformation
            ) >= config.stepNearbyMaxFocusDistanceThreshold))
        ) {
            config.stepNearbyTilt
        } else {
            offset
        }
    }

}
