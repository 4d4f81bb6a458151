package app.history2

import disposables.DisposableContainer
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import routing.RoutingOriginDestinationActor
import stores.AppConfigStore
import app.store.NavigationLocationSource
import stores.NavigationRouteStore

class RoutingRequester(
    private val routingOriginDestinationActor: RoutingOriginDestinationActor,
    private val navigationRouteStore: NavigationRouteStore,
    private val locationStore: NavigationLocationSource,
    private val appConfigStore: AppConfigStore,
) {
    /**
     * This collects the work started by the update calls until release disposes it.
     */
    private val disposables = DisposableContainer()

    /**
     * The origin is read from the store at call time, so setting a destination keeps the current
     * origin.
     */
    private fun buildOriginRoutingData(
        destinationLocation: RoutingPointEntity,
    ): RoutingDataEntity {
        return RoutingDataEntity.withVoiceConfig(
            navigationRouteStore.getOrigin(),
            destinationLocation,
            null,
            null,
            appConfigStore.getVoiceConfig(),
            locationStore.getUserLocation(),
        )
    }

    /**
     * The destination is read from the store at call time, so setting an origin keeps the current
     * destination.
     */
    private fun buildDestinationRoutingData(
        originLocation: RoutingPointEntity,
    ): RoutingDataEntity {
        return RoutingDataEntity.withVoiceConfig(
            originLocation,
            navigationRouteStore.getDestination(),
            null,
            null,
            appConfigStore.getVoiceConfig(),
            locationStore.getUserLocation(),
        )
    }

    fun setDestination(destinationLocation: RoutingPointEntity) {
        val routingData = buildOriginRoutingData(destinationLocation)
        routingOriginDestinationActor.updateDestination(routingData, disposables)
    }

    fun setOrigin(originLocation: RoutingPointEntity) {
        val routingData = buildDestinationRoutingData(originLocation)
        routingOriginDestinationActor.updateOrigin(routingData, disposables)
    }

    /**
     * Disposes every update started through this instance.
     */
    fun release() {
        disposables.dispose()
    }
}
