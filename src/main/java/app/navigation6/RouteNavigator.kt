/*
 * Tracks progress along a route and turns each poll into a NavigationSnapshot. A single
 * NavigatorState moves from Idle to WithLocation or WithRoute, then to Running once both a
 * location and a route have arrived. onLocationUpdate passes raw fixes to SnappedLocationTracker
 * and stores a fresh snap score, while getNavigationUpdate predicts the position at the requested
 * time, snaps it with FreshnessTimer and asks OffRouteDetector for a reroute status. From those
 * results it derives tracking status, remaining distance, step, duration, voice and banner
 * instructions. onRouteReceived and onLegIndexChanged swap the route or leg and push that leg's
 * points into FreshnessTimer through syncIntegrity.
 */
package app.navigation6

import android.location.Location
import app.receivers.ElapsedRealtimeSource
import app.data.repository.NavigationConfigSource
import app.data.repository.NavigationRepositories
import app.data.repository.PerformanceMonitor
import monitoring.AppMonitor
import app.navigation.config.NavigationTextConfig
import app.navigation4.RouteType
import app.store.GnssIntegrityStateHolder
import app.store.RoutingDataSource
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.mapbox.api.directions.v5.models.BannerInstructions
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.api.directions.v5.models.VoiceInstructions
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.LatLngEntity
import offroute.NavigationEvent
import offroute.OffRouteState
import offroute.RerouteOutcome
import geometry.compareFloatWithin

/**
 * Coordinates three helpers that each keep their own state, all driven from the public methods
 * below. Callers must deliver a location and a route before getNavigationUpdate can return more
 * than an INITIALIZING snapshot.
 */
