/*
 * Creates a GNSS integrity-filtered location engine for a given usage and engine type, then picks
 * its provider types from that type. The fused source type gets only BALAD_FUSED. The gms source
 * type gets NETWORK and FUSED. Any other type throws IllegalStateException. The factory's
 * dependencies are passed unchanged into every engine it builds, so engines made by one factory
 * share the same filter, store, clock and telemetry.
 */
package app.location.engine

import android.content.Context
import app.data.repository.NavigationRepositories
import app.location.FilteredLocationEngineFactory
import app.location.LocationEngineProvider
import app.location.LocationSource
import app.storage2.LocationEngineProvider as NetworkLocationEngineProvider
import app.radio.LocationTelemetry
import app.receivers.ElapsedRealtimeSource
import app.store.GnssIntegrityStateHolder
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import gnss.integrity.GnssLocationObservationSource
import ir.obredex.domain.entity.location.LocationUsage

internal class IntegrityEngineFactory(
    private val applicationContext: Context,
    private val integrityFilter: GnssLocationObservationSource,
    private val gnssIntegrityStore: GnssIntegrityStateHolder,
    private val analyticsManager: NavigationRepositories,
    private val systemClock: ElapsedRealtimeSource,
    private val baladNetworkLocationEngineFactory: NetworkLocationEngineProvider,
    private val baladFusedLocationEngineFactory: LocationEngineProvider,
    private val locationTelemetry: LocationTelemetry,
) : FilteredLocationEngineFactory {
    /**
     * Each call builds a new engine. setProviders runs inside apply, so the engine is configured
     * before the caller receives it. Both branches pass the same list as the first and second
     * arguments.
     */
    override fun createEngine(
        locationUsage: LocationUsage,
        engineType: Int,
    ): LocationEngine =
        IntegrityLocationEngine(
            applicationContext,
            integrityFilter,
            gnssIntegrityStore,
            analyticsManager,
            locationUsage,
            systemClock,
            engineType,
            baladNetworkLocationEngineFactory,
            baladFusedLocationEngineFactory,
            locationTelemetry,
        ).apply {
            when {
                // This matches the engine's constructor, which hands the Balad network and fused
                // factories to the base class only for this type.
                LocationSource.isSameSource(engineType, LocationSource.COMPANION.fusedSource) ->
                    setProviders(
                        listOf(MultiProviderLocationEngine.ProviderType.BALAD_FUSED),
                        listOf(MultiProviderLocationEngine.ProviderType.BALAD_FUSED),
                    )
                // An unknown engineType reaches the else branch only after the engine object has
                // already been constructed, and that object is then discarded.
                LocationSource.isSameSource(engineType, LocationSource.COMPANION.gmsSource) ->
                    setProviders(
                        listOf(
                            MultiProviderLocationEngine.ProviderType.NETWORK,
                            MultiProviderLocationEngine.ProviderType.FUSED,
                        ),
                        listOf(
                            MultiProviderLocationEngine.ProviderType.NETWORK,
                            MultiProviderLocationEngine.ProviderType.FUSED,
                        ),
                    )
                else -> throw IllegalStateException()
            }
        }
}
