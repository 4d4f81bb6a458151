/*
 * Drives a route-preview screen by reading route, location, device and settings stores and
 * republishing what the screen shows as LiveData fields and one-shot SingleLiveEvent signals.
 * handleEvent sorts store events by their first number and passes the second number to
 * onAppStateChanged or onNavigationStateChanged, refreshes the loading flag, or runs
 * onNavigationEvent while a start is pending. Most branches end in updateForState and
 * setRouteResult, which rebuild routes, route items, geometry and titles together. Starting
 * navigation uses pendingStart, pendingNavigationStart and navigationStarted so that
 * sendNavigationStart fires once, and only after the GPS and location checks pass. The init block
 * syncs from the stores before registering for events, and onCleared unregisters and clears the
 * pending request subscriptions.
 */
package app.mapscreen

import android.app.Application
import android.os.Build
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.auth.DistanceFormatter
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.di.factory.NavigationRouteActor
import app.format.TimeFormatter
import app.geo.LabeledIndex
import app.geo.ResourceNameResolver
import app.geo.StringResolver
import app.location3.AppNavigationActions
import app.module.AppUtils
import app.navigation2.NavigationStateActionCreator
import app.navigation2.NavigationStateActions
import app.navigation2.RoutePresenter
import app.navigation2.RoutingActions
import app.navigation2.SelectRouteAction
import app.reports.LocalFileValidator
import app.reports.getBearingAccuracy
import app.res.AppComponent
import app.res.StringResources
import app.routing.SavedPlacesViewModel
import app.mapper.LatLngEntityMapper
import app.store.ConfigState
import app.store.DeviceStateProvider
import app.store.IntPair
import app.store.LayersState
import app.store.NavigationLocationSource
import app.store.RoutingDataSource
import app.theme.ContextStore
import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.mapboxsdk.geometry.LatLng
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.exception.NearOriginDestinationException
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.exception.NoRouteFoundException
import ir.obredex.domain.entity.exception.OfflineRoutingImpossible
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.store.appnavigation.AppState
import app.livedata.SingleLiveEvent
import navigation.models.NavigationModesModel
import ui.route.RouteItem

