package app.location.fallback

import android.location.Location
import app.radio.LocationTelemetry
import gnss.integrity.FilteredLocationResult
import gnss.integrity.GnssIntegritySourceId
import ir.obredex.domain.entity.location.SpoofingVerdict
import java.util.concurrent.CancellationException

internal class FallbackLocationSelector(
    private val sourceRegistry: LocationSourceRegistry,
    private val locationTelemetry: LocationTelemetry,
    private val nowMillis: () -> Long,
) {
    private data class FallbackSelectionState(
        val verdict: SpoofingVerdict? = null,
        val lastNonSpoofedOutput: FallbackSnapshot? = null,
        val lastNetworkFallbackOutput: FallbackSnapshot? = null,
    )

    private val stateLock = Any()
    private var state = FallbackSelectionState()
    private var lastLocation: Location? = null

    @Volatile
    private var outputLocation: Location? = null

    /**
     * Records one telemetry event per delivery and rethrows listener failures, so a throwing
     * listener aborts the caller's dispatch loop.
     */
    private fun runSource(sourceId: GnssIntegritySourceId, output: FilteredLocationResult) {
        val listener = sourceRegistry.getListener(sourceId)
        // Tags every event for this call as either a cleared result or a delivered location.
        val telemetryEventCategory =
            mapOf(
                "t076" to
                    if (output is FilteredLocationResult.Cleared) "t133" else "t211",
            )
        // A source without a listener is recorded and skipped rather than treated as a failure.
        if (listener == null) {
            locationTelemetry.recordEvent("t156", "t181", eventCategory = telemetryEventCategory)
            return
        }
        val startedAtMs = nowMillis()
        try {
            listener(output)
            locationTelemetry.recordEvent(
                "t156",
                "t057",
                (nowMillis() - startedAtMs),
                eventCategory = telemetryEventCategory,
            )
        } catch (cancellation: CancellationException) {
            // Recorded, then rethrown so cancellation still reaches the caller.
            locationTelemetry.recordEvent("t156", "t026", eventCategory = telemetryEventCategory)
            throw cancellation
        } catch (throwable: Throwable) {
            locationTelemetry.recordEvent("t156", "t097", eventCategory = telemetryEventCategory)
            throw throwable
        }
    }

    private fun dispatchToSources(location: Location, sourceIds: Collection<GnssIntegritySourceId>): Boolean {
        if (sourceIds.isEmpty()) {
            return false
        }

        // Each listener and the cache get separate copies, so mutating one Location never changes
        // what others or getOutputLocation see.
        val locationCopy = Location(location)
        outputLocation = Location(locationCopy)

        // Here outputLocation is already set; if a listener throws, later sources receive nothing.
        for (sourceId in sourceIds) {
            runSource(sourceId, FilteredLocationResult.Success(Location(locationCopy)))
        }
        return true
    }

    fun reset() {
        outputLocation = null
        lastLocation = null
        // State changes only under stateLock, so concurrent copy-based updates cannot drop each
        // other's fields.
        synchronized(stateLock) {
            state = FallbackSelectionState()
        }
    }

    fun cancelSources(sourceIds: Collection<GnssIntegritySourceId>) {
        for (sourceId in sourceIds) {
            runSource(sourceId, FilteredLocationResult.Cleared)
        }
    }

    /**
     * Returns a copy so callers cannot mutate the cached output.
     */
    fun getOutputLocation(): Location? = outputLocation?.let(::Location)

    /**
     * Dispatches a provider Location output to the registered listeners among **sourceIds**.
     *
     * @param sourceIds Which listeners receive the forwarded location; ids without a
     *   registered source are skipped.
     * @param updateState If true, updates [lastLocation] and the last non-spoofed
     *   output in [state].
     * @returns true if the location was dispatched to at least one source.
     *
     * Side effects:
     * - Updates [outputLocation] (the cached output location).
     * - When [updateState] is true, updates [lastLocation] and sets the
     *   last-non-spoofed output cache.
     */
    fun updateFromLocation(
        location: Location,
        elapsedRealtimeNanos: Long,
        sourceIds: Collection<GnssIntegritySourceId>,
        updateState: Boolean,
    ): Boolean {
        // Inactive ids are dropped before any state changes, so a call with no active sources
        // leaves every cache untouched.
        val activeSourceIds = sourceIds.filterTo(ArrayList<GnssIntegritySourceId>()) { sourceRegistry.hasSource(it) }
        if (activeSourceIds.isEmpty()) {
            locationTelemetry.recordEvent("t156", "t181")
            return false
        }

        // Only updates with updateState set become the location refreshOutput replays.
        if (updateState) {
            lastLocation = Location(location)
            synchronized(stateLock) {
                state =
                    state.copy(
                        lastNonSpoofedOutput =
                            FallbackSnapshot(
                                location = Location(location),
                                observedAtElapsedRealtimeMillis = elapsedRealtimeNanos,
                            ),
                    )
            }
        }

        return dispatchToSources(location, activeSourceIds)
    }

    /**
     * Dispatches a fallback Location output to all registered LocationSourceRegistry listeners.
     *
     * It also updates the outputLocation and lastLocation caches and notes the last
     * network fallback output.
     *
     * @param elapsedRealtimeNanos The timestamp stored with the fallback snapshot.
     * @returns true if the location was dispatched to at least one source.
     */
    fun onFallbackLocation(
        location: Location,
        elapsedRealtimeNanos: Long,
    ): Boolean {
        // Fallback locations go to every registered source, not a caller-chosen subset.
        val registeredSourceIds =
            sourceRegistry.getSourceIds().filterTo(ArrayList<GnssIntegritySourceId>()) { sourceRegistry.hasSource(it) }
        if (registeredSourceIds.isEmpty()) {
            locationTelemetry.recordEvent("t156", "t181")
            return false
        }

        lastLocation = Location(location)
        synchronized(stateLock) {
            state =
                state.copy(
                    lastNetworkFallbackOutput =
                        FallbackSnapshot(
                            location = Location(location),
                            observedAtElapsedRealtimeMillis = elapsedRealtimeNanos,
                        ),
                )
        }
        return dispatchToSources(location, registeredSourceIds)
    }

    /**
     * Replays lastLocation to all registered sources. With no registered sources, outputLocation
     * keeps its previous value.
     */
    fun refreshOutput() {
        val last = lastLocation
        if (last == null) {
            outputLocation = null
            return
        }
        dispatchToSources(last, sourceRegistry.getSourceIds().filterTo(ArrayList<GnssIntegritySourceId>()) { sourceRegistry.hasSource(it) })
    }

    /**
     * Changes only the verdict; passing null sets it to null.
     */
    fun applySpoofingVerdict(verdict: SpoofingVerdict?) {
        synchronized(stateLock) {
            state = state.copy(verdict = verdict)
        }
    }
}
