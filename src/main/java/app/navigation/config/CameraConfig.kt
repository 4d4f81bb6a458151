/*
 * Declares twenty-one read-only camera tuning values, and CameraAdjustmentConfig implements all of
 * them, each with a fallback default.
 */
package app.navigation.config

/**
 * Members are vals, so an implementer may compute them on each read, as CameraAdjustmentConfig
 * does, rather than store them.
 */
interface CameraConfig {
    val maxTilt: Double
    val isStepNearbyMinFocusEnabled: Boolean
    val zoomChangeSpeedDelay: Float
    val stepNearbyMinFocusDistanceThreshold: Double
    val zoomChangeDelay: Long
    val stepNearbyMaxFocusDistanceThreshold: Double
    val maxAnimationDuration: Long
    val maxZoom: Double
    val minZoom: Double
    val minTilt: Double
    val maxZoomSpeed: Int
    val isStepNearbyMidFocusEnabled: Boolean
    val animationDiffDurationCoefficient: Double
    val stepNearbyMidFocusDistanceThreshold: Double
    val isStepNearbyTiltFocusEnabled: Boolean
    val stepNearbyTilt: Double
    val stepNearbyMidFocusZoomOffset: Double
    val initialZoom: Double
    val initialTilt: Double
    val minAnimationDuration: Long
    val zoomSteps: Int
}
