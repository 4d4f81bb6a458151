/*
 * Each dispatched action reaches run, whose branch builds a new NavigationRouteState from the old
 * one and usually announces it with sendWithCode. The many RoutingDataSource getters read fields
 * of that single state, so a getter sees a change only after its action has run. Mode switches go
 * through changeMode, and route results extend the list of available modes through withAvailable.
 * Pair payloads are unpacked by pairFirst and pairSecond. A plain route result may also move the
 * app-state source to the navigation info state.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationRepositories
import app.history4.AppStateItem
import app.history4.AppStateSource
import app.pool.Pair2
import app.state2.NavigationRouteState
import com.mapbox.api.directions.v5.models.DirectionsRoute
import ir.obredex.domain.entity.LatLngZoomEntity
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.navigation.NavigationStopWalkDetailEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.PtRouteResultEntity
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackRequestEntity
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity
import ir.obredex.domain.entity.search.DiscoverGeometryDataEntity
import ir.obredex.domain.entity.stop.StopEntity
import ir.obredex.domain.store.appnavigation.AppState
import ir.obredex.domain.entity.taxi.TaxiPlanEntity
import java.util.UUID

/**
 * The routing store: origin, destination and stops, the route results of each mode, the selected
 * route and point, and the navigation session. Each handled action replaces state with a modified
 * copy and sends a code under 200. The route mode is -1 until a mode is chosen: 0 car, 1 public
 * transport, 2 public-transport detail, 3 online taxi, 4 walking, 5 walking overview, 6 walking
 * preview.
 */
