/*
 * Decides between online and offline routing, and keeps the data that choice needs. run updates
 * connectivity and the list of downloaded navigation areas from dispatched actions, calling
 * sendDefault when the routing choice may have changed. getRouteSource reads that same state. When
 * offline with at least one area, it returns the first area whose bounding box strictly contains
 * both endpoints, and otherwise throws; in every other case it returns the online source.
 */
package app.store

import com.mapbox.api.directions.v5.models.RouteSource
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.OfflineNavigationStoreState
import ir.obredex.domain.entity.ConnectivityStateEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.exception.OfflineRoutingImpossible
import ir.obredex.domain.entity.offline.navigation.OfflineNavigationAreaEntity

class OfflineRoutingStore(actionDispatcher: ActionDispatcher) :
    BaseRequest(actionDispatcher, 250), OfflineRouteProvider {
    private var state: OfflineNavigationStoreState = OfflineNavigationStoreState()

    /**
     * When offline, routes inside a downloaded area that contains both origin and destination;
     * otherwise the online source is used.
     */
    @Throws(OfflineRoutingImpossible::class)
    override fun getRouteSource(routingDataWithMyLocation: RoutingDataEntity): RouteSource {
        // Online, or offline with no areas, falls through to the online source, so an empty area
        // list never throws.
        if (!state.connectivityState.isConnected && state.navigationOfflineEntities.isNotEmpty()) {
            state.navigationOfflineEntities.forEach { navigationArea ->
                val originInside =
                    isInsideArea(navigationArea, routingDataWithMyLocation.originPoint!!.latLngEntity)
                val destinationInside =
                    isInsideArea(navigationArea, routingDataWithMyLocation.destinationPoint!!.latLngEntity)
                if (originInside && destinationInside) {
                    return RouteSource.createOfflineRouteSource(navigationArea.path)
                }
            }
            throw OfflineRoutingImpossible(3)
        }
        return RouteSource.createOnlineRouteSource()
    }

    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_CONNECTIVITY_STATE_CHANGED" -> {
                // Only a change in connectivity notifies; a repeat of the same state is stored
                // silently.
                val onlineWasTrue = state.connectivityState.isConnected
                val entity = baladActions.payload as ConnectivityStateEntity
                state = state.copy(connectivityState = entity)
                if (onlineWasTrue != entity.isConnected) {
                    sendDefault()
                }
            }
            "ACTION_NEW_NAVIGATION_OFFLINE_ADDED" -> {
                val navigationAreaEntity = baladActions.payload as OfflineNavigationAreaEntity
                state = state.copy(
                    navigationOfflineEntities = state.navigationOfflineEntities + navigationAreaEntity
                )
                // A new area can only change routing while offline, so it notifies only then.
                if (!state.connectivityState.isConnected) sendDefault()
            }
            "ACTION_OFFLINE_PATH_RETRIEVE" -> {
                @Suppress("UNCHECKED_CAST")
                val areaList = baladActions.payload as List<OfflineNavigationAreaEntity>
                state =
                    state.copy(
                        navigationOfflineEntities = state.navigationOfflineEntities + areaList
                    )
                if (!state.connectivityState.isConnected) sendDefault()
            }
        }
    }

    private fun isInsideArea(
        offlinePathEntity: OfflineNavigationAreaEntity,
        pointInArea: LatLngEntity
    ): Boolean {
        val offlinePathBoundingBox = offlinePathEntity.boundingBox!!
        // The comparisons are strict, so a point exactly on an edge counts as outside. Example:
        // with west 50 and east 52, longitude 52 is outside.
        val pointInsideOfOfflinePathBound = (pointInArea.longitude < offlinePathBoundingBox.east()
                && pointInArea.longitude > offlinePathBoundingBox.west()
                && pointInArea.latitude < offlinePathBoundingBox.north()
                && pointInArea.latitude > offlinePathBoundingBox.south())
        return pointInsideOfOfflinePathBound
    }

}
