/*
 * Routes fixes from registered sources through shared histories, a decision cache and a check
 * session, all guarded by one lock. A caller registers with requestObservation to get an id, feeds
 * fixes tagged as server reference, fallback reference or candidate through addObservation, and
 * unregisters with removeObservation. Candidates go through judge, which either reuses a known
 * decision or starts a check through startCheck. The check's result comes back later to onResult.
 * Both paths end in deliver, which updates the shared verdict and hands the outcome to the
 * selector, and the selector calls the source listeners. A store event that switches the filter
 * off flushes the session and forgets cached decisions.
 */
package app.location.fallback

import android.location.Location
import app.data.repository.MapEventHandler
import app.data.repository.NetworkLocationRepository
import app.dispatch.DispatcherProvider
import app.radio.LocationTelemetry
import app.receivers.ElapsedRealtimeSource
import app.reports.AppLogger
import app.res.AppComponent
import app.store.GnssIntegrityStateHolder
import app.store.IntPair
import app.location.spoofing.FallbackReferenceResolver
import app.location.spoofing.SpoofingDecisionResolver
import gnss.GnssIntegrityActionCreator
import gnss.integrity.GnssIntegrityLocationContext
import gnss.integrity.GnssIntegritySourceId
import gnss.integrity.FilteredLocationResult
import gnss.integrity.GnssLocationObservationSource
import gnss.integrity2.EventSink
import gnss.integrity2.GnssMonitor
import gnss.integrity2.LocationFunnelStart
import gnss.integrity2.SafeGnssMonitor
import gnss.integrity2.verdictTag
import ir.obredex.domain.entity.location.LocationUsage
import ir.obredex.domain.entity.location.SpoofingVerdict
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import location.spoofcache.CachePolicy
import location.spoofcache.DecisionOrigins
import location.spoofcache.SpoofingDecisionCache
import observation.CandidateObservation
import observation.ObservationTracker
import observation.ObservedLocation
import spoofing.reporting.SpoofingReporters
import zaldadex.RadioEvidenceCollector
import zaldadex.SpoofingCheckClient
import zaldadex.SpoofingCheckInputFactory
import zaldadex.SpoofingCheckRunner
import zaldadex.SpoofCheckResult
import zaldadex.SpoofCheckSession

/**
 * The location integrity filter. While the filter is off (the config's switch), candidate fixes go
 * straight to the source that offered them. While it is on, each candidate is judged: by a recent
 * or cached decision when one covers it, else by a spoofing check (one at a time, one more queued)
 * that the fallback references decide when the check can't. Spoofed candidates are replaced by the
 * newest fallback reference, or cleared when there is none; unknown ones pass without becoming the
 * replayed output.
 */
