/*
 * Holds one process-wide, optional NavigationConfig and exposes its settings through the
 * NavigationConfigSource contract plus a few extra accessors. Nothing is cached: each member reads
 * the current config when called and substitutes a hard-coded default if the config, or the value
 * looked up, is null. Results therefore change as soon as setConfig replaces the config. Several
 * functions take isJammingDetected and choose between a jamming and a normal setting, each with
 * its own default.
 */
package app.navigation.config

import com.mapbox.api.directions.v5.models.NavigationConfig
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Point
import app.data.repository.NavigationConfigSource

object DefaultNavigationConfig : NavigationConfigSource {

    /**
     * Null until setConfig succeeds. While it is null, every member returns its default, and
     * rerouteOnDemand and cameraAdjustment return null.
     */
    private var config: NavigationConfig? = null
    /**
     * Once true, setConfig ignores further configs and keeps the current one.
     */
    private var locked = false

    /**
     * Replaces the config only while unlocked. A call made while locked is dropped silently, with
     * no error and no return value.
     */
    fun setConfig(source: NavigationConfig) {
        if (!locked) {
            config = source
        }
    }

    /**
     * Yields the off-route max distance sigma. Without a config it is 200 when jamming and 45
     * otherwise.
     */
    override fun getTilt(isJammingDetected: Boolean) = if (isJammingDetected) {
        config?.getNavigatorOffRouteJammingMaxDistanceSigma() ?: 200f
    } else {
        config?.getNavigatorOffRouteMaxDistanceSigma() ?: 45f
    }

    override val bearingTolerance get() = config?.getInitialValidLocationAccuracy() ?: 15f

    override fun getSpeedMultiplier() = config?.getMaximumReactionDistanceAlong() ?: 200.0

    override val maxReroutes get() = config?.getFastestLocationInterval() ?: 400

    override val rerouteThreshold get() = config?.getRefreshInterval() ?: 300000

    override val accuracyThreshold get() = config?.getInitialValidLocationSpeed() ?: 3f

    override val retryCount get() = config?.getInitialValidLocationCount() ?: 4

    override val sampleSize get() = config?.getFasterRouteInterval() ?: 120000

    override val snapDistance get() = config?.getFasterRouteStepDurationRemaining() ?: 15

    override val maxStepCount get() = config?.getFasterRouteMinimumDurationDifference() ?: 120

    override val minStepCount get() = config?.getOffRouteRequestFailedThreshold() ?: 3

    override val annotationCount get() = config?.getFasterRouteInitialDelay() ?: 360000

    override val zoomLevel get() = config?.getNavigatorArrivalThreshold() ?: 15f

    /**
     * The default is a one-element list holding a fixed MinimumRequiredReactionTime, so the
     * fallback never yields an empty list.
     */
    override val minimumRequiredReactionTimes: List<NavigationConfig.MinimumRequiredReactionTime> get() =
        config?.getMinimumRequiredReactionTimes()
            ?: listOf(NavigationConfig.MinimumRequiredReactionTime(0f, 1000f, 10f))

    /**
     * Yields the off-route bearing sigma, which defaults to 1000 when jamming and 45 otherwise.
     */
    override fun getHeading(isJammingDetected: Boolean) = if (isJammingDetected) {
        config?.getNavigatorOffRouteJammingBearingSigma() ?: 1000f
    } else {
        config?.getNavigatorOffRouteBearingSigma() ?: 45f
    }

    fun getLocationAccuracyThreshold() = config?.getLocationAccuracyThreshold() ?: 60f

    fun getTunnelAccuracyThreshold() = config?.getTunnelAccuracyThreshold() ?: 50f

    fun getTunnelDistanceThreshold() = config?.getTunnelDistanceThreshold() ?: 100f

    fun getTunnelLocationCountThreshold() = config?.getTunnelLocationCountThreshold() ?: 3

    fun getJammingThreshold() = config?.getJammingThreshold() ?: 10000