class RouteNavigator constructor(
    private val config: NavigationConfigSource,
    private val systemClock: ElapsedRealtimeSource,
    private val rerouteOnDemandConfig: NavigationTextConfig,
    private val navigationRouteStore: RoutingDataSource,
    private val gnssIntegrityStore: GnssIntegrityStateHolder,
    analyticsManager: NavigationRepositories,
) {
    /**
     * Supplies the snap result for each poll through snap, the per-fix score through
     * computeSnapScore, and receives the active leg's points through setRoutePoints.
     */
    private val integrityChecker = FreshnessTimer(config, systemClock, gnssIntegrityStore)
    private val rerouteController = OffRouteDetector(
        config, rerouteOnDemandConfig, systemClock, analyticsManager, gnssIntegrityStore,
    )
    private val locationSnapper = SnappedLocationTracker(config, systemClock)
    /**
     * Every public method reads this value and replaces it. Running is the only state in which a
     * full snapshot can be built.
     */
    private var navigationState: NavigatorState = NavigatorState.Idle
    fun getCurrentLatLng(): LatLngEntity? = navigationRouteStore.getDestination()?.latLngEntity

    /**
     * Builds the payload from the last raw fix held by the tracker. The !! throws if
     * onLocationUpdate has not run yet.
     */
    fun requestReroute(shouldReroute: NavigationEvent) = rerouteController.setRerouteDemand(
        shouldReroute, OffRouteDecisionPayload(
        currentLocation = locationSnapper.getLastLocation()!!,
        destination = getCurrentLatLng(),
        rerouteOnDemandConfig = rerouteOnDemandConfig
        )
    )

    /**
     * The payload is null when no RouteProgress is given. Both the reroute controller and the
     * integrity checker are told the outcome in either case.
     */
    fun onRerouteResult(result: RerouteOutcome, routeProgress: RouteProgress?) {
        val rermoteState = createProgress(routeProgress)
        rerouteController.onSnapResult(result, rermoteState)
        integrityChecker.onRerouteResult(result)
    }

    /**
     * Unlike the per-poll payload, this takes the remaining leg distance from the SDK's
     * RouteProgress rather than from the stored legRemaining.
     */
    private fun createProgress(routeProgress: RouteProgress?): OffRouteDecisionPayload? {
        return if(routeProgress != null) OffRouteDecisionPayload(
            currentLocation = locationSnapper.getLastLocation()!!,
            destination = getCurrentLatLng(),
            distanceRemaining = routeProgress.legDistanceRemaining(),
            isLastLeg = isOnLastLeg(routeProgress),
            rerouteOnDemandConfig = rerouteOnDemandConfig
        ) else null
    }

    fun cancelReroute() = rerouteController.clearRerouteDemand()
    /**
     * Returns null in Idle and WithLocation, because neither of those states holds a route.
     */
    fun getCurrentRoute(): DirectionsRoute? =
        when (val state = navigationState) {
            is NavigatorState.Running -> state.route.directionsRoute
            is NavigatorState.WithRoute -> state.directionsRoute
            else -> null
        }

    /**
     * timeOffset is added to elapsed realtime, so a positive value predicts the position that far
     * ahead. onLegIndexChanged passes 0.
     */
    fun getNavigationUpdate(timeOffset: Long): NavigationSnapshot {
        val performanceMonitor = AppMonitor.get().performanceMonitor()
        val performanceListener = performanceMonitor
            ?.startTrace(PerformanceMonitor.TraceKey.NavigatorRetrieveStatus)
        // A null prediction only happens before any fix has been snapped. In that case an
        // INITIALIZING snapshot is returned in place of a computed one.
        val timeNow = systemClock.getElapsedRealtime() + timeOffset
        val predictedLocation = locationSnapper.predictLocation(timeNow)
            ?: return createInitialState(locationSnapper.getLastLocation())

        // Reached when a location exists but no route has been received, for example in
        // WithLocation.
        val progressState = navigationState as? NavigatorState.Running
            ?: throw IllegalStateException("route/location is not ready")
        val (location, location_UTM) = predictedLocation
        // Uses legRemaining stored by the previous poll, so the reroute decision lags the newly
        // computed distance by one poll.
        val rerouteState = OffRouteDecisionPayload(
            currentLocation = location,
            destination = getCurrentLatLng(),
            distanceRemaining = progressState.legRemaining,
            isLastLeg = isOnLastLegOf(progressState),
            rerouteOnDemandConfig = rerouteOnDemandConfig
        )
        // The snap result carries segmentIndex, segmentRatioAlong, distanceTraveled and
        // snappedLocation, which every later step of this method depends on.
        val routeIntegrity = integrityChecker.snap(
            location,
            location_UTM,
            rerouteState.shouldReroute()
        )
        // Combines the score stored at the last onLocationUpdate with this poll's payload.
        val rerouteStatus = rerouteController.process(progressState.lastRawSnapScore, rerouteState)

        val trackingStatus = resolveProgressStatus(progressState, rerouteStatus, routeIntegrity)
        // Only TRACKING and COMPLETE count as on track. This flag decides whether the traversed
        // path is split out and whether the snapped position is shown.
        val isOnTrack = trackingStatus == TrackingStatus.TRACKING || trackingStatus == TrackingStatus.COMPLETE
        val snappedLocationIfLocationIsCorrect = getSnappedLocationIfLocationIsCorrect(
            trackingStatus, location, routeIntegrity
        )

        val routeInstance = progressState.route

        // Looks up the step with segmentIndex + 1; for example, a snap on segment 4 queries
        // position 5, the same offset getPointsUpTo uses.
        val currentStepIndex = routeInstance.navigatorRoute.findStepIndex(
            routeInstance.legIndex, routeIntegrity.segmentIndex + 1
        )

        // Example: a 1200 m leg with 300 m traveled gives 900 m. The value is stored so the next
        // poll's reroute payload sees it.
        val newLegDistance = remainingDistance(progressState, routeIntegrity)
        navigationState = progressState.copy(legRemaining = newLegDistance.toDouble())
        // Example: with 900 m left on the leg and later steps of 500 m and 250 m, 150 m remain in
        // the current step.
        val stepDistance = remainingStepDistance(
            progressState, currentStepIndex, newLegDistance
        )
        val traversedPath = getPointsUpTo(
            shouldShowTraversedPath = isOnTrack,
            route = routeInstance,
            segmentIndex = routeIntegrity.segmentIndex
        )
        val upcomingPath = getPointsFrom(
            shouldShowTraversedPath = isOnTrack,
            route = routeInstance,
            segmentIndex = routeIntegrity.segmentIndex
        )

        val voiceInstruction = findVoiceInstructions(
            route = progressState,
            currentStepIndex = currentStepIndex,
            currentStepDistance = stepDistance,
            currentSpeed = location.speed
        )

        // lastStepIndex is set whenever a voice instruction is emitted. This is therefore true
        // while still on the step of the last emitted instruction.
        val isLastStepOfRoute = progressState.lastStepIndex?.let { it == currentStepIndex } == true
        // On that same step, an instruction already in the emitted set is dropped so it is not
        // repeated. Flight-mode driving suppresses voice entirely.
        val finalVoiceInstruction = voiceInstruction.takeIf {
            !isLastStepOfRoute || it == null || it !in progressState.lastStepVoiceInstructions
        }.takeIf {
            !rerouteStatus.isFlightModeDriving
        }?.also {
            // Moving to a new step clears the set, so each step starts its de-duplication afresh.
            // The state is then rewritten to remember this step.
            if (!isLastStepOfRoute) progressState.lastStepVoiceInstructions.clear()
            progressState.lastStepVoiceInstructions.add(it)
            navigationState = progressState.copy(
                legRemaining = newLegDistance.toDouble(), lastStepIndex = currentStepIndex
            )
        }

        // isLastStep is always false in the snapshots this method builds.
        val result = NavigationSnapshot(
            trackingStatus = trackingStatus,
            rerouteStatus = rerouteStatus,
            locationValidation = locationSnapper.getStatus(),
            currentLocation = NavigationSnapshot.RawAndSnappedLocation(
                raw = location,
                snapped = snappedLocationIfLocationIsCorrect,
            ),
            legIndex = routeInstance.legIndex,
            remainingDistance = newLegDistance,
            duration = estimateDurationFromAnnotation(
                route = progressState, routeIntegrity = routeIntegrity,
                currentStepIndex = currentStepIndex, currentStepDistance = stepDistance,
            ),
            currentStepIdx = currentStepIndex,
            currentStepDistance = stepDistance,
            voiceInstruction = finalVoiceInstruction,
            bannerInstruction = findBannerInstructions(progressState, currentStepIndex, stepDistance),
            isLastStep = false,
            originAlongActiveStep = traversedPath,
            destinationAlongActiveStep = upcomingPath,
        )
        performanceListener?.let { performanceMonitor?.stopTrace(it) }

        return result
    }

    /**
     * Before any route progress exists, the raw fix is used as both raw and snapped position.
     * Every distance, index and duration is zero.
     */
    private fun createInitialState(location: Location?): NavigationSnapshot {
        return NavigationSnapshot(
            trackingStatus = TrackingStatus.INITIALIZING,
            rerouteStatus = OffRouteState(false, false, false, false),
            locationValidation = locationSnapper.getStatus(),
            currentLocation = location?.let { NavigationSnapshot.RawAndSnappedLocation(it, it) },
            legIndex = 0,
            remainingDistance = 0f,
            duration = 0L,
            currentStepIdx = 0,
            currentStepDistance = 0f,
            voiceInstruction = null,
            bannerInstruction = null,
            isLastStep = false,
            originAlongActiveStep = emptyList(),
            destinationAlongActiveStep = emptyList(),
        )
    }

    /**
     * The tracker snaps first, so its prediction state and validation are current before the
     * navigator state changes.
     */
    fun onLocationUpdate(location: Location) {
        val performanceMonitor = AppMonitor.get().performanceMonitor()
        val performanceListener = performanceMonitor
            ?.startTrace(PerformanceMonitor.TraceKey.NavigatorUpdateLocation)
        val location_utm = locationSnapper.snap(location)

        // WithRoute becomes Running. It starts with the full leg distance, and its first score is
        // computed with the reroute flag set to false.
        navigationState = when (val s = navigationState) {
            is NavigatorState.WithRoute -> NavigatorState.Running(
                route = s,
                lastLocation = location,
                lastRawSnapScore = integrityChecker.computeSnapScore(
                    location, location_utm, false
                ),
                legRemaining = s.leg.distance(),
                lastStepIndex = null,
                lastStepVoiceInstructions = LinkedHashSet(),
            )

            is NavigatorState.Running -> {
                // This payload is built only to obtain shouldReroute for the score; its other
                // fields are not kept.
                val payload = OffRouteDecisionPayload(
                    currentLocation = location,
                    destination = getCurrentLatLng(),
                    distanceRemaining = s.legRemaining,
                    isLastLeg = isOnLastLegOf(s),
                    rerouteOnDemandConfig = rerouteOnDemandConfig
                )
                s.copy(
                    lastLocation = location,
                    lastRawSnapScore = integrityChecker.computeSnapScore(
                        location, location_utm, payload.shouldReroute()
                    ),
                )
            }

            is NavigatorState.WithLocation -> s.copy(lastLocation = location)
            // With no route yet, only the fix is remembered.
            NavigatorState.Idle -> NavigatorState.WithLocation(lastLocation = location)
        }
        performanceListener?.let { performanceMonitor?.stopTrace(it) }
    }

    /**
     * Swaps the leg index and reloads the integrity checker with the new leg's points, then
     * returns a fresh snapshot at offset 0. Throws in Idle and WithLocation. For Running,
     * legRemaining is not reset here.
     */
    fun onLegIndexChanged(legIndex: Int): NavigationSnapshot = when (val s = navigationState) {
        is NavigatorState.WithRoute -> s.copy(legIndex = legIndex).also { state ->
            navigationState = state
            syncIntegrity(state)
        }
        is NavigatorState.Running -> s.route.copy(legIndex = legIndex).let { newRoute ->
            s.copy(route = newRoute).also { navigationState = it }
                .also { syncIntegrity(newRoute) }
        }
        else -> throw IllegalStateException("route is not ready")
    }.let { getNavigationUpdate(0) }

    /**
     * Wraps the route in RoutePoints and merges it into the current state.
     */
    fun onRouteReceived(route: DirectionsRoute, routeType: RouteType, legIndex: Int) {
        val newNavigatorRoute = RoutePoints(route)
        val newRoute = NavigatorState.WithRoute(
            directionsRoute = route,
            legIndex = legIndex, navigatorRoute = newNavigatorRoute,
        )

        navigationState = when (val s = navigationState) {
            // Without a stored location, the new route simply replaces any earlier one.
            NavigatorState.Idle, is NavigatorState.WithRoute -> newRoute
            is NavigatorState.WithLocation -> {
                // A stored location plus a route starts navigation with a neutral score of 1.0.
                // legRemaining may be null if the route has no leg at legIndex.
                NavigatorState.Running(
                    route = newRoute,
                    lastLocation = s.lastLocation,
                    lastRawSnapScore = 1.0,
                    legRemaining = route.legs()?.getOrNull(legIndex)?.distance(),
                    lastStepIndex = null,
                    lastStepVoiceInstructions = LinkedHashSet(),
                )
            }

            is NavigatorState.Running -> s.copy(route = newRoute)
        }
        // Only NEW_ROUTE resets origin-turn validation, clears reroute flags and reloads leg
        // points. Other route types keep the previous points in the integrity checker.
        if(routeType == RouteType.NEW_ROUTE) {
            locationSnapper.updateValidation(route.canTurnAtOrigin() == true)
            rerouteController.clearFlags()
            syncIntegrity(newRoute)
        }
    }

    private fun syncIntegrity(withRoute: NavigatorState.WithRoute) {
        integrityChecker.setRoutePoints(withRoute.navigatorRoute.getLegPoints(withRoute.legIndex))
    }

    /**
     * Picks the last banner whose distanceAlongGeometry compares at or above the remaining step
     * distance under a 0.001 tolerance. For example, banners at 500, 200 and 50 with 150 m left
     * yield the 200 banner.
     */
    private fun findBannerInstructions(
        route: NavigatorState.Running, currentStepIndex: Int, currentStepDistance: Float
    ): BannerInstructions? = route.route.leg.steps()!![currentStepIndex].bannerInstructions()
        ?.lastOrNull { compareFloatWithin(it.distanceAlongGeometry(), currentStepDistance, 0.001) >= 0 }

    /**
     * Leg length minus distance traveled along the snapped route. The !! throws if the leg has no
     * distance.
     */
    private fun remainingDistance(
        route: NavigatorState.Running,
        routeIntegrity: SnapState,
    ) = (route.route.leg.distance()!! - routeIntegrity.distanceTraveled).toFloat()

    /**
     * Example: segment durations [10, 20, 30], snap on segment 1 at ratio 0.25 gives 20 × 0.75 =
     * 15 plus 30, which is 45 s or 45000 ms.
     */
    private fun estimateDurationFromAnnotation(
        route: NavigatorState.Running, routeIntegrity: SnapState, currentStepIndex: Int, currentStepDistance: Float
    ): Long {
        val durationSplit = route.route.leg.annotation()?.duration()
            ?: return estimateDurationFromSteps(route, routeIntegrity, currentStepIndex, currentStepDistance)

        val remainingCurrentSegment = durationSplit[routeIntegrity.segmentIndex] *
                (1 - routeIntegrity.segmentRatioAlong)

        val totalRemainingSegments = durationSplit.drop(routeIntegrity.segmentIndex + 1).sum()

        return (totalRemainingSegments * 1000 + remainingCurrentSegment * 1000).toLong()
    }

    /**
     * Reached when the leg has no duration annotation. It sums the later steps' durations and adds
     * an estimate for what remains of the current step.
     */
    private fun estimateDurationFromSteps(
        route: NavigatorState.Running,
        routeIntegrity: SnapState,
        currentStepIndex: Int,
        currentStepDistance: Float
    ): Long {
        val remainingSteps = route.route.leg.steps()!!
            .drop(currentStepIndex + 1)
        val totalRemainingDurationInSeconds = remainingSteps.map { it.duration() }.sum()
        // seconds * 1000 = milliseconds
        val estimateDurationInMillis = 1000 * totalRemainingDurationInSeconds
        return estimateDurationInMillis.toLong() + estimateRemainingDuration(
            route,
            routeIntegrity,
            currentStepDistance = currentStepDistance,
            currentStepIndex = currentStepIndex
        )
    }

    /**
     * Subtracts the lengths of all steps after the current one from the remaining leg distance,
     * leaving the distance left in the current step.
     */
    private fun remainingStepDistance(
        route: NavigatorState.Running,
        currentStepIndex: Int,
        currentStepDistance: Float,
    ): Float {
        val coveredStepDistance = route.route.leg.steps()!!.drop(currentStepIndex + 1)
            .sumOf { it.distance() }
        return (currentStepDistance - coveredStepDistance).toFloat()
    }

    /**
     * Takes the rest of the snapped segment plus the segments from the next one up to, but
     * excluding, the step's last point index. Without annotations it falls back to a distance
     * proportion.
     */
    private fun estimateRemainingDuration(
        route: NavigatorState.Running, rawAndSnappedLocation: SnapState, currentStepDistance: Float, currentStepIndex: Int
    ): Long {
        val durationSplit = route.route.leg.annotation()?.duration()
            ?: return estimateDurationFromStep(route, currentStepIndex, currentStepDistance)

        val totalDurationOfCurrentStep =
            durationSplit[rawAndSnappedLocation.segmentIndex] * (1 - rawAndSnappedLocation.segmentRatioAlong)
        val durationOfCurrentStepInMillis = 1000 * totalDurationOfCurrentStep

        // The cumulative index of the current step, minus one, marks where this step's segments
        // end.
        val lastStepPointIdx =
            route.route.navigatorRoute.getCumulativeIndex(route.route.legIndex, currentStepIndex) - 1

        if (rawAndSnappedLocation.segmentIndex < lastStepPointIdx) {
            val totalDurationFromSnapToEndOfCurrentStep =
                durationSplit.subList(rawAndSnappedLocation.segmentIndex + 1, lastStepPointIdx).sum()
            val totalDuraitonFromSnapToEndOfCurrentStepInMillis =
                1000 * totalDurationFromSnapToEndOfCurrentStep
            return (durationOfCurrentStepInMillis + totalDuraitonFromSnapToEndOfCurrentStepInMillis).toLong()
        } else {
            // On the last segment of the step only the rest of the current segment remains
            return durationOfCurrentStepInMillis.toLong()
        }
    }

    /**
     * Scales the step duration by the fraction of its distance still ahead. Example: 150 m of a
     * 600 m, 120 s step gives 30 s, which is 30000 ms.
     */
    private fun estimateDurationFromStep(
        route: NavigatorState.Running, currentStepIndex: Int, currentStepDistance: Float
    ): Long {
        val totalDistanceOfCurrentStep = route.route.leg.steps()!![currentStepIndex].distance()
        val totalDurationInSeconds = route.route.leg.steps()!![currentStepIndex].duration()
        val durationPerDistance : Double = currentStepDistance / totalDistanceOfCurrentStep
        return (durationPerDistance * totalDurationInSeconds * 1000 ).toLong()
    }

    /**
     * When off track, the raw fix is reported instead of the snapped one, so the marker is not
     * pinned to a route the user has left.
     */
    private fun getSnappedLocationIfLocationIsCorrect(
        trackingStatus: TrackingStatus, currentLocation: Location, routeIntegrity: SnapState
    ) = if (trackingStatus == TrackingStatus.TRACKING || trackingStatus == TrackingStatus.COMPLETE) routeIntegrity.snappedLocation else currentLocation

    /**
     * The order of checks matters: completion wins over uncertain validation, which wins over free
     * tracking.
     */
    private fun resolveProgressStatus(
        route: NavigatorState.Running, rerouteStatus: OffRouteState,
        routeIntegrity: SnapState,
    ): TrackingStatus = when {
        // Example: a 1000 m leg with zoomLevel 20 counts as COMPLETE once more than 980 m have
        // been traveled.
        routeIntegrity.distanceTraveled > (
                route.route.leg.distance()!! - config.zoomLevel
                ) -> TrackingStatus.COMPLETE
        locationSnapper.getStatus().isNotValidated -> TrackingStatus.UNCERTAIN
        rerouteStatus.isFlightModeDriving || rerouteStatus.isOutOfRouteDriving ->
            TrackingStatus.FREE_TRACKING
        else -> TrackingStatus.TRACKING
    }

    /**
     * isVoiceEnabled selects the speed-based search; otherwise a fixed distance window is used.
     */
    private fun findVoiceInstructions(
        route: NavigatorState.Running, currentStepIndex: Int,
        currentStepDistance: Float, currentSpeed: Float,
    ): VoiceInstructions? = (if (config.isVoiceEnabled)
        findVoiceInstructionsByReaction(route, currentStepIndex, currentStepDistance, currentSpeed)
    else findVoiceInstructionsByDistance(route, currentStepIndex, currentStepDistance))

    /**
     * Example: with minSpeed 10 and 150 m left, the first instruction strictly between 140 and 160
     * m matches.
     */
    private fun findVoiceInstructionsByDistance(
        route: NavigatorState.Running, currentStepIndex: Int, currentStepDistance: Float,
    ): VoiceInstructions? {
        val voiceInstruction = route.route.leg.steps()?.get(currentStepIndex)
            ?.voiceInstructions()
        return voiceInstruction?.find {
            it.distanceAlongGeometry()!! > currentStepDistance - config.minSpeed &&
                    it.distanceAlongGeometry()!! < currentStepDistance + config.minSpeed
        }
    }

    private fun findVoiceInstructionsByReaction(
        route: NavigatorState.Running,
        currentStepIndex: Int,
        currentStepDistance: Float,
        currentSpeed: Float
    ): VoiceInstructions? {
        // Reaction time comes from the first speed band that contains the current speed. It is 0
        // when no band matches.
        val reactionTime = config.minimumRequiredReactionTimes.find {
            it.getFromSpeed().toFloat() <= currentSpeed && currentSpeed <= it.getToSpeed().toFloat()
        }?.getRequiredTime() ?: 0.0f

        // Example: 10 m/s with a 3 s reaction time gives 30 m, which is then capped at
        // getSpeedMultiplier.
        val reactionDistanceInMeters = (reactionTime * currentSpeed).toDouble()

        val minDistance = if (reactionDistanceInMeters <= config.getSpeedMultiplier()) {
            reactionDistanceInMeters
        } else {
            config.getSpeedMultiplier()
        }

        // Searches the instructions in reverse order. The first element of the reversed list is
        // treated as being at distance 0.
        return route.route.leg.steps()?.get(currentStepIndex)?.voiceInstructions()?.asReversed()
            ?.let { instructions ->
                instructions.find { instruction ->
                    val index = instructions.indexOf(instruction)
                    val distance =
                        if (index == 0) 0.0 else instruction.distanceAlongGeometry()!!
                    // Example: an instruction at 100 m with minSpeed 10 and a 30 m reaction
                    // distance gives 110, so 105 m remaining matches.
                    val finalMinimumDistance = maxOf(distance + config.minSpeed, minDistance)
                    currentStepDistance <= finalMinimumDistance
                }
            }
    }

    /**
     * True only when the progress' leg index is the route's final leg; false when the route has no
     * legs.
     */
    private fun isOnLastLeg(progress: RouteProgress): Boolean {
        val legs = progress.directionsRoute().legs()
        return legs != null && legs.size - 1 == progress.legIndex()
    }

    /**
     * Returns no traversed path while off track.
     */
    private fun getPointsUpTo(
        shouldShowTraversedPath: Boolean, route: NavigatorState.WithRoute, segmentIndex: Int
    ): List<Point>? = if (shouldShowTraversedPath) route.navigatorRoute
        .getPointsUpTo(route.legIndex, segmentIndex + 1) else null

    /**
     * While off track, the whole route is shown as upcoming instead of only the part after the
     * snap.
     */
    private fun getPointsFrom(
        shouldShowTraversedPath: Boolean, route: NavigatorState.WithRoute, segmentIndex: Int
    ): List<Point> = if (shouldShowTraversedPath) route.navigatorRoute
        .getPointsFrom(route.legIndex, segmentIndex)
    else route.navigatorRoute.points

    /**
     * The same last-leg test as above, but read from the navigator's own state instead of the
     * SDK's progress.
     */
    private fun isOnLastLegOf(progress: NavigatorState.Running): Boolean {
        val legs = progress.route.directionsRoute.legs()
        return legs != null && legs.size - 1 == progress.route.legIndex
    }
}
