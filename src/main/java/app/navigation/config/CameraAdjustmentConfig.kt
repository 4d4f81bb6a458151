/*
 * Supplies camera tuning values for navigation by reading each one from the camera-adjustment
 * block of a NavigationConfigSource, and falls back to a fixed default whenever that lookup yields
 * null. The block is read from the source once, when the object is built. Each property then
 * queries that captured block again on every access. Only stepNearbyTilt's default is not a
 * constant: it follows whatever maxTilt resolves to.
 */
package app.navigation.config

import app.data.repository.NavigationConfigSource

class CameraAdjustmentConfig(navigationConfig: NavigationConfigSource) : CameraConfig {

    /**
     * Captured once at construction, so if the source later returns a different block, this
     * instance keeps reading the one (or the null) it got first.
     */
    private val cameraAdjustment = navigationConfig.cameraAdjustment

    /**
     * With all defaults, tilt spans minTilt 45.0 to maxTilt 55.0, and initialTilt 0.0 lies below
     * that span.
     */
    override val maxTilt: Double
        get() = cameraAdjustment?.getMaxTilt() ?: 55.0

    override val isStepNearbyMinFocusEnabled: Boolean
        get() = cameraAdjustment?.getStepNearbyMinFocusEnabled() ?: true

    override val zoomChangeSpeedDelay: Float
        get() = cameraAdjustment?.getZoomChangeSpeedDelay() ?: 5.0f

    override val stepNearbyMinFocusDistanceThreshold: Double
        get() = cameraAdjustment?.getStepNearbyMinFocusDistanceThreshold() ?: 1000.0

    override val zoomChangeDelay: Long
        get() = cameraAdjustment?.getZoomChangeDelay() ?: 2500L

    override val stepNearbyMaxFocusDistanceThreshold: Double
        get() = cameraAdjustment?.getStepNearbyMaxFocusDistanceThreshold() ?: 300.0

    override val maxAnimationDuration: Long
        get() = cameraAdjustment?.getMaxAnimationDuration() ?: 1300L

    override val maxZoom: Double
        get() = cameraAdjustment?.getMaxZoom() ?: 18.0

    override val minZoom: Double
        get() = cameraAdjustment?.getMinZoom() ?: 15.0

    override val minTilt: Double
        get() = cameraAdjustment?.getMinTilt() ?: 45.0

    override val maxZoomSpeed: Int
        get() = cameraAdjustment?.getMaxZoomSpeed() ?: 120

    override val isStepNearbyMidFocusEnabled: Boolean
        get() = cameraAdjustment?.getStepNearbyMidFocusEnabled() ?: true

    override val animationDiffDurationCoefficient: Double
        get() = cameraAdjustment?.getAnimationDiffDurationCoefficient() ?: 1000.0

    override val stepNearbyMidFocusDistanceThreshold: Double
        get() = cameraAdjustment?.getStepNearbyMidFocusDistanceThreshold() ?: 500.0

    override val isStepNearbyTiltFocusEnabled: Boolean
        get() = cameraAdjustment?.getStepNearbyTiltFocusEnabled() ?: true

    /**
     * If only this lookup yields null, the configured maxTilt is used. If the block itself is
     * null, this resolves to 55.0.
     */
    override val stepNearbyTilt: Double
        get() = cameraAdjustment?.getStepNearbyTilt() ?: maxTilt

    override val stepNearbyMidFocusZoomOffset: Double
        get() = cameraAdjustment?.getStepNearbyMidFocusZoomOffset() ?: 0.7

    override val initialZoom: Double
        get() = cameraAdjustment?.getInitialZoom() ?: 16.0

    override val initialTilt: Double
        get() = cameraAdjustment?.getInitialTilt() ?: 0.0

    override val minAnimationDuration: Long
        get() = cameraAdjustment?.getMinAnimationDuration() ?: 800L

    override val zoomSteps: Int
        get() = cameraAdjustment?.getZoomSteps() ?: 8
}
