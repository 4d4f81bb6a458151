/*
 * Decides from route progress updates when to request nearby parking, and tracks that request
 * through RequestStatus values. A request starts once the remaining distance falls within the
 * configured filter. Success or failure actions then record the result, and showParkingList marks
 * the list as shown. The online-taxi flag from location deep links blocks the whole flow and
 * survives state resets.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationConfigSource
import app.data.repository.NavigationRepositories
import app.state2.NavigationParkingStoreState
import app.state2.RequestStatus
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
import ir.obredex.domain.entity.lanrato.RouteProgressEntity
import ir.obredex.domain.entity.stop.StopEntity

class NavigationParkingStore(
    dispatcher: ActionDispatcher,
    private val navigationConfigProvider: NavigationConfigSource,
    private val navigationRouteStore: RoutingDataSource,
    private val analyticsManager: NavigationRepositories
) : BaseRequest(dispatcher, 7900), StateHolder {

    private var parkingState: NavigationParkingStoreState = NavigationParkingStoreState()

    override val state: NavigationParkingStoreState
        get() = parkingState

    /**
     * basic reacte function, which you should implemnt for getting most updated actions
     *
     * @param action, action provided by BaladAction
     */
    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_UPDATE_ROUTE_PROGRESS" -> {
                val progress = action.payload as RouteProgressEntity
                // Every condition must hold, and the distance must lie in (0, distanceFilter].
                // With a filter of 500, 300 remaining passes, while 0 or 600 does not.
                if (navigationConfigProvider.isMetricsEnabled
                    && !state.isOnlineTaxi
                    && !navigationRouteStore.isNavigating
                    && navigationRouteStore.directionsRoute == null
                    && state.isRequestFinished
                    && progress.totalDistanceRemaining > 0.0
                    && progress.totalDistanceRemaining <= navigationConfigProvider.distanceFilter
                ) {
                    // An earlier success only resends code 4 for the stored list. Otherwise the
                    // status becomes REQUESTED and code 1 is sent.
                    if (state.requestState == RequestStatus.SUCCEED) {
                        sendWithCode(4)
                    } else {
                        parkingState = state.copy(requestState = RequestStatus.REQUESTED)
                        sendWithCode(1)
                    }
                }
            }
            "ACTION_NAVIGATION_PARKING_SHOW_LIST" -> {
                // The !! requires a successful retrieval to have stored the parking list.
                analyticsManager.onAlternativeSelected(state.parkingEntities!!.size)
                sendWithCode(3)
            }
            "ACTION_RESET_NAVIGATION_STORES_STATE" -> {
                // Only isOnlineTaxi carries over a reset, and no code is sent.
                parkingState = NavigationParkingStoreState(
                    isOnlineTaxi = state.isOnlineTaxi,
                )
            }
            "ACTION_NAVIGATION_PARKING_RETRIEVE_FAILED" -> {
                parkingState = state.copy(requestState = RequestStatus.FAILED)
            }
            "ACTION_NAVIGATION_PARKING_VIEW_VISIBILITY_CHANGED" -> {
                parkingState = state.copy(isBannerVisible = action.payload as Boolean)
                sendWithCode(2)
            }
            "ACTION_LOCATION_DEEP_LINK_RECEIVE" -> {
                val latLngZoomDeepLink = action.payload as LatLngZoomDeepLinkEntity
                parkingState = state.copy(isOnlineTaxi = latLngZoomDeepLink.isOnlineTaxi)
            }
            "ACTION_NAVIGATION_PARKING_RETRIEVE_SUCCEED" -> {
                // A null or empty list counts as NOT_AVAILABLE and sends no code. Only a non-empty
                // list is stored.
                val parkings = action.payload as List<StopEntity>?
                if (!parkings.isNullOrEmpty()) {
                    parkingState =
                        state.copy(requestState = RequestStatus.SUCCEED, parkingEntities = parkings)
                    sendWithCode(4)
                } else {
                    parkingState = state.copy(requestState = RequestStatus.NOT_AVAILABLE)
                }
            }
        }
    }

    /**
     * Changes state without sending a code, and needs parkingEntities to be non-null.
     */
    fun showParkingList() {
        parkingState = state.copy(requestState = RequestStatus.SHOWED)
        analyticsManager.onParkingBannerOffered(state.parkingEntities!!.size)
    }
}