class RoutePreviewViewModel(
    private val flux: AppComponent,
    private val layerStore: LayersState,
    private val stringMapper: StringResolver,
    private val selectRouteActionCreator: SelectRouteAction,
    private val distanceFormatter: DistanceFormatter,
    application: Application,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val navigationLifecycleActor: NavigationStateActionCreator,
    private val appNavigationActionCreator: AppNavigationActions,
    private val originDestinationActor: RoutingActions,
    private val savedPlacesActionCreator: SavedPlacesViewModel,
    private val navigationRouteStore: RoutingDataSource,
    private val connectivityStateStore: DeviceStateProvider,
    private val appResourceProvider: ResourceNameResolver,
    private val latLngEntityMapper: LatLngEntityMapper,
    private val navigationStateActor: NavigationStateActions,
    private val navigationRouteActor: NavigationRouteActor,
    private val locationStore: NavigationLocationSource,
    private val appConfigStore: ConfigState,
    private val confirmDestinationActor: RoutePresenter
) : AndroidViewModel(application), MapEventHandler {

    /**
     * Set 300 ms after routeItems and routeGeometry when a non-null result arrives, but set to
     * null at once when cleared; see setRouteResult.
     */
    val routes = MutableLiveData<List<DirectionsRoute>>()
    /**
     * Points of every route decoded and joined into one list, or null when there are no routes.
     */
    val routeGeometry = MutableLiveData<List<LatLng>>()
    val routeItems = MutableLiveData<List<RouteItem>>()
    /**
     * Starts true, but init overwrites it with isBusy() at once, so observers rarely see the
     * initial value.
     */
    private val isLoading = MutableLiveData<Boolean>(true)
    /**
     * Reset to 0 for each new non-null route result; selectRoute moves it by identity lookup in
     * routeItems.
     */
    val selectedRouteIndex = MutableLiveData<Int>()
    @JvmField
    val errorMessage = SingleLiveEvent<String>()
    @JvmField
    val nearOriginDestination = SingleLiveEvent<Boolean>()
    @JvmField
    val offlineRoutingError = SingleLiveEvent<String>()
    val noRouteFound = SingleLiveEvent<Boolean>()
    val selectedRoute = SingleLiveEvent<DirectionsRoute>()
    val selectedLocation = MutableLiveData<LatLng>()
    val routeMessage = SingleLiveEvent<String>()
    val markerLocation = SingleLiveEvent<LatLng>()
    /**
     * Holds the current origin and destination labels; cleared to LabelState.empty() by most
     * app-state changes.
     */
    val titles = MutableLiveData<LabelState?>()
    /**
     * Last mode passed to updateForState; its null check gates one branch of the alternatives test
     * in onNavigationStateChanged.
     */
    private val navigationState = MutableLiveData<Int>()
    val hasRestrictions = MutableLiveData<Boolean>()
    private val alternativeSummaryMutable = MutableLiveData<NavigationModesModel?>()
    /**
     * distinctUntilChanged drops a posted value equal to the previous one, as judged by
     * NavigationModesModel.equals, so repeated showAlternatives calls do not re-notify observers.
     */
    val alternativeSummary: LiveData<NavigationModesModel?> = alternativeSummaryMutable.distinctUntilChanged()
    private val alternativesVisibleMutable = MutableLiveData<Boolean>()
    val alternativesVisible: LiveData<Boolean> = alternativesVisibleMutable.distinctUntilChanged()

    /**
     * Set from the isPreview argument of onNavigationRequested, sent with the analytics summary,
     * and read-and-reset by consumeNavigationRequest.
     */
    private var navigationRequested: Boolean = false
    /**
     * Stops sendNavigationStart from firing twice; only resetNavigationStarted clears it.
     */
    private var navigationStarted = false
    val permissionRequired = SingleLiveEvent<Boolean>()
    val locationDisabled = SingleLiveEvent<Boolean>()
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Cached by updateTitles so NavigationInfo and NavigationWalkPreview can restore the labels
     * after another state cleared titles.
     */
    private var routeTitles: LabelState? = null
    /**
     * True while a start from onNavigationRequested waits for GPS or a location fix;
     * onNavigationEvent finishes it or cancels it.
     */
    private var pendingStart = false
    /**
     * True while startNavigationToTarget waits for GPS permission or location to be enabled; the
     * next matching 2150 event retries it.
     */
    private var pendingNavigationStart = false


    companion object {
        // Navigation modes that may be offered as alternatives, in this order
        private val NAVIGATION_STATE_IDS = listOf(0, 1, 6, 3)
    }

    /**
     * Runs both handlers against the current store state before register, so the screen starts
     * filled even if no event arrives; eventCode 0 takes the full-refresh branch of
     * onNavigationStateChanged.
     */
    init {
        onNavigationStateChanged(0)
        onAppStateChanged(0)
        flux.register(this)
        refreshLoadingState()
    }

    /**
     * Keeps the order of NAVIGATION_STATE_IDS, not the input order: available [3, 9, 0] gives [0,
     * 3].
     */
    private fun filterAvailableStates(availableStates: List<Int>): List<Int> {
        return NAVIGATION_STATE_IDS.filter { it in availableStates }
    }

    /**
     * A missing or non-Int setting gives 0, and sendRouteAnalytics reports 0 as "None".
     */
    private fun getNavigationMarker(): Int {
        val navigationMarkerId =
            flux.settingsStore.settings.get("key_navigation_marker") as? Int
        return navigationMarkerId?.let { LabeledIndex.resourceForIndex(it) } ?: 0
    }

    /**
     * Compares by reference, so only the exact DirectionsRoute instance held in routeItems
     * matches; no items or no match gives 0, the first route.
     */
    private fun indexOfRoute(route: DirectionsRoute?): Int {
        val items = routeItems.getValue() ?: return 0
        for (index in items.indices) {
            if (items[index].route === route) {
                return index
            }
        }
        return 0
    }

    /**
     * eventCode is not used; the branch depends only on the app state currently in the store.
     */
    private fun onAppStateChanged(eventCode: Int) {
        when (flux.appStateStore.getCurrentStateItem().state) {
            AppState.OriginModify -> {
                setRouteResult(null)
                titles.setValue(LabelState.empty())
                markerLocation.setValue(null)
            }

            AppState.DestinationModify -> {
                setRouteResult(null)
                titles.setValue(LabelState.empty())
                selectedLocation.setValue(null)
            }

            // Restores the cached titles and reruns the full refresh, which redraws markers,
            // alternatives and the route.
            AppState.NavigationInfo, AppState.NavigationWalkPreview -> {
                routeTitles?.let { titles.setValue(it) }
                onNavigationStateChanged(0)
            }

            AppState.DiscoverGeometryResult -> {
                val selectedPoint = navigationRouteStore.getSelectedPoint()
                if (selectedPoint != null) {
                    selectedLocation.setValue(latLngEntityMapper.toLatLng(selectedPoint.latLng))
                } else {
                    selectedLocation.setValue(null)
                }
            }

            AppState.SearchDestination, AppState.SearchOrigin -> {
                titles.setValue(LabelState.empty())
                setRouteResult(null)
            }

            // The location fields use postValue, so they are cleared on a later main-thread pass,
            // after the titles set here.
            AppState.FavoritePlaceModify,
            AppState.FreeRoam,
            AppState.DiscoverBundleResult,
            AppState.ExploreFeed,
            AppState.PoiBottomSheetPreview -> {
                setRouteResult(null)
                selectedLocation.postValue(null)
                markerLocation.postValue(null)
                titles.setValue(LabelState.empty())
            }

            else -> titles.setValue(LabelState.empty())
        }
    }

    /**
     * Each branch reads the routing store again instead of trusting an event payload, so the store
     * must already hold the new data when the event is sent.
     */
    private fun onNavigationStateChanged(eventCode: Int) {
        when (eventCode) {
            0 -> {
                val navigationMode = navigationRouteStore.getRouteStatus()
                // By Kotlin precedence this shows alternatives when the route status is 0, 1 or 6,
                // or is 3 with navigationState already set, and in every case only when the store
                // lists route indices.
                if ((navigationMode == 0 || navigationMode == 1 || navigationMode == 6 || navigationMode == 3 && navigationState.getValue() != null) &&
                    navigationRouteStore.getRouteIndices().isNotEmpty()
                ) {
                    showAlternatives()
                }
                updateForState(navigationRouteStore.getRouteStatus())
                val state = flux.appStateStore.getCurrentStateItem().state
                // The destination pin is shown except in these five states; PinSelected is handled
                // further down from the selected point.
                if (state != AppState.DestinationModify && state != AppState.PinSelected && state != AppState.FreeRoam &&
                    state != AppState.ExploreFeed && state != AppState.GoNavigate
                ) {
                    selectedLocation.setValue(latLngEntityMapper.toLatLng(navigationRouteStore.getDestination()?.latLngEntity))
                }
                // The origin marker is shown only in NavigationInfo, DestinationModify or
                // NavigationWalkPreview, with the first route-option flag off and an origin
                // present; otherwise it is cleared.
                if (state != AppState.NavigationInfo && state != AppState.DestinationModify &&
                    state != AppState.NavigationWalkPreview || isFirstFlagSet() || navigationRouteStore.getOrigin() == null
                ) {
                    markerLocation.setValue(null)
                } else {
                    markerLocation.setValue(latLngEntityMapper.toLatLng(navigationRouteStore.getOrigin()!!.latLngEntity))
                }
                navigationRouteStore.getRouteResult()?.let { updateTitles(it) }
                if (state == AppState.PinSelected) {
                    navigationRouteStore.getSelectedPoint()?.let {
                        selectedLocation.setValue(latLngEntityMapper.toLatLng(it.latLng))
                    }
                }
            }

            6, 22 -> updateForState(
                navigationRouteStore.getRouteStatus()
            )

            // 7 and 5: the public-transport and walking answers add their tabs.
            9, 7 -> {
                if (navigationRouteStore.getRouteIndices().isNotEmpty()) {
                    showAlternatives()
                }
            }

            // Cases 14, 24 and 27 all clear the route, then differ in which point is shown: the
            // destination, the selected point, or the origin marker with no selected location.
            14 -> {
                setRouteResult(null)
                navigationRouteStore.getDestination()?.let {
                    selectedLocation.setValue(latLngEntityMapper.toLatLng(it.latLngEntity))
                }
                markerLocation.setValue(null)
                updateForState(navigationRouteStore.getRouteStatus())
            }

            24 -> {
                setRouteResult(null)
                navigationRouteStore.getSelectedPoint()?.let {
                    selectedLocation.setValue(latLngEntityMapper.toLatLng(it.latLng))
                }
                markerLocation.setValue(null)
                updateForState(navigationRouteStore.getRouteStatus())
            }

            25 -> {
                navigationRouteStore.getSelectedPoint()?.let {
                    selectedLocation.setValue(latLngEntityMapper.toLatLng(it.latLng))
                }
            }

            27 -> {
                setRouteResult(null)
                navigationRouteStore.getOrigin()?.let {
                    markerLocation.setValue(latLngEntityMapper.toLatLng(it.latLngEntity))
                }
                selectedLocation.setValue(null)
                updateForState(navigationRouteStore.getRouteStatus())
            }

            // The store's error is turned into one of the error events by handleRoutingError.
            2 -> {
                val baladException = navigationRouteStore.getRouteError()
                handleRoutingError(baladException)
                titles.setValue(LabelState.empty())
            }

            3 -> {
                setRouteResult(null)
                navigationRouteStore.getDestination()?.let {
                    selectedLocation.setValue(latLngEntityMapper.toLatLng(it.latLngEntity))
                }
                if (!isFirstFlagSet() && navigationRouteStore.getOrigin() != null) {
                    markerLocation.setValue(latLngEntityMapper.toLatLng(navigationRouteStore.getOrigin()!!.latLngEntity))
                } else {
                    markerLocation.setValue(null)
                }
            }

            // Expects the store to hold a route result; the !! throws otherwise.
            1 -> {
                val result = navigationRouteStore.getRouteResult()!!
                updateRouteMessage(result.message)
                updateTitles(result)
                if (navigationRouteStore.getRouteIndices().isNotEmpty()) {
                    showAlternatives()
                }
            }

            // Every !! here is a precondition: the session id, the directions route with its
            // duration, the online-taxi flag and the destination must all be set before this event
            // is sent.
            4 -> {
                selectedRoute.setValue(navigationRouteStore.getDirectionsRoute())
                val isTaxi = navigationRouteStore.isOnlineTaxi()
                val navigationId = navigationRouteStore.getRouteSessionId()!!
                val routeDuration = navigationRouteStore.getDirectionsRoute()!!.duration()!!
                val isTaxiRoute = isTaxi!!
                val destination = navigationRouteStore.getDestination()!!
                navigationRouteActor.saveNewRoutingPointSession(
                    navigationId,
                    routeDuration,
                    isTaxiRoute,
                    destination
                )
                navigationRouteActor.consumeOnlineTaxi()
                sendRouteAnalytics()
            }

            5 -> {
                // Re-setting the same value makes observers run again and redraw the geometry
                // without recomputing it.
                routeGeometry.setValue(routeGeometry.getValue())
                if (navigationRouteStore.getRouteIndices().isNotEmpty()) showAlternatives()
            }
        }
    }


    private fun isFirstFlagSet(): Boolean {
        return navigationRouteStore.getRouteOptions().first
    }

    /**
     * Builds a routing session from the pending point plus the device heading, and hands it to
     * confirmRoute with disposables so onCleared can cancel it.
     */
    private fun requestRoute(pendingRoutingPoint: RoutingPointEntity) {
        val location = locationStore.location2
        // Bearing accuracy exists only from Android O and only when the fix reports it; otherwise
        // 90.0 degrees is sent below.
        val bearingAccuracy =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location != null && location.hasBearingAccuracy()) {
                location.bearingAccuracyDegrees
            } else {
                null
            }
        val bearingDegrees =
            if (location != null && location.hasBearing() && location.speed > 5f) {
                location.bearing.toDouble()
            } else {
                null
            }
        val session =
            RoutingDataEntity.withVoiceConfig(
                locationStore.location?.toRoutingPointEntity(),
                pendingRoutingPoint,
                bearingDegrees,
                bearingAccuracy?.toDouble() ?: 90.0,
                appConfigStore.voiceConfig,
                locationStore.latestPointsWithBearing,
                false,
                null,
                navigationRouteStore.getCurrentLocationPoint()
            )
        confirmDestinationActor.confirmRoute(session, disposables)
    }

    /**
     * Both parts are needed to start: the result from the store and a selected DirectionsRoute.
     */
    private fun hasRouteResult(): Boolean {
        return navigationRouteStore.getRouteResult() != null && navigationRouteStore.getDirectionsRoute() != null
    }

    /**
     * Completes a start left pending by onNavigationRequested. With no route result it drops the
     * pending start. With the first route-option flag set, it also needs GPS and location enabled;
     * otherwise it can always start. navigationStarted keeps sendNavigationStart to a single call.
     */
    private fun startNavigationIfReady() {
        if (!hasRouteResult()) {
            pendingStart = false
            return
        }
        val canStart = if (isFirstFlagSet()) {
            flux.deviceStateStore.isGpsEnabled() && (flux.deviceStateStore.getGpsState()?.isLocationEnabled == true)
        } else {
            true
        }
        if (canStart && pendingStart) {
            pendingStart = false
            if (!navigationStarted) {
                navigationStarted = true
                navigationLifecycleActor.sendNavigationStart()
            }
        }
    }

    /**
     * Reached only from handleEvent while a start is pending. Events 6 and 4 retry whichever start
     * is waiting, and 4 first checks for a fix or enabled location. Events 5 and 7 cancel both
     * pending starts.
     */
    private fun onNavigationEvent(eventCode: Int) {
        when (eventCode) {
            6 -> {
                if (pendingNavigationStart) {
                    pendingNavigationStart = false
                    startNavigationToTarget()
                } else {
                    startNavigationIfReady()
                }
            }

            4 -> {
                if (flux.locationStore.location2 == null && !(flux.deviceStateStore.getGpsState()?.isLocationEnabled == true)) {
                    locationDisabled.setValue(true)
                } else {
                    if (pendingNavigationStart) {
                        pendingNavigationStart = false
                        startNavigationToTarget()
                    } else {
                        startNavigationIfReady()
                    }
                }
            }

            5, 7 -> {
                pendingStart = false
                pendingNavigationStart = false
            }
        }
    }

    /**
     * A null list gives an empty list. duration() and distance() must be non-null on every route.
     * isLongText adds the trimmed lengths: a 12-character duration and a 10-character distance
     * give 22, which is over 20, so the item is marked long.
     */
    private fun toRouteItems(items: List<DirectionsRoute>?): List<RouteItem> {
        val result = ArrayList<RouteItem>()
        items?.let {
            for (route in it) {
                val routeRestriction = route.restriction()
                val duration =
                    TimeFormatter.formatDuration(getApplication<Application>(), route.duration()!!).trim().toString()
                val distance = distanceFormatter.formatDistance(route.distance()!!).toString().trim()
                val textLength = duration.length + distance.length
                val hasRestrictions = routeRestriction != null
                val isLongText = textLength > 20
                val message = route.message()
                val firstRestriction = routeRestriction?.restrictions()?.firstOrNull()
                result.add(
                    RouteItem(
                        route,
                        message,
                        hasRestrictions,
                        duration,
                        distance,
                        isLongText,
                        firstRestriction
                    )
                )
            }
        }
        return result
    }

    /**
     * The destination must be set; its own title wins over the route result's. The origin must be
     * set only when the first route-option flag is off.
     */
    private fun updateTitles(routeResult: RouteResultEntity) {
        val destinationTitle = navigationRouteStore.getDestination()!!.title ?: routeResult.destinationTitle

        if (!navigationRouteStore.getRouteOptions().first) {
            val originTitle = navigationRouteStore.getOrigin()!!.title ?: routeResult.originTitle
            routeTitles = LabelState.plain(originTitle, destinationTitle)
        } else {
            // With the flag on, the route result's origin title is used only for a saved place,
            // and isOriginSavedPlace must then be non-null; otherwise the default origin string is
            // shown.
            val originText = if (routeResult.isOriginSavedPlace!!) {
                routeResult.originTitle
            } else {
                stringMapper.resolveResource(StringResources.defaultOriginTitle)
            }
            routeTitles = LabelState.highlighted(originText, destinationTitle)
        }
        titles.setValue(routeTitles)
    }

    /**
     * Posts instead of setting, so it may be called off the main thread; the change reaches
     * observers later.
     */
    private fun showAlternatives() {
        val navigationModes = navigationRouteStore.getRouteIndices()
        val modes = filterAvailableStates(navigationModes)
        alternativeSummaryMutable.postValue(
            NavigationModesModel(
                navigationRouteStore.getRouteStatus(), modes
            )
        )
        alternativesVisibleMutable.postValue(true)
    }

    private fun hideAlternatives() {
        alternativeSummaryMutable.postValue(
            NavigationModesModel(
                navigationRouteStore.getRouteStatus(), ArrayList()
            )
        )
        alternativesVisibleMutable.postValue(false)
    }

    /**
     * Hides alternatives for modes -1, 4 and 5 and shows them for mode 1. The route, and
     * restrictions when present, are kept only for mode 0; any other mode clears them. It ends by
     * requesting a route whenever the store has a current location point, so each call can start a
     * new request.
     */
    private fun updateForState(navigationMode: Int) {
        if (navigationMode == -1 || navigationMode == 4 || navigationMode == 5) hideAlternatives()
        navigationState.setValue(navigationMode)
        val routeResult = navigationRouteStore.getRouteResult()
        hasRestrictions.setValue(
            navigationMode == 0 && routeResult != null && routeResult.restrictionOptions != null && routeResult.restrictionOptions!!.restrictions.isNotEmpty()
        )
        val resolvedResult = routeResult?.takeIf { navigationMode == 0 }
        setRouteResult(resolvedResult)
        if (navigationMode != 0) {
            hasRestrictions.postValue(false)
        }
        if (navigationMode == 1) {
            showAlternatives()
        }
        navigationRouteStore.getCurrentLocationPoint()?.let { requestRoute(it) }
    }

    /**
     * isBusy() equals the first route-option flag, so the loading flag follows that flag.
     */
    private fun refreshLoadingState() {
        isLoading.setValue(isBusy())
    }

    /**
     * Does nothing when no directions route is selected.
     */
    private fun sendRouteAnalytics() {
        val route = navigationRouteStore.getDirectionsRoute() ?: return
        val themeId = ContextStore.getInstance(getApplication<Application>()).getTheme().toString()
        val navigationMarker = getNavigationMarker()
        val navigationMarkerString = if (navigationMarker != 0) {
            appResourceProvider.getResourceName(navigationMarker)
        } else {
            "None"
        }
        val voiceConfig = flux.configStore.voiceConfig
        // The voice name gets the length name appended when one exists; with no voice or no voice
        // file it is "notSelected" and the id is null.
        var voiceName: String?
        val voiceLengthId: Int?
        if (voiceConfig != null && voiceConfig.filePath != null) {
            voiceName = voiceConfig.name
            voiceLengthId = voiceConfig.id
            val length = voiceConfig.length
            if (length != null) {
                voiceName = voiceName + length.name
            }
        } else {
            voiceName = "notSelected"
            voiceLengthId = null
        }
        mapAndroidAnalyticsManager.onNavigationSummary(
            themeId,
            navigationMarkerString,
            voiceName,
            voiceLengthId,
            route.tags()?.firstOrNull()?.type,
            route.duration(),
            route.distance(),
            route.uuid(),
            navigationRouteStore.getDestination()?.latLngEntity,
            isVoiceMuted(),
            (navigationRouteStore.getDestination() as? RoutingPointEntity.Poi)?.poiId,
            navigationRequested
        )
    }

    /**
     * Call on a thread with a Looper, since the no-argument Handler binds to the current thread's
     * Looper. A non-null result sets routeItems, resets the index to 0 and draws geometry at once,
     * while routes follows 300 ms later. A null result clears all three at once.
     */
    private fun setRouteResult(routeResult: RouteResultEntity?) {
        if (routeResult != null) {
            val items = routeResult.routes
            Handler().postDelayed({
                routes.setValue(items)
            }, 300)
            routeItems.setValue(toRouteItems(items))
            selectedRouteIndex.setValue(0)
            updateRouteGeometry(items)
        } else {
            routes.setValue(null)
            routeItems.setValue(toRouteItems(null))
            updateRouteGeometry(null)
        }
        refreshLoadingState()
    }


    /**
     * Publishes the message only when LocalFileValidator.isValid returns false for it.
     */
    private fun updateRouteMessage(message: String?) {
        if (!LocalFileValidator.isValid(message)) {
            routeMessage.setValue(message)
        }
    }

    /**
     * Joins all routes into one point list: two routes of 120 and 80 points give 200 points.
     */
    private fun updateRouteGeometry(routes: List<DirectionsRoute>?) {
        if (routes.isNullOrEmpty()) {
            routeGeometry.setValue(null)
            return
        }
        val allPoints = routes.flatMap {
            AppUtils.decodePolyline(it.geometry())
        }
        routeGeometry.setValue(allPoints)
    }

    /**
     * Near-origin and no-route cases raise boolean events, network and server errors share
     * errorMessage, offline failure has its own event, and any other error shows the default
     * routing text.
     */
    private fun handleRoutingError(error: BaladException) {
        when (error) {
            is NearOriginDestinationException -> nearOriginDestination.setValue(true)
            is NetworkException, is ServerException -> errorMessage.setValue(stringMapper.errorMessage(error))
            is OfflineRoutingImpossible -> offlineRoutingError.setValue(stringMapper.errorMessage(error))
            is NoRouteFoundException -> noRouteFound.setValue(true)
            else -> errorMessage.setValue(stringMapper.resolveResource(StringResources.defaultRoutingError))
        }
    }

    /**
     * isPreview is stored even when navigation has already started. With no route it signals
     * noRouteFound. With the first route-option flag on it starts at once if a fix exists;
     * otherwise it asks for permission or location and leaves pendingStart set, so a later 2150
     * event can finish the start.
     */
    fun onNavigationRequested(isPreview: Boolean) {
        navigationRequested = isPreview
        if (navigationStarted) return
        if (!hasRouteResult()) {
            pendingStart = false
            noRouteFound.setValue(true)
            return
        }
        pendingStart = true
        val isFirstFlagSet = isFirstFlagSet()
        if (isFirstFlagSet) {
            if (!flux.deviceStateStore.isGpsEnabled()) {
                permissionRequired.setValue(true)
                return
            }
            if (flux.locationStore.location2 != null) {
                pendingStart = false
                navigationStarted = true
                navigationLifecycleActor.sendNavigationStart()
                return
            }
            if (!(flux.deviceStateStore.getGpsState()?.isLocationEnabled == true)) {
                locationDisabled.setValue(true)
                return
            }
            // GPS and location are both enabled but there is no fix yet, so this waits with
            // pendingStart still true.
            return
        }
        // isBusy() equals the first route-option flag, which is off on this path, so only a
        // non-preview request is dropped here and a preview starts at once.
        if (!isPreview && !isBusy()) {
            pendingStart = false
            return
        }
        pendingStart = false
        navigationStarted = true
        navigationLifecycleActor.sendNavigationStart()
    }

    /**
     * Uses connectivityStateStore for the checks. With no fix but location enabled it returns
     * silently, without walking navigation or an event.
     */
    fun checkNavigationReadiness() {
        if (!connectivityStateStore.isGpsEnabled()) {
            permissionRequired.setValue(true)
            return
        }
        if (flux.locationStore.location2 == null) {
            if (!(connectivityStateStore.getGpsState()?.isLocationEnabled == true)) {
                locationDisabled.setValue(true)
            }
            return
        }
        navigationStateActor.navigateWalking()
        mapAndroidAnalyticsManager.logNavigateWalking()
    }

    fun onCancelNavigation() {
        navigationStateActor.navigateWalkPreview()
    }

    /**
     * Clearing disposables drops the requests started with it, and unregister stops handleEvent
     * from being called on a cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        flux.unregister(this)
    }

    /**
     * The destination goes in the first slot and the origin in the second, reversing the stored
     * pair, and no bearing is passed.
     */
    fun sendRoutingRequest() {
        val destination = navigationRouteStore.getDestination()
        val origin = navigationRouteStore.getOrigin()
        val session = RoutingDataEntity.withVoiceConfig(
            destination,
            origin,
            null,
            null,
            flux.configStore.voiceConfig,
            flux.locationStore.latestPointsWithBearing
        )

        originDestinationActor.swapOriginDestination(session, disposables)
    }

    /**
     * The double negation means this returns the first route-option flag itself.
     */
    fun isBusy(): Boolean {
        return isDefaultFlagFalse().not()
    }

    /**
     * Read-and-reset: only the first call after a request returns true.
     */
    fun consumeNavigationRequest(): Boolean {
        val hasRequested = navigationRequested
        navigationRequested = false
        return hasRequested
    }

    fun getNavigationState(): LiveData<Int> {
        return navigationState
    }

    fun getLoadingState(): LiveData<Boolean> {
        return isLoading
    }

    /**
     * A missing key gives null; a stored value of another type makes the cast throw.
     */
    fun getShowLiveTraffic(): Boolean? {
        return flux.settingsStore.settings["KEY_MAP_SHOW_LIVE_TRAFFIC"] as Boolean?
    }

    fun getShowRestrictions(): Boolean? {
        return flux.settingsStore.settings["KEY_MAP_SHOW_RESTRICTIONS"] as Boolean?
    }

    /**
     * The setting must hold a Boolean; a missing or other value makes the non-null cast throw, and
     * sendRouteAnalytics calls this.
     */
    fun isVoiceMuted(): Boolean {
        return flux.settingsStore.settings["isVoiceMutedKey"] as Boolean
    }

    /**
     * layerName must be non-null; the !! throws otherwise.
     */
    fun hasLayer(layerName: String?): Boolean {
        return layerStore.isLayerVisible(layerName!!)
    }

    fun isDefaultFlagFalse(): Boolean {
        return navigationRouteStore.getRouteOptions().first.not()
    }

    /**
     * Each click handler below logs its analytics event first and then dispatches one routing or
     * navigation action.
     */
    fun onRouteOptionsClicked() {
        mapAndroidAnalyticsManager.logEventFailed()
        originDestinationActor.openSearchDestination()
    }

    fun onRoutePlanClicked() {
        mapAndroidAnalyticsManager.logResumeTimer()
        originDestinationActor.openSearchOrigin()
    }

    fun onRouteEditClicked() {
        mapAndroidAnalyticsManager.logCouponRemoved()
        originDestinationActor.openChooseDestination()
    }

    fun onSavedPlacesRequested() {
        savedPlacesActionCreator.onFavoritePlaceOpen()
    }

    fun onShareRouteClicked() {
        mapAndroidAnalyticsManager.logTripRestored()
        originDestinationActor.openChooseOrigin()
    }

    fun onExitPreview() {
        navigationStateActor.navigateOnlineTaxi()
        mapAndroidAnalyticsManager.logStoryOpened()
    }

    /**
     * The first number picks the handler and the second is passed on as its event code; any other
     * group is ignored.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            20 -> onAppStateChanged(storeChangeEvent.second)
            200 -> onNavigationStateChanged(
                storeChangeEvent.second
            )

            400 -> refreshLoadingState()
            2150 -> {
                // Events in group 2150 are dropped unless pendingStart or pendingNavigationStart
                // is set. onNavigationEvent therefore runs only while a start requested through
                // onNavigationRequested or startNavigationToTarget is still waiting.
                if (!pendingStart && !pendingNavigationStart) return
                onNavigationEvent(storeChangeEvent.second)
            }
        }
    }

    fun onStartTracking() {
        mapAndroidAnalyticsManager.logAppQuit()
    }

    /**
     * Lets onNavigationRequested or startNavigationIfReady call sendNavigationStart again.
     */
    fun resetNavigationStarted() {
        navigationStarted = false
    }

    fun onNavigationEnded() {
        navigationStateActor.navigateWalkingOverview()
        mapAndroidAnalyticsManager.logWorkTapped()
    }

    /**
     * The action is sent first; the index falls back to 0 when the route is not one of routeItems.
     */
    fun selectRoute(route: DirectionsRoute?) {
        selectRouteActionCreator.selectRoute(route)
        selectedRouteIndex.setValue(indexOfRoute(route))
    }

    /**
     * With GPS off, or with no fix and location disabled, it sets pendingNavigationStart and
     * raises the matching event so a later 2150 event retries. With no fix but location enabled it
     * returns without marking anything pending.
     */
    fun startNavigationToTarget() {
        when {
            !flux.deviceStateStore.isGpsEnabled() -> {
                pendingNavigationStart = true
                permissionRequired.setValue(true)
            }

            else -> {
                val userLocation = flux.locationStore.location
                if (userLocation == null) {
                    if (!(flux.deviceStateStore.getGpsState()?.isLocationEnabled == true)) {
                        pendingNavigationStart = true
                        locationDisabled.setValue(true)
                    }
                    return
                }
                val requestBearing: Double?
                val requestDegreesAccuracy: Double?
                val originEntity = locationStore.location?.toRoutingPointEntity()

                // OriginModify makes the current location the origin, sent with heading data.
                // DestinationModify sends the stored origin with the current location as
                // destination. FavoritePlaceModify saves the user's coordinates as a custom place.
                // Other states do nothing.
                when (flux.appStateStore.getCurrentStateItem().state) {
                    AppState.OriginModify -> {
                        // Reads location2 with !!, so this branch needs that fix even though the
                        // check above looked only at location.
                        val location1 = flux.locationStore.location2!!
                        val degreesAccuracy = location1.getBearingAccuracy()
                        requestBearing = if (location1.hasBearing() && location1.speed > 5) {
                            location1.bearing.toDouble()
                        } else {
                            null
                        }
                        requestDegreesAccuracy = degreesAccuracy?.toDouble() ?: 90.0

                        val destination = navigationRouteStore.getDestination()
                        originDestinationActor.setOriginAsMyLocation(
                            RoutingDataEntity.withVoiceConfig(
                                originEntity,
                                destination,
                                requestBearing,
                                requestDegreesAccuracy,
                                appConfigStore.voiceConfig,
                                locationStore.latestPointsWithBearing
                            ), disposables
                        )
                    }

                    AppState.DestinationModify -> {
                        val origin = navigationRouteStore.getOrigin()
                        originDestinationActor.setManualDestination(
                            RoutingDataEntity.withVoiceConfig(
                                origin,
                                originEntity,
                                null,
                                null,
                                appConfigStore.voiceConfig,
                                locationStore.latestPointsWithBearing
                            ), disposables
                        )
                    }

                    AppState.FavoritePlaceModify -> {
                        savedPlacesActionCreator.onCategorySelected(
                            SavedPlaceEntity.Factory.createCustomEntity(
                                userLocation.latitude,
                                userLocation.longitude
                            )
                        )
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Only route status 0 redraws. It then needs a route result, and the route list is captured
     * now, so the delayed redraw uses these routes even if the store changes first.
     */
    fun scheduleRouteUpdate(delayMs: Int) {
        if (navigationRouteStore.getRouteStatus() == 0) {
            val result = navigationRouteStore.getRouteResult()!!
            val items = result.routes
            Handler().postDelayed({ updateRouteGeometry(items) }, delayMs.toLong())
        }
    }

    /**
     * Like the other handlers, this moves navigation to a new mode and then logs its analytics
     * event.
     */
    fun onDetailsClosed() {
        navigationStateActor.navigateAuto()
        mapAndroidAnalyticsManager.logSessionRestored()
    }

    fun onResumeNavigation() {
        navigationStateActor.navigatePt()
        mapAndroidAnalyticsManager.logBannerShown()
    }

    fun onCancelRoutePreview() {
        navigationStateActor.navigateWalkPreview()
        mapAndroidAnalyticsManager.logRouteSaved()
    }
}
