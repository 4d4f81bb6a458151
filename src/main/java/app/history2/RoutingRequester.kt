/*
 * Builds a routing request that replaces one end of the current route and passes it to the routing
 * actions. Each setter keeps the other end from the route store and adds the voice config and the
 * latest bearing points. It also passes the shared disposable container, which release disposes.
 */
package app.history2

import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import app.navigation2.RoutingActions
import app.store.ConfigState
import app.store.NavigationLocationSource
import app.store.RoutingDataSource

class RoutingRequester(
    private val routingOriginDestinationActor: RoutingActions,
    private val navigationRouteStore: RoutingDataSource,
    private val locationStore: NavigationLocationSource,
    private val appConfigStore: ConfigState,
) {
    private val disposables = CompositeDisposable()

    /**
     * Takes the origin from the route store and pairs it with the new destination.
     */
    private fun buildOriginRoutingData(
        destinationLocation: RoutingPointEntity,
    ): RoutingDataEntity {
        return RoutingDataEntity.withVoiceConfig(
            navigationRouteStore.getOrigin(),
            destinationLocation,
            null,
            null,
            appConfigStore.voiceConfig,
            locationStore.latestPointsWithBearing,
        )
    }

    /**
     * Mirrors buildOriginRoutingData: the new origin is paired with the stored destination.
     */
    private fun buildDestinationRoutingData(
        originLocation: RoutingPointEntity,
    ): RoutingDataEntity {
        return RoutingDataEntity.withVoiceConfig(
            originLocation,
            navigationRouteStore.getDestination(),
            null,
            null,
            appConfigStore.voiceConfig,
            locationStore.latestPointsWithBearing,
        )
    }

    fun setDestination(destinationLocation: RoutingPointEntity) {
        // The origin-keeping builder is used here, so only the destination changes.
        val routingData = buildOriginRoutingData(destinationLocation)
        routingOriginDestinationActor.setManualDestination(routingData, disposables)
    }

    fun setOrigin(originLocation: RoutingPointEntity) {
        val routingData = buildDestinationRoutingData(originLocation)
        routingOriginDestinationActor.setManualOrigin(routingData, disposables)
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it later, so the setters should
     * not be used after this.
     */
    fun release() {
        disposables.dispose()
    }
}
