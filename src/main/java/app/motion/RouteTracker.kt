/*
 * Tracks how far a vehicle has travelled along a fixed route by running a three-state Kalman
 * filter (route distance, speed, and a third component that the heading input is measured against)
 * beside a displayed frontier that is allowed to move only forward. advanceTo predicts the filter
 * and moves the frontier. submitFix projects position fixes onto the route and gates them before
 * correcting the filter. observeHeading turns clear turns onto matching segments into extra
 * corrections. A nested backup tracker sees every call first and uses no heading input; once this
 * filter strays from it, the tracker keeps copying the backup's filter state. Callers must call
 * advanceTo before submitting a fix, because fixes dated after currentTime are rejected.
 */
package app.motion

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/** Route-position filter combining a Kalman estimate with network anchors.
 * The public coordinate is route-measured distance, not a projection distance. */
class RouteTracker(
    private val route: Route2,
    initialProgress: Double,
    initialSpeed: Double,
    initialTime: Double = 0.0,
    initialUncertainty: Double = 3.0,
    initialSpeedUncertainty: Double = 0.5,
    initialAngularUncertainty: Double = 0.03,
    enabled: Boolean,
    private val keepConservativeBackup: Boolean = true,
    deterministicInitialProgress: Double? = null,
    deterministicInitialSpeed: Double? = null
) {
    /**
     * Derived in assessQuality: SUSPENDED when off route, UNCERTAIN when ambiguous or the
     * half-width exceeds 300, COARSE above 100, otherwise ACTIVE.
     */
    enum class Quality { ACTIVE, COARSE, UNCERTAIN, SUSPENDED }
    enum class UpdateResult { ACCEPTED, INVALID, DUPLICATE, TOO_SOON, OUTLIER, AMBIGUOUS, OFF_ROUTE }
    /**
     * distance and displaySpeed come from the displayed frontier, while speed is the Kalman speed,
     * so the two speeds can differ.
     */
    data class Estimate(val time: Double, val distance: Double, val speed: Double, val halfWidth: Double,
        val quality: Quality, val motionAllowed: Boolean, val headingConflict: Boolean,
        val displaySpeed: Double,
        val estimated: Boolean = true,
        val mayConfirmArrival: Boolean = false,
        val anchorAgeSeconds: Double = 0.0)

    /**
     * Route distance and accuracy of an accepted fix, used as the starting point for plausibility
     * checks on later fixes.
     */
    private data class NetworkAnchor(val time: Double, val distance: Double, val accuracy: Double)

    /**
     * The third component starts at zero and couples to distance and speed only during
     * heading-driven predictions.
     */
    private var state = doubleArrayOf(initialProgress, initialSpeed, 0.0)
    /**
     * A diagonal covariance built from the squared initial sigmas, for example 3.0 gives a
     * distance variance of 9.0.
     */
    private var covariance = arrayOf(
        doubleArrayOf(initialUncertainty * initialUncertainty, 0.0, 0.0),
        doubleArrayOf(0.0, initialSpeedUncertainty * initialSpeedUncertainty, 0.0),
        doubleArrayOf(0.0, 0.0, initialAngularUncertainty * initialAngularUncertainty))
    /**
     * Moves only forward, in advanceTo, or when copied from the backup.
     */
    private var currentTime = initialTime
    // Displayed forward frontier; the Kalman mean in `state` may trail or lead it.
    private var progress = deterministicInitialProgress ?: initialProgress
    /**
     * Frontier speed. It changes by at most MAX_SPEED_SLEW per second in propagate.
     */
    private var speed = deterministicInitialSpeed ?: initialSpeed
    /**
     * Set by accepted fixes and heading corrections; snapshot reports its age as anchorAgeSeconds.
     */
    private var lastUpdateTime = initialTime
    /**
     * Spacing for TOO_SOON is measured from here in tracker time, not fix time.
     */
    private var lastAcceptedTime = Double.NEGATIVE_INFINITY
    /**
     * Set before the TOO_SOON check, so throttled fixes still count for duplicate detection.
     */
    private var lastMeasuredTime = Double.NEGATIVE_INFINITY
    private var lastPoint: GeoPoint? = null
    private var anchor = NetworkAnchor(initialTime, initialProgress, initialUncertainty)
    private var offRoute = false
    private var ambiguous = false
    /**
     * Counts off-route fixes that are at least OFF_ROUTE_REVISIT_SECONDS apart;
     * lastOffRouteUpdateTime holds the time of the last counted one.
     */
    private var offRouteCandidateCount = 0
    private var lastOffRouteUpdateTime = Double.NEGATIVE_INFINITY
    private var recoveryCount = 0
    /**
     * Set by observeHeading after a sustained heading mismatch and reported as headingConflict.
     */
    private var stationary = false
    private var firstLowSpeedTime: Double? = null
    private var previousHeading: Pair<Double, Double>? = null
    private var lastHeadingCorrectionTime = Double.NEGATIVE_INFINITY
    /**
     * A gated-out fix paired with its signed distance from the Kalman mean at the time it was
     * rejected.
     */
    private var pendingPairAnchor: Pair<NetworkAnchor, Double>? = null
    private var speedObserved = false
    /**
     * Once set, advanceTo stops using the heading input, and no code in the class clears it.
     */
    private var pairReseeded = false
    private var pairReseedCount = 0
    /**
     * Once set, nothing in the class clears it, so every later call copies the backup's filter
     * state.
     */
    private var geometricFallbackActive = false
    private var consecutiveFallbackDivergences = 0
    private var skippedPredictions = 0
    private var acceptedCount = 0
    private var correctionCount = 0

    init {
        require(enabled)
        // The frontier may start from the deterministic overrides, so those values are
        // range-checked as well.
        require(progress in 0.0..route.totalLength && speed in 0.0..MAX_SPEED)
        require(initialTime.isFinite() && initialProgress in 0.0..route.totalLength && initialSpeed in 0.0..MAX_SPEED &&
            initialUncertainty.isFinite() && initialUncertainty > 0.0 &&
            initialSpeedUncertainty.isFinite() && initialSpeedUncertainty > 0.0 &&
            initialAngularUncertainty.isFinite() &&
            initialAngularUncertainty in MIN_HEADING_UNCERTAINTY_RAD..MAX_HEADING_UNCERTAINTY_RAD)
    }

    /**
     * Properties initialize in declaration order, so this runs after the init checks. The backup
     * passes keepConservativeBackup = false, which stops the recursion. It takes neither the
     * deterministic overrides nor initialAngularUncertainty, so it starts from initialProgress
     * with the default angular sigma.
     */
    private val conservativeBackup: RouteTracker? =
        if (keepConservativeBackup) {
            RouteTracker(route, initialProgress, initialSpeed, initialTime,
                initialUncertainty, initialSpeedUncertainty, enabled = enabled, keepConservativeBackup = false)
        } else null

    /**
     * Copies the backup's filter and fix bookkeeping but leaves this tracker's frontier (progress,
     * speed) and its heading and pair fields alone. Every caller first confirms that the backup
     * exists.
     */
    private fun restoreFromConservativeBackup() {
        val old = conservativeBackup!!
        val regressive = old.acceptedCount > acceptedCount
        state = old.state.copyOf()
        covariance = Array(3) { old.covariance[it].copyOf() }
        currentTime = old.currentTime; lastUpdateTime = old.lastUpdateTime
        lastAcceptedTime = old.lastAcceptedTime; lastMeasuredTime = old.lastMeasuredTime; lastPoint = old.lastPoint
        anchor = old.anchor; acceptedCount = old.acceptedCount; offRoute = old.offRoute
        recoveryCount = old.recoveryCount; offRouteCandidateCount = old.offRouteCandidateCount
        ambiguous = old.ambiguous
        // The backup accepted more fixes; pull the displayed frontier back if it leads too far.
        if (regressive) clampForwardFrontier()
    }

    /**
     * Advances the filter to a later time. The heading input only drives the
     * prediction over short intervals and before any pair reseed.
     */
    fun advanceTo(nextTime: Double, headingAngle: Double?, headingValid: Boolean): Estimate {
        // A non-finite or non-increasing time leaves everything unchanged and only reports the
        // current estimate.
        if (!nextTime.isFinite() || nextTime <= currentTime) return snapshot()
        val dt = nextTime - currentTime
        // The backup always predicts without heading, so it uses the Q_STRAIGHT model and a
        // transition with no coupling to the third component.
        conservativeBackup?.advanceTo(nextTime, null, false)
        // While in fallback, the filter is overwritten with the backup's, which has just advanced
        // to nextTime, and only the frontier is moved.
        if (geometricFallbackActive) {
            restoreFromConservativeBackup()
            propagate(dt)
            return snapshot()
        }
        // Heading is ignored for gaps longer than MAX_HEADING_DT, for inputs above
        // MAX_SIGNED_ANGULAR_RATE, or after any pair reseed.
        val headingUsable = headingValid && headingAngle != null && headingAngle.isFinite() &&
            abs(headingAngle) <= MAX_SIGNED_ANGULAR_RATE && dt <= MAX_HEADING_DT && !pairReseeded
        if (!headingUsable) skippedPredictions += 1
        if (headingUsable) speedObserved = true
        // The heading input minus the third component changes the speed. For example, input 0.5,
        // state[2] 0.1 and dt 1 raise the speed by 0.4.
        val omega = if (headingUsable) headingAngle!! - state[2] else 0.0
        val nextSpeed = (state[1] + omega * dt).coerceIn(0.0, MAX_SPEED)
        // Trapezoidal step: the average of the old and new speed times dt.
        state[0] += 0.5 * (state[1] + nextSpeed) * dt
        state[1] = nextSpeed

        // With heading, the third component feeds distance with -dt²/2 and speed with -dt; without
        // it, these entries are zero and the component stays decoupled.
        val a = if (headingUsable) -0.5 * dt * dt else 0.0
        val b = if (headingUsable) -dt else 0.0
        val transition = arrayOf(doubleArrayOf(1.0, dt, a), doubleArrayOf(0.0, 1.0, b), doubleArrayOf(0.0, 0.0, 1.0))
        // Covariance propagation F·P·Fᵀ, with the sums over k and l written out.
        covariance = Array(3) { i ->
            DoubleArray(3) { j ->
                (0..2).sumOf { k -> (0..2).sumOf { l -> transition[i][k] * covariance[k][l] * transition[j][l] } }
            }
        }
        // White-acceleration noise of q·dt³/3, q·dt²/2 and q·dt. For dt = 1 without heading this
        // adds about 1.33 to P00, 2 to P01 and P10, and 4 to P11.
        val q = if (headingUsable) Q_TURN else Q_STRAIGHT
        covariance[0][0] += q * dt * dt * dt / 3.0
        covariance[0][1] += q * dt * dt / 2.0
        covariance[1][0] += q * dt * dt / 2.0
        covariance[1][1] += q * dt
        covariance[2][2] += Q_HEADING * dt
        // currentTime is updated before propagate so the frontier and any snapshot use the new
        // time.
        currentTime = nextTime; propagate(dt)
        return snapshot()
    }

    /** Projects a position fix onto the route and corrects the filter when it is consistent. */
    fun submitFix(nextTime: Double, point: GeoPoint, horizontalAccuracy: Double): UpdateResult {
        // The backup processes every fix first, and its result drives the divergence check below.
        val result = conservativeBackup?.submitFix(nextTime, point, horizontalAccuracy)

        if (geometricFallbackActive) {
            restoreFromConservativeBackup()
            // Non-null, because fallback is only ever activated when a backup exists.
            return result!!
        }

        // Switch to the conservative backup once this filter repeatedly lands
        // farther from accepted fixes than the backup does.
        if (
            result == UpdateResult.ACCEPTED &&
            (speedObserved || correctionCount > 0)
        ) {
            // Compares where each tracker's displayed frontier lies against the fix. With accuracy
            // 10 the margin is 25, so 60 against 30 counts as a divergence (60 > 55).
            val kalman = route.pointAt(progress).minus(point).length()
            val conservative = route.pointAt(conservativeBackup!!.progress).minus(point).length()
            consecutiveFallbackDivergences =
                if (kalman > conservative + max(25.0, horizontalAccuracy)) {
                    consecutiveFallbackDivergences + 1
                } else {
                    0
                }
            // After two divergences in a row, the filter takes the backup's state, which has
            // already absorbed this fix, and reports the backup's ACCEPTED.
            if (consecutiveFallbackDivergences >= 2) {
                geometricFallbackActive = true
                pairReseeded = true
                pairReseedCount += 1
                restoreFromConservativeBackup()
                return result
            }
        }

        // Fixes must not be dated after currentTime and must be at most MAX_OBSERVATION_AGE old.
        // Invalid fixes still reached the backup above.
        if (
            !nextTime.isFinite() || !point.isFinite() || !horizontalAccuracy.isFinite() ||
            horizontalAccuracy !in MIN_HORIZONTAL_ACCURACY..MAX_HORIZONTAL_ACCURACY ||
            nextTime > currentTime || (currentTime - nextTime) > MAX_OBSERVATION_AGE
        ) return UpdateResult.INVALID
        if (nextTime <= lastMeasuredTime) return UpdateResult.DUPLICATE
        val previousPoint = lastPoint
        // A fix that moved less than MIN_DISTINCT_MOVEMENT_METERS from the previous fix counts as
        // a duplicate.
        if (previousPoint != null && previousPoint.minus(point).length() < MIN_DISTINCT_MOVEMENT_METERS) {
            return UpdateResult.DUPLICATE
        }
        lastMeasuredTime = nextTime
        lastPoint = point
        if (currentTime - lastAcceptedTime < MIN_ACCEPTED_INTERVAL_SECONDS) return UpdateResult.TOO_SOON

        // The projection list must not be empty, because minOf throws NoSuchElementException when
        // it is.
        val projections = route.project(point)
        val nearest = projections.minOf { it.crossTrack }
        // For example, accuracy 30 gives a threshold of 60, while accuracy 10 gives the floor of
        // 40.
        val offRouteThreshold = max(MIN_OFF_ROUTE_METERS, horizontalAccuracy * 2.0)
        if (nearest > offRouteThreshold) {
            // Any off-route fix breaks a recovery streak and drops a pending pair.
            recoveryCount = 0; pendingPairAnchor = null
            // Two out-of-route fixes, separated in time, are required so a
            // single outlier cannot suspend motion.
            if (currentTime - lastOffRouteUpdateTime >= OFF_ROUTE_REVISIT_SECONDS) {
                offRouteCandidateCount += 1
                lastOffRouteUpdateTime = currentTime
            }
            if (offRouteCandidateCount >= OFF_ROUTE_CONFIRMATIONS) offRoute = true
            return UpdateResult.OFF_ROUTE
        }
        // Used as the measurement sigma, not as a hard limit. For example, accuracy 8, fix age 2
        // and speed 15 give 12 + 2·15 = 42.
        val elapsed = currentTime - nextTime
        val gate = max(MIN_GATE_DISTANCE, horizontalAccuracy) + elapsed * max(5.0, state[1])

        // Keeps only projections that could be reached from the last anchor within MAX_SPEED plus
        // tolerance.
        val candidates = projections.filter {
            transitionPlausible(anchor, NetworkAnchor(nextTime, it.distance, horizontalAccuracy))
        }
        val best = candidates.minByOrNull { it.crossTrack } ?: return UpdateResult.OUTLIER
        // The plausible best can lie farther from the route than the overall nearest projection
        // checked above.
        if (best.crossTrack > offRouteThreshold) return UpdateResult.OUTLIER

        // If laterally close projections disagree on route distance, do not
        // guess a side; freeze the estimate instead.
        val laterallyTied = candidates.filter {
            it.crossTrack <= best.crossTrack + 0.5 * horizontalAccuracy
        }
        // Ambiguity stops motion through isMotionAllowed until a later fix is accepted.
        if (laterallyTied.any { abs(it.distance - best.distance) > offRouteThreshold }) {
            ambiguous = true
            return UpdateResult.AMBIGUOUS
        }

        val nextAnchor = NetworkAnchor(nextTime, best.distance, horizontalAccuracy)
        // A fix rejected by the 3-sigma gate can still be accepted through a pair reseed. If
        // neither works, the pending anchor set by reseedFromPair remains.
        if (!applyMeasurement(best.distance, gate) && !reseedFromPair(nextAnchor, gate)) {
            return UpdateResult.OUTLIER
        }
        pendingPairAnchor = null
        anchor = nextAnchor
        lastUpdateTime = currentTime; lastAcceptedTime = currentTime
        // The off-route flag clears only after RECOVERY_CONFIRMATIONS accepted fixes with no
        // off-route fix between them.
        if (offRoute && ++recoveryCount >= RECOVERY_CONFIRMATIONS) offRoute = false
        offRouteCandidateCount = 0
        ambiguous = false
        acceptedCount += 1
        clampForwardFrontier()
        return UpdateResult.ACCEPTED
    }

    /**
     * Two plausible fixes rejected by the gate in the same direction reseed the
     * filter from their displacement; otherwise the newest one is kept pending.
     */
    private fun reseedFromPair(candidate: NetworkAnchor, sigma: Double): Boolean {
        // The sign shows which side of the Kalman mean the fix fell on.
        val displacement = candidate.distance - state[0]
        val pending = pendingPairAnchor
        // The pending fix must be at most PAIR_MAX_AGE old and able to reach the candidate, and
        // both fixes must have fallen on the same side of the mean; a zero displacement does not
        // qualify.
        if (pending != null && !(candidate.time - pending.first.time > PAIR_MAX_AGE) &&
            transitionPlausible(pending.first, candidate) && !(pending.second * displacement <= 0.0)
        ) {
            val pairDt = candidate.time - pending.first.time
            // Too short a baseline gives no usable entry speed; keep the pending anchor.
            if (pairDt < 5.0) return false
            // For example, pending 1000 at t = 100 and candidate 1150 at t = 110 give 15.
            // Accuracies of 10 and 10 give a speed sigma of max(1, 2) = 2.
            val entrySpeed = ((candidate.distance - pending.first.distance) / pairDt).coerceIn(0.0, MAX_SPEED)
            val speedUncertainty = max(1.0, (candidate.accuracy + pending.first.accuracy) / pairDt)
            // The candidate is extrapolated to the current time; with currentTime 112 the distance
            // becomes 1180.
            state = doubleArrayOf(candidate.distance + (currentTime - candidate.time) * entrySpeed, entrySpeed, 0.0)
            covariance = arrayOf(
                doubleArrayOf(sigma * sigma, 0.0, 0.0),
                doubleArrayOf(0.0, speedUncertainty * speedUncertainty, 0.0),
                doubleArrayOf(0.0, 0.0, PAIR_ANGULAR_VARIANCE))
            pairReseeded = true
            pairReseedCount += 1
            return true
        }
        pendingPairAnchor = candidate to displacement
        return false
    }

    private fun transitionPlausible(from: NetworkAnchor, to: NetworkAnchor): Boolean {
        // A negative time difference is never plausible. With accuracies 10 and 10 (tolerance 60)
        // and dt 8, the advance must lie in [-60, 500].
        val transitionDt = to.time - from.time
        val tolerance = (from.accuracy + to.accuracy) * 3.0
        if (transitionDt >= 0.0) {
            val advance = to.distance - from.distance
            if (-tolerance <= advance && advance <= transitionDt * MAX_SPEED + tolerance) return true
        }
        return false
    }

    /**
     * Moves the frontier toward the Kalman mean without ever going backward; when motion is not
     * allowed it freezes in place with speed zero.
     */
    private fun propagate(dt: Double) {
        if (!isMotionAllowed()) {
            speed = 0.0
            return
        }
        val position = state[0]
        val stateSpeed = state[1]
        val measuredSpeed = speed
        // displayed state cannot imply backward movement; KF mean may be behind.
        val error = position - (progress + measuredSpeed * dt)
        // For example, mean 120, progress 100, speed 10, Kalman speed 10 and dt 1 give an error of
        // 10 and a target of 10 + 2 = 12. The slew allows the change, so progress becomes 100 + 11
        // = 111.
        val targetSpeed = (
            stateSpeed + (error / PROGRESS_CORRECTION_TIME).coerceIn(-3.0, 3.0)
            ).coerceIn(0.0, MAX_SPEED)
        speed = (targetSpeed - measuredSpeed).coerceIn(-MAX_SPEED_SLEW * dt, MAX_SPEED_SLEW * dt) + measuredSpeed
        // The lower bound of the current progress keeps the frontier monotone; the end of the
        // route stops it.
        progress = (progress + (measuredSpeed + speed) * 0.5 * dt).coerceIn(progress, route.totalLength)
        if (progress >= route.totalLength) speed = 0.0
    }

    fun observeHeading(headingAngle: Double, headingMeasurementValid: Boolean) {
        // Off route or with invalid heading, the turn history and the mismatch timer are reset.
        if (offRoute || !headingMeasurementValid || !headingAngle.isFinite()) {
            previousHeading = null; firstLowSpeedTime = null; return
        }
        // The search window is at least 60 and widens to three distance sigmas.
        val permittedWidth = max(60.0, sqrt(covariance[0][0]) * 3.0)
        val candidateSegments = route.segments.filter {
            it.end >= state[0] - permittedWidth && it.start <= state[0] + permittedWidth &&
                abs(angleDifference(it.heading, headingAngle)) <= Math.toRadians(10.0)
        }
        // Moving while no nearby segment matches the heading; a sustained
        // mismatch is reported as a heading conflict.
        if (candidateSegments.isEmpty() && state[1] > 3.0) {
            // firstLowSpeedTime holds the start of the mismatch; six seconds of continuous
            // mismatch set the conflict flag.
            val since = firstLowSpeedTime ?: currentTime.also { firstLowSpeedTime = it }
            if (currentTime - since >= 6.0) stationary = true
        } else {
            firstLowSpeedTime = null; stationary = false
        }
        // A conflict disables heading prediction and, if a backup exists, switches to fallback.
        if (stationary && !geometricFallbackActive) {
            pairReseeded = true
            if (conservativeBackup != null) {
                geometricFallbackActive = true
                restoreFromConservativeBackup()
            }
        }

        val previous = previousHeading
        // Recorded before the early returns, so a turn is always measured against the previous
        // call.
        previousHeading = currentTime to headingAngle
        if (geometricFallbackActive || stationary || previous == null) return
        val dt = currentTime - previous.first
        if (dt !in MIN_CURVATURE_DT..MAX_CURVATURE_DT) return
        if (candidateSegments.isEmpty()) return
        val turn = abs(angleDifference(headingAngle, previous.second))
        // Only turns between 8° and 60° count, and corrections must be at least
        // MIN_CORRECTION_INTERVAL apart.
        if (!(turn <= Math.toRadians(60.0) && Math.toRadians(8.0) <= turn) ||
            currentTime - lastHeadingCorrectionTime < MIN_CORRECTION_INTERVAL) {
            return
        }
        // A clear turn places the vehicle on one of the matching segments near the estimate.
        val lower = max(state[0] - permittedWidth, candidateSegments.minOf { it.start })
        val upper = min(state[0] + permittedWidth, candidateSegments.maxOf { it.end })
        val width = upper - lower
        if (width > MAX_ANCHOR_WIDTH || upper < lower) return
        if (applyMeasurement((lower + upper) / 2.0, max(10.0, width / 2.0))) {
            correctionCount += 1
            lastHeadingCorrectionTime = currentTime; lastUpdateTime = currentTime
            clampForwardFrontier()
        }
    }

    private fun clampForwardFrontier() {
        // Only a frontier that is ahead is pulled back. With a sigma of 30 the allowed lead is 60,
        // otherwise at least 40.
        if (progress - state[0] > max(40.0, 2.0 * sqrt(max(0.0, covariance[0][0])))) {
            progress = state[0].coerceIn(0.0, route.totalLength)
        }
    }

    private fun assessQuality(): Quality =
        when {
            offRoute -> Quality.SUSPENDED
            ambiguous || currentUncertainty() > 300.0 -> Quality.UNCERTAIN
            currentUncertainty() > 100.0 -> Quality.COARSE
            else -> Quality.ACTIVE
        }

    /**
     * For example, a sigma of 10 and a frontier gap of 15 give max(5, 20) + 15 = 35.
     */
    private fun currentUncertainty(): Double {
        val kalmanDisplayGap = abs(progress - state[0])
        return max(MIN_DISPLAY_GAP, 2.0 * sqrt(max(0.0, covariance[0][0]))) +
            kalmanDisplayGap
    }

    private fun isMotionAllowed() = !offRoute && !ambiguous

    /**
     * Scalar update with H = [1, 0, 0]. The gain is the first covariance column divided by S. For
     * example, P00 16 and sigma 12 give S = 160 and reject innovations above about 37.9.
     */
    private fun applyMeasurement(
        measuredDistance: Double,
        measurementSigma: Double
    ): Boolean {
        val innovation = measuredDistance - state[0]
        val innovationVariance = covariance[0][0] + measurementSigma * measurementSigma
        if (abs(innovation) > sqrt(innovationVariance) * 3.0) return false

        val column = DoubleArray(3) { covariance[it][0] }
        for (index in 0..2) state[index] += column[index] / innovationVariance * innovation
        // Speed is clamped after the update so corrections cannot produce negative or excessive
        // speed.
        state[1] = state[1].coerceIn(0.0, MAX_SPEED)
        covariance = Array(3) { row -> DoubleArray(3) { col ->
            covariance[row][col] - column[row] * column[col] / innovationVariance
        } }
        return true
    }

    fun snapshot() = Estimate(
        time = currentTime, distance = progress, speed = state[1],
        halfWidth = currentUncertainty(), quality = assessQuality(),
        motionAllowed = isMotionAllowed(), headingConflict = stationary,
        displaySpeed = speed,
        anchorAgeSeconds = max(0.0, currentTime - lastUpdateTime)
    )

    companion object {
        /** Signed difference of two angles, wrapped to [-pi, pi]. */
        fun angleDifference(first: Double, second: Double): Double {
            val difference = first - second
            return atan2(sin(difference), cos(difference))
        }

        // Limits speed everywhere in the filter and frontier, and bounds how far a fix may advance
        // between anchors.
        private const val MAX_SPEED = 55.0
        private const val MIN_HEADING_UNCERTAINTY_RAD = 0.001
        private const val MAX_HEADING_UNCERTAINTY_RAD = 1.0
        private const val MAX_SIGNED_ANGULAR_RATE = 6.0
        private const val MAX_HEADING_DT = 1.0
        private const val Q_STRAIGHT = 4.0
        // Process noise is smaller with heading input, because the input explains speed changes
        // that straight prediction must cover with noise.
        private const val Q_TURN = 0.0225
        private const val Q_HEADING = 2.5e-07
        private const val PROGRESS_CORRECTION_TIME = 5.0
        private const val MAX_SPEED_SLEW = 3.0
        private const val MIN_DISPLAY_GAP = 5.0
        private const val MAX_OBSERVATION_AGE = 3.0
        private const val MIN_HORIZONTAL_ACCURACY = 1.0
        private const val MAX_HORIZONTAL_ACCURACY = 200.0
        private const val MIN_DISTINCT_MOVEMENT_METERS = 0.1
        // Compared with tracker time, so fixes are spaced by when they are submitted, not by their
        // timestamps.
        private const val MIN_ACCEPTED_INTERVAL_SECONDS = 8.0
        private const val MIN_OFF_ROUTE_METERS = 40.0
        private const val OFF_ROUTE_REVISIT_SECONDS = 5.0
        private const val OFF_ROUTE_CONFIRMATIONS = 2
        private const val RECOVERY_CONFIRMATIONS = 2
        private const val MIN_GATE_DISTANCE = 12.0
        private const val PAIR_MAX_AGE = 60.0
        private const val PAIR_ANGULAR_VARIANCE = 0.0009
        private const val MIN_CURVATURE_DT = 0.4
        private const val MAX_CURVATURE_DT = 2.0
        private const val MIN_CORRECTION_INTERVAL = 3.0
        private const val MAX_ANCHOR_WIDTH = 45.0
    }
}