class GnssIntegrityFilterImpl(
    private val gnssIntegrityActionCreator: GnssIntegrityActionCreator,
    private val gnssIntegrityStateHolder: GnssIntegrityStateHolder,
    appComponent: AppComponent,
    private val elapsedRealtimeSource: ElapsedRealtimeSource,
    dispatcherProvider: DispatcherProvider,
    logger: AppLogger,
    networkLocationRepository: NetworkLocationRepository,
    radioEvidenceCollector: RadioEvidenceCollector,
    private val spoofingReporters: SpoofingReporters,
    gnssMonitor: GnssMonitor,
    locationTelemetry: LocationTelemetry,
) : GnssLocationObservationSource, MapEventHandler {

    /**
     * This is a registered source. Its usage chooses the usage for a check in startCheck, and its
     * listener is what the selector reaches through the registry below.
     */
    private class Source(val usage: LocationUsage, val listener: (FilteredLocationResult) -> Unit)

    /**
     * Guards sources, lastSourceId, verdict and every tracker, cache, session and selector call.
     * addObservation, removeObservation, handleEvent and onResult take it, so a check result
     * cannot interleave with a new fix. Java monitors are reentrant, so the registry below can
     * take it again when the selector calls back while it is held.
     */
    private val lock = Any()
    /**
     * Insertion order is kept, so getSourceIds lists sources in the order they registered.
     */
    private val sources = LinkedHashMap<GnssIntegritySourceId, Source>()
    /**
     * Only incremented, so ids are not reused within one filter. A fix sent under the id of a
     * removed source is dropped by addObservation.
     */
    private var lastSourceId = 0L
    /**
     * Holds the last verdict that is not UNKNOWN seen by deliver. It is null at start and after
     * the filter is switched off. Only a change of this value is pushed to the selector, the
     * action creator and the reporters.
     */
    private var verdict: SpoofingVerdict? = null
    /**
     * This one elapsed-realtime clock is used for every now in the filter, so all ages are
     * measured on the same time base as the fixes' received times.
     */
    private val nowMillis: () -> Long = { elapsedRealtimeSource.getElapsedRealtime() }
    private val monitor = SafeGnssMonitor(gnssMonitor)
    private val tracker = ObservationTracker(POLICY)
    private val decisionCache = SpoofingDecisionCache(CachePolicy(), POLICY)
    /**
     * Holds the running check and a queued candidate, with the source ids each one covers.
     */
    private val session = SpoofCheckSession()
    private val inputFactory = SpoofingCheckInputFactory(POLICY)
    private val resolver = SpoofingDecisionResolver(FallbackReferenceResolver(POLICY.referenceEvidenceMaxAgeMillis))
    /**
     * The selector owns the output location and calls the listeners. It sees sources only through
     * this registry, and each read takes the lock.
     */
    private val selector = FallbackLocationSelector(
        object : LocationSourceRegistry {
            // The keys are copied to a list, so the selector gets a snapshot rather than a live
            // view of the map.
            override fun getSourceIds(): Collection<GnssIntegritySourceId> = synchronized(lock) { sources.keys.toList() }
            override fun hasSource(sourceId: GnssIntegritySourceId) = synchronized(lock) { sourceId in sources }
            override fun getListener(sourceId: GnssIntegritySourceId) = synchronized(lock) { sources[sourceId]?.listener }
        },
        locationTelemetry,
        nowMillis,
    )
    /**
     * The SupervisorJob keeps one failed check from cancelling the scope for later checks. Each
     * result re-enters through onResult, which takes the lock.
     */
    private val runner = SpoofingCheckRunner(
        CoroutineScope(SupervisorJob() + dispatcherProvider.main()),
        SpoofingCheckClient(
            networkLocationRepository, radioEvidenceCollector, dispatcherProvider, logger, monitor, nowMillis,
            locationTelemetry = locationTelemetry,
        ),
        { result -> onResult(result) },
        logger,
        locationTelemetry,
    )

    /**
     * Registers this handler with the app component. handleEvent below reacts only to the
     * integrity store's id.
     */
    init {
        appComponent.register(this)
    }

    /**
     * Read without the lock. It returns whatever the selector currently holds as output.
     */
    override val lastLocation: Location?
        get() = selector.getOutputLocation()

    override fun requestObservation(
        locationUsage: LocationUsage,
        onResult: (FilteredLocationResult) -> Unit,
    ): GnssIntegritySourceId = synchronized(lock) {
        // The pre-increment makes the first id 1. The listener is only stored here and is called
        // later, when the selector delivers a result.
        GnssIntegritySourceId(++lastSourceId).also { sources[it] = Source(locationUsage, onResult) }
    }

    override fun addObservation(
        sourceId: GnssIntegritySourceId,
        location: Location,
        receivedElapsedRealtimeMillis: Long,
        context: GnssIntegrityLocationContext,
    ) {
        synchronized(lock) {
            // A fix from an unknown or removed id is dropped before it touches any history.
            if (sourceId !in sources) return
            val state = gnssIntegrityStateHolder.state
            val now = nowMillis()
            // The location is copied so later changes by the caller stay out of the histories. It
            // is stamped with the caller's received time, not its own timestamp.
            val observed = ObservedLocation(Location(location), receivedElapsedRealtimeMillis)
            // The three flags are checked independently. One fix can be a server reference, a
            // fallback reference and a candidate at once, landing in each matching history.
            if (context.isServerReference) tracker.addStored(observed, now)
            if (context.isFallbackReference) {
                tracker.addRecent(observed, now)
                // While the candidates are judged spoofed, the network fixes stand in for them.
                if (state.isEnabled && verdict == SpoofingVerdict.SPOOFED) {
                    selector.onFallbackLocation(location, receivedElapsedRealtimeMillis)
                }
            }
            // A fix that is only a reference stops here and is never judged.
            if (!context.isCandidate) return
            when {
                // With the filter off there is no check and no verdict change. The fix goes to
                // this one source with the last flag true, as a NON_SPOOFED verdict would in
                // deliver.
                !state.isEnabled ->
                    selector.updateFromLocation(location, receivedElapsedRealtimeMillis, listOf(sourceId), true)
                // Simulation is checked before judging, so each candidate is delivered SPOOFED at
                // once, with no check and no cache entry.
                state.isSpoofingSimulationEnabled ->
                    deliver(newCandidate(observed, sourceId), SpoofingVerdict.SPOOFED, DecisionOrigins.freshOrigin)
                else -> judge(observed, sourceId, now)
            }
        }
    }

    override fun removeObservation(sourceId: GnssIntegritySourceId) {
        synchronized(lock) {
            // Removing an unknown or already-removed id does nothing.
            if (sources.remove(sourceId) == null) return
            session.removeSource(sourceId)
            // If the session reports the check finished once this source is gone, that check's
            // token is cancelled and any queued candidate is started in its place.
            session.finishIfComplete()?.let { finished ->
                runner.cancel(finished.activeToken)
                finished.pendingCandidate?.let(::startCheck)
            }
            // When the last source leaves, the running check is cancelled, the histories are
            // cleared and the selector is reset. The decision cache and verdict are kept.
            if (sources.isEmpty()) {
                session.drain(false).activeToken?.let(runner::cancel)
                tracker.clear()
                selector.reset()
            }
        }
    }

    /** Turning the filter off lets the held candidate through and forgets every verdict. */
    override fun handleEvent(event: IntPair) {
        // Acts only on this store's event, and only when the state now reads disabled. Switching
        // the filter on changes nothing here. This test runs before the lock is taken.
        if (event.first != GNSS_INTEGRITY_STORE || gnssIntegrityStateHolder.state.isEnabled) return
        synchronized(lock) {
            // drain(true) can also hand back a held candidate. It is released to its sources with
            // the last flag true, since the filter is now off.
            val invalidation = session.drain(true)
            invalidation.activeToken?.let(runner::cancel)
            invalidation.candidateToRelease?.let {
                selector.updateFromLocation(it.observed.location, it.observed.observedAtElapsedRealtimeMillis, it.sourceIds, true)
            }
            // With verdict cleared, the first verdict other than UNKNOWN after the filter is
            // switched on again counts as a change and is pushed.
            verdict = null
            selector.applySpoofingVerdict(null)
            decisionCache.clear()
        }
    }

    /**
     * Called with the lock held. A decision the cache already has, or one it can evaluate, wins
     * and is recorded again at now. Only without one does the fix go to a check.
     */
    private fun judge(observed: ObservedLocation, sourceId: GnssIntegritySourceId, now: Long) {
        // Every judged candidate enters the candidate history first, even when a cached decision
        // settles it.
        tracker.observe(observed)
        val known = decisionCache.findRecentDecision(observed) ?: decisionCache.evaluate(observed, now).decision
        if (known != null) {
            decisionCache.recordDecision(observed, known.verdict, known.origin, now)
            deliver(newCandidate(observed, sourceId), known.verdict, known.origin)
            return
        }
        // A fix already under check only adds its source; otherwise it waits for the running check.
        if (session.appendSource(observed, sourceId)) return
        val candidate = newCandidate(observed, sourceId)
        // When a candidate is already queued, the new one is folded into it by mergeCandidate
        // rather than queued beside it.
        if (session.hasPending()) session.mergeCandidate(candidate) else startCheck(candidate)
    }

    /**
     * Called with the lock held. The first source of the candidate that is still registered
     * chooses the usage. When none is left, MAP is used.
     */
    private fun startCheck(candidate: CandidateObservation) {
        val now = nowMillis()
        // Newest first: the candidate judged leads the history.
        val check = session.startCheck(candidate, tracker.getPendingLocations().asReversed(), now)
        candidate.telemetry.startHttp(now)
        val usage = candidate.sourceIds.firstNotNullOfOrNull { sources[it]?.usage } ?: LocationUsage.MAP
        // The token ties the later result to this check in onResult. The input carries the full
        // history, newest first, and the last observed fix.
        runner.start(
            check.token,
            inputFactory.buildInput(tracker.getLocations().asReversed(), tracker.getLastObserved(), usage, now),
        )
    }

    private fun onResult(result: SpoofCheckResult) {
        synchronized(lock) {
            // takeByResult returns null for a result the session no longer tracks, and such a
            // result is dropped.
            val check = session.takeByResult(result) ?: return
            val now = nowMillis()
            // The resolver gets the fallback snapshot taken when the check started together with
            // the current recent references, so references that arrived during the check are
            // included.
            val decision = resolver.resolve(
                result, check.fallbackSnapshot, tracker.getRecentLocations(),
                gnssIntegrityStateHolder.state.integrityConfig, now,
            )
            // A fallback result is used to reconcile the tracker's histories against the snapshot.
            decision.fallbackResult?.let { tracker.reconcile(check.fallbackSnapshot, it) }
            decisionCache.recordDecision(check.candidate.observed, decision.verdict, decision.origin, now)
            deliver(check.candidate, decision.verdict, decision.origin)
            // The queued candidate starts only after this result has been delivered.
            session.takePendingCandidate()?.let(::startCheck)
        }
    }

    private fun deliver(candidate: CandidateObservation, newVerdict: SpoofingVerdict, origin: Int) {
        // An UNKNOWN verdict never changes the stored verdict, and a repeated verdict is not
        // pushed again. For example, SPOOFED, SPOOFED, UNKNOWN, NON_SPOOFED pushes twice.
        if (newVerdict != SpoofingVerdict.UNKNOWN && newVerdict != verdict) {
            verdict = newVerdict
            selector.applySpoofingVerdict(newVerdict)
            gnssIntegrityActionCreator.updateVerdict(newVerdict)
            spoofingReporters.report(newVerdict)
        }
        val observed = candidate.observed
        // A spoofed candidate's own location is not passed on. The newest recent reference
        // replaces it, or, when there is none, its sources are cancelled.
        val delivered = if (newVerdict == SpoofingVerdict.SPOOFED) {
            val fallback = tracker.getRecentLocations().lastOrNull()
            if (fallback != null) {
                selector.onFallbackLocation(fallback.location, fallback.receivedAtElapsedRealtimeMillis)
            } else {
                selector.cancelSources(candidate.sourceIds)
                false
            }
        } else {
            // NON_SPOOFED passes true and UNKNOWN passes false.
            selector.updateFromLocation(
                observed.location, observed.observedAtElapsedRealtimeMillis, candidate.sourceIds,
                newVerdict == SpoofingVerdict.NON_SPOOFED,
            )
        }
        // The last tag records whether the selector reported a delivery.
        candidate.telemetry.finishVerdict(nowMillis(), newVerdict.name, verdictTag(origin), if (delivered) "t211" else "t133")
    }

    private fun newCandidate(observed: ObservedLocation, sourceId: GnssIntegritySourceId): CandidateObservation {
        val now = nowMillis()
        // A funnel starts only when the monitor accepts at now. Otherwise a no-op sink takes the
        // telemetry calls.
        val funnel = if (monitor.accepts(now)) {
            monitor.startFunnel(
                LocationFunnelStart(
                    observed.location.provider.orEmpty(),
                    observed.observedAtElapsedRealtimeMillis,
                    TimeUnit.NANOSECONDS.toMillis(observed.location.elapsedRealtimeNanos),
                ),
            )
        } else {
            EventSink.noop
        }
        // A candidate starts with only the source that offered it. Merges in the session can add
        // more.
        return CandidateObservation(observed, setOf(sourceId), funnel)
    }

    private companion object {
        /** GnssIntegrityStore's id in the store change events. */
        const val GNSS_INTEGRITY_STORE = 9160

        /**
         * One policy is shared by the tracker, the cache, the input factory and the resolver. It
         * allows 10 candidates, 5 fallback candidates and 3 references in history, a 60 s evidence
         * age, a 5 s recent-decision age and 10 recent decisions.
         */
        val POLICY = GnssIntegrityPolicyConfig(
            maxCandidateHistory = 10,
            maxFallbackCandidateHistory = 5,
            maxReferenceHistory = 3,
            referenceEvidenceMaxAgeMillis = 60_000L,
            recentDecisionAgeMillis = 5_000L,
            maxRecentDecisions = 10,
        )
    }
}
