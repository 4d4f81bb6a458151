package app.data.repository

import com.mapbox.api.directions.v5.models.NavigationConfig

/**
 * Read-only configuration. Members ending in Millis are milliseconds.
 */
interface NavigationConfigSource {
    val bearingTolerance: Float
    val headingTolerance: Double
    val minSpeed: Float
    val maxStepCount: Int
    val minStepCount: Int
    val snapDistance: Int
    val distanceFilter: Double
    val maxAgeMillis: Long
    val maxAttempts: Int
    val batchSize: Int
    val priority: Int
    val updateIntervalMillis: Long
    val accuracyThreshold: Float
    val locationStaleMillis: Long
    val rerouteThreshold: Int
    val timeoutMillis: Long
    val retryCount: Int
    val isMetricsEnabled: Boolean
    val rerouteOnDemand: NavigationConfig.RerouteOnDemand?
    val minimumRequiredReactionTimes: List<NavigationConfig.MinimumRequiredReactionTime>
    val cameraAdjustment: NavigationConfig.CameraAdjustment?
    val zoomLevel: Float
    val annotationCount: Int
    val isVoiceEnabled: Boolean
    val isReroutingEnabled: Boolean
    val refreshIntervalMillis: Long
    val maxReroutes: Int
    val profile: String
    val sampleSize: Int
    val fetchIntervalMillis: Long
    val cacheDurationMillis: Long
    /**
     * Each getter that takes isNavigating returns separate values for the navigating and
     * non-navigating states.
     */
    fun getDurationMillis(isNavigating: Boolean): Long
    fun getTilt(isNavigating: Boolean): Float
    fun getPitch(isNavigating: Boolean): Float
    fun getSpeed(isNavigating: Boolean): Double
    fun getHeading(isNavigating: Boolean): Float
    fun getSpeedMultiplier(): Double
    fun getDelayMillis(): Long

    /** The time without a fresh fix after which the location warning shows: the time a fix goes stale in. */
    fun getWarningInterval(): Long = locationStaleMillis

    /** How long the location warning shows. */
    fun getWarningDisplayDuration(): Long = 5_000L

    /** The config has no north-up option: the camera follows the heading. */
    fun isNorthUp(): Boolean = false
}
