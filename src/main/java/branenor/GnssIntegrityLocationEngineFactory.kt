/*
 * Creates GnssIntegrityLocationEngine instances that share one set of injected dependencies, then
 * chooses which providers each engine listens to from its engine type and location usage.
 */
package branenor

import android.content.Context
import app.data.repository.NavigationRepositories
import app.location.engine.FilteredLocationEngineFactory
import app.location.engine.InHouseFusedLocationEngineFactory
import app.location.engine.ProviderTypes
import app.location.network.factory.InHouseNetworkLocationEngineFactory
import app.radio.LocationTelemetry
import app.session.Clock
import app.store.GnssIntegrityStore
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import branenor.ExploreRepository.Source
import ir.obredex.branenor.gnssfilter.contract.IntegrityFilter
import ir.obredex.domain.entity.location.LocationUsage

class GnssIntegrityLocationEngineFactory(
    private val applicationContext: Context,
    private val integrityFilter: IntegrityFilter,
    private val gnssIntegrityStore: GnssIntegrityStore,
    private val analyticsManager: NavigationRepositories,
    private val systemClock: Clock,
    private val baladNetworkLocationEngineFactory: InHouseNetworkLocationEngineFactory,
    private val baladFusedLocationEngineFactory: InHouseFusedLocationEngineFactory,
    private val locationTelemetry: LocationTelemetry,
) : FilteredLocationEngineFactory {

    override fun createLocationEngine(
        locationUsage: LocationUsage,
        engineType: ProviderTypes,
    ): LocationEngine {
        // The engine is set up inside apply, so callers only ever receive it with its sources set.
        return GnssIntegrityLocationEngine(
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
            // IN_HOUSE listens only to the in-house fused source; PLATFORM listens to network and
            // fused, and adds GNSS only for NAVIGATION, the one usage in which the engine passes
            // GPS fixes on; any other engine type throws.
            val sources = when {
                engineType == ProviderTypes.IN_HOUSE -> listOf(Source.BALAD_FUSED)
                engineType == ProviderTypes.PLATFORM -> buildList {
                    add(Source.NETWORK)
                    add(Source.FUSED)
                    if (locationUsage == LocationUsage.NAVIGATION) add(Source.GNSS)
                }
                else -> throw IllegalStateException()
            }
            // The same list serves as both the sources and the initial providers.
            setSources(sources = sources, initialProvider = sources)
        }
    }
}