    /**
     * The fallback is a list holding one bounding box built from two fixed corner points.
     */
    fun getJammedBoundingBoxes() = config?.getJammedBoundingBoxes()
        ?: listOf(
            BoundingBox.fromPoints(
                Point.fromLngLat(
                    51.26197193480164,
                    35.67888335031775,
                ),
                Point.fromLngLat(
                    51.34042118021876,
                    35.70160887958241,
                ),
            ),
        )

    /**
     * The config value goes through toLong so that it matches the Long default, and the next
     * property does the same.
     */
    override val cacheDurationMillis get() = config?.getLocationWarningTimeout()?.toLong() ?: 5000L

    override val refreshIntervalMillis get() = config?.getLocationErrorTimeout()?.toLong() ?: 5000L

    override val timeoutMillis get() = config?.getReportsInitialDelay() ?: 5000L

    override val updateIntervalMillis get() = config?.getReportPanelShowTimeout() ?: 20000L

    val staleStateTimeout: Long
        get() = config?.getLocationStaleTimeout()?.toLong() ?: 4000L

    override fun getDelayMillis() = config?.getRefreshAfterRerouteDelay() ?: 15000L

    override val locationStaleMillis get() = config?.getNavigatorPredictDuration() ?: 800L

    override val fetchIntervalMillis get() = config?.getReportsInterval() ?: 180000L

    override val profile get() = config?.getParkingSlug() ?: "parking"

    override val headingTolerance get() = config?.getOffRouteRequestMinMovement() ?: 12.0

    override val distanceFilter get() = config?.getParkingOfferDistance() ?: 500.0

    override val priority get() = config?.getLocationInterval() ?: 400

    override val batchSize get() = config?.getFasterRouteDifferencePercent() ?: 95

    /**
     * Both branches default to 0.02, so without a config the jamming flag changes nothing here.
     */
    override fun getSpeed(isJammingDetected: Boolean) = if (isJammingDetected) {
        config?.getNavigatorOffRouteJammingMinScore() ?: 0.02
    } else {
        config?.getNavigatorOffRouteMinScore() ?: 0.02
    }

    override val maxAttempts get() = config?.getFasterRouteFirstStepDuration() ?: 15

    override val maxAgeMillis get() = config?.getOffRouteRequestTimeout() ?: 3000L

    /**
     * As in getSpeed, both defaults are 1500, so the flag matters only once a config is set.
     */
    override fun getDurationMillis(isJammingDetected: Boolean) = if (isJammingDetected) {
        config?.getNavigatorOffRouteJammingTrackDuration() ?: 1500L
    } else {
        config?.getNavigatorOffRouteTrackDuration() ?: 1500L
    }

    /**
     * Yields the off-route min distance sigma, which defaults to 100 when jamming and 10
     * otherwise.
     */
    override fun getPitch(isJammingDetected: Boolean) = if (isJammingDetected) {
        config?.getNavigatorOffRouteJammingMinDistanceSigma() ?: 100f
    } else {
        config?.getNavigatorOffRouteMinDistanceSigma() ?: 10f
    }

    override val minSpeed get() =
        config?.getNavigatorVoiceInstructionThreshold() ?: 20f

    /**
     * There is no fallback here, so this is null while no config is set.
     */
    override val rerouteOnDemand get() = config?.getRerouteOnDemandFeature()

    override val isVoiceEnabled get() = config?.getSpeedBindingEnabled() ?: false

    override val isReroutingEnabled get() =
        config?.getCompassShowEnabled() ?: true

    val trackingAnimationDurationMultiplier: Float
        get() = config?.getAnimationMultiplier() ?: 0.5f

    fun isFasterRouteEnable() =
        config?.getFasterRouteEnable() ?: false

    /**
     * Null while no config is set, in which case a CameraAdjustmentConfig built from this source
     * uses all its defaults.
     */
    override val cameraAdjustment: NavigationConfig.CameraAdjustment? get() = config?.getCameraAdjustment()

    override val isMetricsEnabled get() = config?.getParkingOfferEnabled() ?: false
}
