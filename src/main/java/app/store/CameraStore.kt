/*
 * Keeps the map camera state (a target position to move to, the last reported current position,
 * visible bounds and some flags) in one state object that most actions replace with a copy. run
 * updates that state from camera, location, POI, search and routing actions. It then calls
 * sendWithCode so listeners learn what changed: 1 mostly after the target moves, 2 after the
 * current position, 3 after the bounds. Back presses and the navigation store's app state are
 * checked after the main switch, so they see what that action already changed.
 */
package app.store

import app.action.BaladAction

import app.data.repository.ActionDispatcher
import app.geo.boundsOf
import app.geo.isPolygonal
import app.history4.AppStateSource
import app.state2.CameraStoreState
import com.mapbox.geojson.Geometry
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.CameraPositionSealed
import ir.obredex.domain.entity.GeometryCameraPosition
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.LatLngZoomEntity
import ir.obredex.domain.entity.LocationEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.poi.PoiClickActionMeta
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.search.DiscoverGeometryDataEntity
import ir.obredex.domain.store.appnavigation.AppState

/**
 * Built only through getOrCreate; navStore supplies the current and pending app states that steer
 * back-press and reposition handling.
 */
class CameraStore private constructor(baladDispatcher: ActionDispatcher, private val navStore: AppStateSource) :
    BaseRequest(baladDispatcher, 500),
    CameraState {
    /**
     * Replaced with a copy on most changes; the getters read whichever object is current.
     */
    private var state = CameraStoreState()

    override val bounds: LatLngBounds?
        get() = state.latLngBounds

    override val sealedCameraPosition: CameraPositionSealed?
        get() = state.targetCameraPosition

    override val cameraPosition: CameraPosition?
        get() = state.currentCameraPosition

    /**
     * Reports the flag that came with the last bounds action; a city-bounds zoom resets it to
     * false.
     */
    override val isAnimating: Boolean
        get() = state.isInitCameraBounds

    /**
     * Actions pass through steps in order: the camera switch, the routing record, the back-press
     * checks, then the app-state check. Only ACTION_CURRENT_CAMERA_UPDATE leaves early and skips
     * every later step.
     */
    override fun run(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_POI_CLICKED" -> {
                (baladActions.payload as PoiClickActionMeta)
                    .component1()
                    .location
                    ?.let { pointGeom ->
                        state =
                            state.copy(
                                targetCameraPosition =
                                    CameraPosition(
                                        pointGeom.latitude(),
                                        pointGeom.longitude(),
                                        zoom = 16.5,
                                    ),
                            )
                        // Only a POI with a location moves the camera, to a fixed zoom of 16.5; a
                        // POI without one leaves the state and listeners untouched.
                        sendWithCode(1)
                    }
            }
            "ACTION_POINT_SELECTED" -> {
                // The Boolean half of the pair is not used here.
                val (latLngZoomEntity, _) = baladActions.payload as Pair<LatLngZoomEntity, Boolean>
                // The payload's zoom is kept when present, so a zoom of 14 gives 14.0; when it is
                // null the target falls back to 16.5.
                state =
                    state.copy(
                        targetCameraPosition =
                            CameraPosition(
                                latLngZoomEntity.lat,
                                latLngZoomEntity.lng,
                                zoom = latLngZoomEntity.zoom?.toDouble() ?: 16.5,
                            ),
                    )
                sendWithCode(1)
            }
            "ACTION_LAST_TIME_CAMERA_POSITION" -> {
                // The same payload becomes both target and current position, and no code is sent,
                // so observers only see it through later reads.
                val target: CameraPosition = baladActions.payload as CameraPosition
                val current: CameraPosition = baladActions.payload as CameraPosition

                state =
                    state.copy(
                        targetCameraPosition = target,
                        currentCameraPosition = current,
                    )
            }

            "ACTION_LOCATION_DEEP_LINK_RECEIVE" -> {
                // Clears needsReposition so a later location update will not pull the camera to
                // the user, then sends code 1 even though the target is unchanged.
                state = state.copy(needsReposition = false)
                sendWithCode(1)
            }

            "ACTION_AVOID_AUTO_RECENTER" -> {
                state.needsReposition = false
            }
            "ACTION_CURRENT_CAMERA_UPDATE" -> {
                state = state.copy(currentCameraPosition = baladActions.payload as CameraPosition)
                sendWithCode(2)
                // The app state check below is skipped for plain camera moves
                return
            }
            "ACTION_TARGET_CAMERA_UPDATE" -> {
                state = state.copy(targetCameraPosition = baladActions.payload as CameraPosition)
                sendWithCode(1)
            }
            "ACTION_CAMERA_BOUND_RECEIVED" -> {
                val bundle = baladActions.payload as Pair<LatLngBounds, Boolean>
                val latLngBounds = bundle.first
                val initCameraBounds = bundle.second
                state = state.copy(latLngBounds = latLngBounds, isInitCameraBounds = initCameraBounds)
                sendWithCode(3)
            }
            "ACTION_LOCATION_UPDATE" -> {
                // The camera follows a location fix only while needsReposition is set, and the
                // same copy clears it, so only the first fix after the flag is set recentres, at
                // zoom 16.5.
                if (state.needsReposition) {
                    state =
                        state.copy(
                            targetCameraPosition =
                                CameraPosition(
                                    (baladActions.payload as LocationEntity).location.latitude,
                                    (baladActions.payload as LocationEntity).location.longitude,
                                    16.5,
                                ),
                            needsReposition = false,
                        )
                    sendWithCode(1)
                }
            }
            "ACTION_POI_RESTORE_START_LOADING" -> {
                // The restored POI must carry a location; a null one throws instead of skipping
                // the move.
                state =
                    state.copy(
                        targetCameraPosition =
                            CameraPosition(
                                (baladActions.payload as PoiEntity).location!!.latitude(),
                                (baladActions.payload as PoiEntity).location!!.longitude(),
                                zoom = 16.5,
                            ),
                    )
                sendWithCode(1)
            }
            "ACTION_ADD_MISSING_PLACE_START_PICK_LOCATION_FOR_UPDATE" -> {
                val latLngEntity = baladActions.payload as LatLngEntity?
                if (latLngEntity != null) {
                    // Keeps the user's current zoom while recentring on the chosen point, or uses
                    // 16.0 when no current position has been reported; a null payload changes
                    // nothing.
                    val zoom = state.currentCameraPosition?.zoom ?: 16.0
                    state =
                        state.copy(
                            targetCameraPosition =
                                CameraPosition(
                                    latLngEntity.latitude,
                                    latLngEntity.longitude,
                                    zoom = zoom,
                                ),
                        )
                    sendWithCode(1)
                }
            }
            "ACTION_ZOOM_TO_CITY_BOUNDS" -> {
                val geometry = baladActions.payload as Geometry

                // The bounds come from the geometry itself and are stored next to it, with
                // isInitCameraBounds set to false.
                val bounds = geometry.boundsOf()

                state =
                    state.copy(
                        targetCameraPosition =
                            if (geometry.isPolygonal()) {
                                GeometryCameraPosition(
                                    geometry,
                                )
                            } else {
                                GeometryCameraPosition(
                                    geometry,
                                )
                            },
                        latLngBounds = bounds,
                        isInitCameraBounds = false,
                    )

                // Two codes follow because both the target and the bounds changed.
                sendWithCode(1)
                sendWithCode(3)
            }
            "ACTION_SEARCH_GEOMETRY_CLICKED" -> {
                val geometry = baladActions.payload as DiscoverGeometryDataEntity
                // A polygon is framed as a whole geometry; any other shape centres on its centre
                // point at zoom 16.0. The entity is kept so a back press from the result screen
                // can return to it.
                val targetCameraPosition = if (geometry.geometry.isPolygonal()) {
                    GeometryCameraPosition(geometry.geometry)
                } else {
                    CameraPosition(geometry.centerPoint.latitude, geometry.centerPoint.longitude, 16.0)
                }
                state = state.copy(
                    targetCameraPosition = targetCameraPosition,
                    discoverGeometryDataEntity = geometry
                )
                sendWithCode(1)
            }
        }

        // Each routing action stores its route and the zoom at that moment (the current zoom, or
        // 16.5 if none), which a later back press restores.
        when (baladActions.type) {
            "ACTION_NAVIGATION_CONFIRM_DEST", "ACTION_SET_MANUAL_DESTINATION", "ACTION_GET_ROUTE_LOCATION_FOUND",
            "ACTION_SET_MANUAL_DESTINATION_WITHOUT_AVAILABLE_ORIGIN", "ACTION_SET_MANUAL_ORIGIN" -> {
                state = state.copy(
                    routingDataEntity = baladActions.payload as RoutingDataEntity,
                    destinationLatestZoom = state.currentCameraPosition?.zoom ?: 16.5
                )
            }
        }

        if (baladActions.type == "ACTION_BACK_PRESSED") {
            // The pending state decides the route-preview case below and the current state decides
            // the discover-result case; one back press can trigger both.
            val pendingState = navStore.getPendingStateItem()!!.state
            val currentState = navStore.getCurrentStateItem().state
            // Leaving a route preview moves the camera back to the route's destination
            if (pendingState == AppState.NavigationInfo || pendingState == AppState.NavigationWalkPreview) {
                // Without a stored route with a destination point the camera stays where it is. The
                // route is then cleared, so a later back press does not reuse it.
                state.routingDataEntity?.destinationPoint?.latLngEntity?.let { destination ->
                    state = state.copy(
                        targetCameraPosition =
                            CameraPosition(
                                destination.latitude,
                                destination.longitude,
                                zoom = state.destinationLatestZoom
                            ),
                        routingDataEntity = null
                    )
                    sendWithCode(1)
                }
            }

            // Returning from a discover result recentres on the stored geometry's centre at zoom
            // 16.0 and keeps the stored entity.
            if (currentState == AppState.DiscoverGeometryResult) {
                state.discoverGeometryDataEntity?.centerPoint?.let { centerPoint ->
                    state = state.copy(
                        targetCameraPosition =
                        CameraPosition(
                            centerPoint.latitude,
                            centerPoint.longitude,
                            zoom = 16.0
                        )
                    )
                    sendWithCode(1)
                }
            }
        }

        // While the app is in any of these four states, needsReposition is cleared after each
        // action that reaches here, so location updates will not recentre the camera there.
        when (navStore.getCurrentStateItem().state) {
            AppState.WaitForLocation, AppState.Destroy, AppState.DiscoverGeometryResult, AppState.PickLocationForSavedPlaces -> {
                state = state.copy(needsReposition = false)
            }
            else -> Unit
        }
    }

    companion object {
        /**
         * Holds the single store made by getOrCreate.
         */
        private var instance: CameraStore? = null

        @JvmStatic
        fun getOrCreate(
            baladDispatcher: ActionDispatcher,
            appNavigationStore: AppStateSource,
        ): CameraStore? {
            // Later calls return the first instance and ignore the arguments they pass.
            if (instance == null) instance = CameraStore(baladDispatcher, appNavigationStore)
            return instance
        }
    }
}