class NavigationStateReducer(
    dispatcher: ActionDispatcher,
    private val appStateProvider: AppStateSource,
    private val navigationRepository: NavigationRepositories
) : BaseRequest(dispatcher, 200), RoutingDataSource {

    /**
     * This state is the only source for every getter below. Only run and changeMode assign it,
     * each time with a new copy.
     */
    private var state = NavigationRouteState()

    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_SET_MANUAL_DESTINATION",
            "ACTION_SET_MANUAL_DESTINATION_WITHOUT_AVAILABLE_ORIGIN",
            "ACTION_NAVIGATION_CONFIRM_DEST",
            "ACTION_GETTING_ROUTE_FOR_START_DIRECTLY_NAVIGATION_LOADING" -> {
                // A new destination drops the results of the old one.
                state = state.withRoutingDataEntity(action.payload as RoutingDataEntity)
                    .withDestinationPoint().reset()
                // Code 14 marks a new destination. The origin actions below send 27, and the
                // combined or swapped origin-and-destination actions send 0, so listeners can tell
                // which end changed.
                sendWithCode(14)
            }

            "ACTION_SET_MANUAL_ORIGIN", "ACTION_SET_ORIGIN_AS_MY_LOCATION" -> {
                // Unlike the destination actions, withDestinationPoint is not applied here; only
                // the routing data is replaced before reset.
                state = state.withRoutingDataEntity(action.payload as RoutingDataEntity).reset()
                sendWithCode(27)
            }

            "ACTION_SET_MANUAL_ORIGIN_AND_DESTINATION", "ACTION_SWAP_ORIGIN_DEST",
            "ACTION_GET_ROUTE_LOCATION_FOUND" -> {
                state = state.withRoutingDataEntity(action.payload as RoutingDataEntity)
                    .withDestinationPoint().reset()
                sendWithCode(0)
            }

            // A trip from the navigation history keeps its session id.
            "ACTION_GETTING_ROUTE_FOR_NAVIGATION_HISTORY_LOADING" -> {
                // Only the destination session id changes, and no code is sent. A null payload
                // clears the id.
                state = state.copy(session = state.session.copy(destinationSessionId = action.payload as String?))
            }

            "ACTION_SELECT_NAVIGATION_HISTORY_ROUTE_TO_START_DIRECTLY" -> {
                // The id is the pair's first element. A payload that is none of the three pair
                // types gives null, which clears the id.
                state = state.copy(session = state.session.copy(destinationSessionId = pairFirst(action.payload) as String?))
            }

            "ACTION_MY_LOCATION_INVOLVED" -> {
                // The payload must be a pair of two non-null booleans, since each element is cast
                // to a non-null Boolean. No code is sent.
                state = state.copy(
                    isMyLocationInvolved = Pair2(pairFirst(action.payload) as Boolean, pairSecond(action.payload) as Boolean)
                ).withLastIsMyLocationInvolved()
            }

            // A route asked while navigating: 21 until its answer (22) or error (23), as the navigation's off-route
            // controller and state sync read them.
            "ACTION_NAVIGATION_CONFIRM_DEST_WHILE_NAVIGATION" -> sendWithCode(21)

            "ACTION_NAVIGATION_ROUTES_RESULT", "ACTION_NAVIGATION_ROUTES_RESULT_WHILE_NAVIGATION",
            "ACTION_GETTING_ROUTE_FOR_START_DIRECTLY_NAVIGATION_RECIEVED" -> {
                // The payload is a pair of routing data and route result. Both casts are non-null,
                // so neither element may be missing.
                val routingData = pairFirst(action.payload) as RoutingDataEntity
                // The mode is kept unless it is -1; then car (0) is chosen. For example, with mode
                // -1, available modes [1] and a result offering a taxi, the mode becomes 0 and the
                // available modes become [1, 0, 3]. With mode 4, the mode stays 4.
                val result = pairSecond(action.payload) as RouteResultEntity
                // The first route is selected until the user picks another.
                state = state.withRoutingDataEntity(routingData).withDestinationPoint().copy(
                    auto = state.auto.copy(
                        routeResultEntity = result,
                        selectedRoute = result.routes?.firstOrNull(),
                        routingException = null
                    ),
                    navigation = withAvailable(if (state.navigation.state == -1) 0 else state.navigation.state, 0, if (result.isTaxiAvailable) 3 else null)
                )
                // Every other result action sends 0, the same code the origin-and-destination
                // actions use, so a 0 alone does not tell which of them happened.
                sendWithCode(if (action.type == "ACTION_NAVIGATION_ROUTES_RESULT_WHILE_NAVIGATION") 22 else 0)
                // The app-state store hands the plain result to this store (its ErrorCodeException(200)), so the route
                // preview's state is pushed here, once.
                if (action.type == "ACTION_NAVIGATION_ROUTES_RESULT" && appStateProvider.getCurrentStateItem().state != AppState.NavigationInfo) {
                    // Only the current item's state is compared, so a second result arriving while
                    // NavigationInfo is current pushes nothing.
                    appStateProvider.setStateItem(AppStateItem.createState(AppState.NavigationInfo))
                }
            }

            "ACTION_NAVIGATION_ROUTES_ERROR", "ACTION_NAVIGATION_ROUTES_ERROR_WHILE_NAVIGATION",
            "ACTION_GETTING_ROUTE_FOR_START_DIRECTLY_NAVIGATION_ERROR" -> {
                // With a non-null error, clearing the result makes isRouting false and
                // getSelectedRouteIndex return -1. The mode and the available modes are left
                // unchanged.
                state = state.copy(
                    auto = state.auto.copy(routeResultEntity = null, selectedRoute = null, routingException = action.payload as BaladException?)
                )
                sendWithCode(if (action.type == "ACTION_NAVIGATION_ROUTES_ERROR_WHILE_NAVIGATION") 23 else 2)
            }

            "ACTION_SELECT_ROUTE" -> {
                // A null payload clears the selection. The route is not checked against the
                // current result, so a route outside its list makes getSelectedRouteIndex return
                // -1.
                state = state.copy(auto = state.auto.copy(selectedRoute = action.payload as DirectionsRoute?))
                sendWithCode(9)
            }

            "ACTION_NAVIGATION_ROUTES_UPDATED_FROM_NAVIGATION" -> {
                val route = action.payload as DirectionsRoute
                // The route reported from navigation is also kept as lastNavigationPageRoute,
                // which getPreviewRoute returns. Code 9 is the same code a user selection sends.
                state = state.copy(auto = state.auto.copy(selectedRoute = route, lastNavigationPageRoute = route))
                sendWithCode(9)
            }

            "ACTION_NAVIGATION_STATE_AUTO" -> changeMode(0)
            "ACTION_NAVIGATION_STATE_PT" -> changeMode(1)
            "ACTION_NAVIGATION_STATE_ONLINE_TAXI" -> changeMode(3)
            "ACTION_NAVIGATION_STATE_WALKING" -> changeMode(4)
            "ACTION_NAVIGATION_STATE_WALKING_OVERVIEW" -> changeMode(5)
            "ACTION_NAVIGATION_STATE_WALK_PREVIEW" -> changeMode(6)

            "ACTION_NAVIGATION_SHOW_PT_DETAIL" -> {
                // The public-transport route is stored before the mode changes, so a listener of
                // code 6 already finds it.
                state = state.copy(pt = state.pt.copy(selectedPtRouteEntity = action.payload as PtRouteEntity?))
                changeMode(2)
            }

            "ACTION_NAVIGATION_PT_RESULT_RECEIVED" -> {
                // The result is the pair's second element. The current mode is kept, and public
                // transport (1) is added to the available modes if missing. Success and failure
                // both send 7; readers tell them apart through ptError.
                state = state.copy(
                    pt = state.pt.copy(ptRouteResultEntity = pairSecond(action.payload) as PtRouteResultEntity, ptError = null),
                    navigation = withAvailable(state.navigation.state, 1, null)
                )
                sendWithCode(7)
            }

            // A failed request still gives the public-transport tab, whose page shows the error's
            // empty state.
            "ACTION_NAVIGATION_PT_RESULT_FAILED" -> {
                state = state.copy(
                    pt = state.pt.copy(ptRouteResultEntity = null, ptError = action.payload as BaladException?),
                    navigation = withAvailable(state.navigation.state, 1, null)
                )
                sendWithCode(7)
            }

            "ACTION_NAVIGATION_WALKING_RESULT_RECEIVED" -> {
                // Walking results add 6, the walking preview mode, to the available modes, not 4.
                // Success and failure share code 5.
                state = state.copy(
                    walk = state.walk.copy(walkingRouteResultEntity = pairSecond(action.payload) as WalkingRouteResultEntity, walkingError = null),
                    navigation = withAvailable(state.navigation.state, 6, null)
                )
                sendWithCode(5)
            }

            // As with public transport: the walking tab shows the error as its title.
            "ACTION_NAVIGATION_WALKING_RESULT_FAILED" -> {
                state = state.copy(
                    walk = state.walk.copy(walkingRouteResultEntity = null, walkingError = action.payload as BaladException?),
                    navigation = withAvailable(state.navigation.state, 6, null)
                )
                sendWithCode(5)
            }

            "ACTION_POINT_SELECTED" -> {
                val latLngZoom = pairFirst(action.payload) as LatLngZoomEntity
                // Only the LatLngEntity form of the picked point is stored, without its zoom. Both
                // kinds of point selection send 24, and getSelectedPoint tells them apart by
                // subtype.
                state = state.copy(selectedPoint = NavigationRouteState.SelectedPoint.LatLngSelectedPoint(latLngZoom.toLatLngEntity()))
                sendWithCode(24)
            }

            "ACTION_SEARCH_GEOMETRY_CLICKED" -> {
                state = state.copy(
                    selectedPoint = NavigationRouteState.SelectedPoint.GeometrySelectedPoint(action.payload as DiscoverGeometryDataEntity)
                )
                sendWithCode(24)
            }

            "ACTION_POINT_INFO_RECEIVED" -> {
                // The detail and its error never hold values at the same time: success clears the
                // exception and failure clears the detail.
                state = state.copy(pointNavigationInfo = action.payload as PointNavigationDetailEntity, pointNavigationInfoException = null)
                sendWithCode(19)
            }

            "ACTION_POINT_INFO_ERROR" -> {
                state = state.copy(pointNavigationInfo = null, pointNavigationInfoException = action.payload as BaladException?)
                sendWithCode(20)
            }

            "ACTION_STOPS_RECEIVED" -> {
                // Codes 15 and 16 cover the stop list; 17 and 18 cover its bundle shortcuts.
                @Suppress("UNCHECKED_CAST")
                state = state.copy(stops = state.stops.copy(entities = action.payload as List<StopEntity>, exception = null))
                sendWithCode(15)
            }

            "ACTION_STOPS_ERROR" -> {
                // Because of the safe cast, an error of any other type is stored as null, so the
                // list is cleared while the exception stays empty.
                state = state.copy(stops = state.stops.copy(entities = null, exception = action.payload as? BaladException))
                sendWithCode(16)
            }

            "ACTION_STOPS_BUNDLE_RECEIVED" -> {
                @Suppress("UNCHECKED_CAST")
                state = state.copy(stops = state.stops.copy(bundleShortcuts = action.payload as List<BundleShortcutEntity>, bundleException = null))
                sendWithCode(17)
            }

            "ACTION_STOPS_BUNDLE_ERROR" -> {
                // Unlike the stop-list error, this error keeps the earlier bundle shortcuts and
                // replaces only the error.
                state = state.copy(stops = state.stops.copy(bundleException = action.payload as? BaladException))
                sendWithCode(18)
            }

            "ACTION_STOP_NAVIGATION_DETAILS_RECEIVED", "ACTION_STOP_LIST_NAVIGATION_DETAILS_RECEIVED" -> {
                // The single stop detail and the stop-list detail both land in the same field and
                // send 32, so getDestinationDetail returns whichever arrived last.
                state = state.copy(stops = state.stops.copy(navigationDetailEntity = action.payload as PointNavigationDetailEntity))
                sendWithCode(32)
            }

            // The stop bundle whose list is opened: its slug and title, read by the stop list.
            "ACTION_OPEN_STOP_LIST" -> {
                @Suppress("UNCHECKED_CAST")
                state = state.copy(stops = state.stops.copy(bundleSlugTitle = action.payload as Pair2<String, String>))
            }

            "ACTION_STOP_LIST_WALK_NAVIGATION_DETAILS_RECEIVED" -> {
                state = state.copy(stops = state.stops.copy(walkingNavigationDetailEntity = action.payload as NavigationStopWalkDetailEntity))
                sendWithCode(42)
            }

            "ACTION_LOCATION_DEEP_LINK_RECEIVE" -> {
                val deepLink = action.payload as LatLngZoomDeepLinkEntity
                // The taxi flag and the referrer outlive the link. Consuming the link clears only
                // the link; the flag stays until ACTION_NAVIGATION_CONSUME_ONLINE_TAXI and the
                // referrer until ACTION_CLEAR_NAVIGATION_DATA.
                state = state.copy(locationDeepLinkEntity = deepLink, isOnlineTaxi = deepLink.isOnlineTaxi, referrer = deepLink.referrer)
            }

            "ACTION_LOCATION_DEEP_LINK_CONSUME" -> {
                state = state.copy(locationDeepLinkEntity = null)
            }

            "ACTION_NAVIGATION_CONSUME_ONLINE_TAXI" -> {
                state = state.copy(isOnlineTaxi = false)
            }

            // The taxi plans of the current origin and destination: 10 loading, 11 plans received,
            // 12 request failed, 13 no plan offered.
            "ACTION_ONLINE_TAXI_PLANS_LOADING" -> {
                state = state.copy(taxi = state.taxi.copy(isLoading = true))
                sendWithCode(10)
            }

            "ACTION_ONLINE_TAXI_PLANS_RECEIVED" -> {
                @Suppress("UNCHECKED_CAST")
                val plans = action.payload as List<TaxiPlanEntity>
                // Loading ends in the same copy that stores the plans, so a listener of 11 or 13
                // reads isLoading as false.
                state = state.copy(taxi = state.taxi.copy(plans = plans, isLoading = false))
                sendWithCode(if (plans.isEmpty()) 13 else 11)
            }

            "ACTION_ONLINE_TAXI_PLANS_ERROR" -> {
                // Earlier plans are kept on error; only the loading flag is cleared.
                state = state.copy(taxi = state.taxi.copy(isLoading = false))
                sendWithCode(12)
            }

            "ACTION_NAVIGATION_HISTORY_LOADED" -> {
                @Suppress("UNCHECKED_CAST")
                state = state.copy(navigationHistories = action.payload as List<NavigationHistoryEntity>, historyError = null)
                // Loading clears any earlier history error before code 40 is sent.
                sendWithCode(40)
            }

            "ACTION_NAVIGATION_HISTORY_ERROR" -> {
                // An error sends no code and keeps the previously loaded histories; getThrowable
                // returns it.
                state = state.copy(historyError = action.payload as Throwable?)
            }

            "ACTION_NAVIGATION_START" -> {
                // One session id per navigation, kept until it ends.
                state = state.copy(
                    session = state.session.copy(navigationSessionId = UUID.randomUUID().toString(), lastNavigationStartTimestamp = System.currentTimeMillis()),
                    auto = state.auto.copy(lastNavigationPageRoute = state.auto.selectedRoute)
                )
                // The route preview opens the navigation screen on this code, with the session id.
                sendWithCode(4)
            }

            "ACTION_NAVIGATION_END" -> {
                // Ending clears only the navigation session id, so isNavigating turns false. The
                // start time and lastNavigationPageRoute stay, and no code is sent.
                state = state.copy(session = state.session.copy(navigationSessionId = null), shouldRecenterAfterNavigation = true)
            }

            "ACTION_SHOW_ROUTE_FEEDBACK" -> {
                // What the server asks about the route just navigated; the main screen's view model reads it on code 8.
                @Suppress("UNCHECKED_CAST")
                state = state.copy(routeFeedBack = action.payload as Pair2<FeedbackRequestEntity, RouteFeedBackEntity?>)
                sendWithCode(8)
            }

            "ACTION_CLEAR_NAVIGATION_DATA" -> {
                // Everything returns to its defaults, including the session id and the available
                // modes, so isNavigating turns false.
                state = NavigationRouteState()
                sendWithCode(0)
            }
        }
    }

    /**
     * Every mode change sends code 6 whatever the mode. The available modes are left as they are,
     * so a mode can be chosen before any result has made it available.
     */
    private fun changeMode(mode: Int) {
        state = state.copy(navigation = state.navigation.copy(state = mode))
        sendWithCode(6)
    }

    /**
     * Adds the modes that have a result to the available ones, keeping their order of arrival.
     */
    private fun withAvailable(mode: Int, available: Int, alsoAvailable: Int?): NavigationRouteState.NavigationState {
        // For example, available modes [0] plus a public-transport result give [0, 1]. A repeated
        // result adds nothing because distinct drops the duplicate, and a null alsoAvailable adds
        // nothing.
        val modes = (state.navigation.availableStates + listOfNotNull(available, alsoAvailable)).distinct()
        return state.navigation.copy(state = mode, availableStates = modes)
    }

    // The action creators send their pairs as kotlin, androidx or the app's own Pair2.
    private fun pairFirst(payload: Any?): Any? = when (payload) {
        is Pair<*, *> -> payload.first
        is androidx.core.util.Pair<*, *> -> payload.first
        is Pair2<*, *> -> payload.first
        else -> null
    }

    /**
     * It accepts the same three pair types as pairFirst. Anything else, null included, gives null,
     * which the non-null casts in its callers do not accept.
     */
    private fun pairSecond(payload: Any?): Any? = when (payload) {
        is Pair<*, *> -> payload.second
        is androidx.core.util.Pair<*, *> -> payload.second
        is Pair2<*, *> -> payload.second
        else -> null
    }

    /**
     * Reports only the point-detail error; the routing, public-transport and walking errors have
     * their own getters.
     */
    override fun getException(): Exception? = state.pointNavigationInfoException

    override fun getRouteError(): BaladException? = state.auto.routingException

    override fun getNavigationHistory(): List<NavigationHistoryEntity> = state.navigationHistories

    override fun getDirectionsRoute(): DirectionsRoute? = state.auto.selectedRoute

    override fun getRoutingData(): RoutingDataEntity? = state.routingDataEntity

    override fun getThrowable(): Throwable? = state.historyError

    override fun getPtRouteError(): BaladException? = state.pt.ptError

    /**
     * This is the id created at ACTION_NAVIGATION_START, and it is null outside navigation;
     * isNavigating checks exactly this.
     */
    override fun getRouteSessionId(): String? = state.session.navigationSessionId

    override fun getOrigin(): RoutingPointEntity? = state.routingDataEntity?.originPoint

    override fun getWalkingRouteError(): BaladException? = state.walk.walkingError

    override fun getPtRouteResult(): PtRouteResultEntity? = state.pt.ptRouteResultEntity

    /**
     * Returns the available modes in order of arrival, such as [0, 3] after a car result that
     * offers a taxi.
     */
    override fun getRouteIndices(): List<Int> = state.navigation.availableStates

    /**
     * Returns the bundle slug and title set by ACTION_OPEN_STOP_LIST.
     */
    override fun getOriginDestinationNames(): Pair2<String, String>? = state.stops.bundleSlugTitle

    /**
     * True only while routing data is set and neither a route result nor a route error is stored.
     */
    override fun isRouting(): Boolean =
        state.routingDataEntity != null && state.auto.routeResultEntity == null && state.auto.routingException == null

    override fun getTrafficEnabled(): Boolean? = state.isSelectedPointFavorite

    override fun getSelectedPoint(): NavigationRouteState.SelectedPoint? = state.selectedPoint

    override fun getOriginDetail(): PointNavigationDetailEntity? = state.pointNavigationInfo

    override fun getRouteResult(): RouteResultEntity? = state.auto.routeResultEntity

    override fun getSelectedPtRoute(): PtRouteEntity? = state.pt.selectedPtRouteEntity

    /**
     * Set to true by ACTION_NAVIGATION_END; ACTION_CLEAR_NAVIGATION_DATA returns it to the state's
     * default.
     */
    override fun isRerouting(): Boolean = state.shouldRecenterAfterNavigation

    override fun getStops(): List<StopEntity>? = state.stops.entities

    /**
     * Returns the destination session id set from a navigation-history trip.
     */
    override fun getSelectedRouteId(): String? = state.session.destinationSessionId

    override fun getRouteOptions(): Pair2<Boolean, Boolean> = state.isMyLocationInvolved

    override fun getLatLngZoomDeepLink(): LatLngZoomDeepLinkEntity? = state.locationDeepLinkEntity

    /**
     * The stored pair's second element may be null, and the unchecked cast does not change that,
     * so a reader may still find it null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getRouteFeedback(): Pair2<FeedbackRequestEntity, RouteFeedBackEntity>? =
        state.routeFeedBack as Pair2<FeedbackRequestEntity, RouteFeedBackEntity>?

    override fun isNavigating(): Boolean = state.session.navigationSessionId != null

    override fun getStopWalkDetail(): NavigationStopWalkDetailEntity? = state.stops.walkingNavigationDetailEntity

    /**
     * Filled from the selected route at ACTION_NAVIGATION_START and replaced by routes updated
     * from navigation.
     */
    override fun getPreviewRoute(): DirectionsRoute? = state.auto.lastNavigationPageRoute

    override fun getPreviousRoutingData(): RoutingDataEntity? = state.lastRoutingDataEntity

    override fun getTaxiPlans(): List<TaxiPlanEntity>? = state.taxi.plans

    override fun getBundleShortcuts(): List<BundleShortcutEntity>? = state.stops.bundleShortcuts

    override fun getDestination(): RoutingPointEntity? = state.routingDataEntity?.destinationPoint

    /**
     * Set from System.currentTimeMillis at ACTION_NAVIGATION_START, in milliseconds since the
     * epoch. Before any navigation it holds the state's default.
     */
    override fun getRouteRequestTime(): Long = state.session.lastNavigationStartTimestamp

    override fun getDestinationName(): String? = state.referrer

    /**
     * Prefers the walking mode's own result and falls back to the one held by the public-transport
     * state, for example after a walking failure has cleared the walking result.
     */
    override fun getWalkingRouteResult(): WalkingRouteResultEntity? =
        state.walk.walkingRouteResultEntity ?: state.pt.walkingRouteResultEntity

    /**
     * Reads the stop-list error stored by ACTION_STOPS_ERROR; the taxi plan error action stores no
     * exception.
     */
    override fun getTaxiError(): BaladException? = state.stops.exception

    /**
     * Null while no car route result is stored.
     */
    override fun getTollAvoided(): Boolean? = state.auto.routeResultEntity?.isDestinationSavedPlace

    // The final destination of a route with a stop (its callers pass it on as the ultimate destination point); the
    // last destination set is previouslySetDestination, which every routed destination fills.
    override fun getCurrentLocationPoint(): RoutingPointEntity? = state.routingDataEntity?.ultimateDestinationPoint

    override fun getRestrictionOptions(): Pair2<Boolean, Boolean>? = state.lastIsMyLocationInvolved

    override fun getDestinationDetail(): PointNavigationDetailEntity? = state.stops.navigationDetailEntity

    override fun getSelectedRouteIndex(): Int {
        // Returns -1 while no car result is stored, and also when the selected route is not among
        // its routes, since indexOf finds no match. For example, routes [a, b] with b selected
        // give 1.
        val routes = state.auto.routeResultEntity?.routes ?: return -1
        return routes.indexOf(state.auto.selectedRoute)
    }

    /**
     * The current mode. It is -1 until a mode is chosen or a car route result sets 0.
     */
    override fun getRouteStatus(): Int = state.navigation.state

    /**
     * True from a deep link that asks for an online taxi until
     * ACTION_NAVIGATION_CONSUME_ONLINE_TAXI.
     */
    override fun isOnlineTaxi(): Boolean = state.isOnlineTaxi
}
