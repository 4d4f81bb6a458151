package app.module

import kotlin.Pair
import android.app.Application
import android.graphics.Bitmap
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import app.action.AppAction
import app.auth.DistanceFormatter
import app.data.repository.MapDefaults
import app.data.repository.MapEventHandler
import app.data.repository.NavigationConfigSource
import app.data.repository.NavigationRepositories
import app.di.factory.NavigationRouteActor
import app.format.TimeFormatter
import app.navigation.session.RouteFeedbackViewModel
import app.geo.LabeledIndex
import app.geo.StringResolver
import ui.BaseViewModel
import app.items.ResultItem
import app.livedata.SingleLiveEvent
import app.location3.AppNavigationActions
import app.navigation.config.VoiceStateProvider
import app.navigation2.RoutingActions
import app.offline.SettingsActor
import app.pool.Pair2
import app.res.AppComponent
import app.res.DrawableRes
import app.res.StringResources
import app.snapshot.NavigationSnapshotViewModel
import app.stops.StopListStore
import app.store.IntPair
import app.store.NavigationEventStore
import app.store.RoutingDataSource
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.config.VoiceConfigEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import io.reactivex.disposables.CompositeDisposable

/**
 * Bridges the navigation screen and the app's stores. Registered with flux, it gets change events
 * through handleEvent, reads the matching store and publishes the result to LiveData fields for
 * the UI. Its public actions read the current routing data, build a RoutingDataEntity and hand it
 * to routeActionCreator, or forward calls to the stop, settings, snapshot and feedback
 * collaborators.
 */
class NavigationViewModel(
    application: Application, flux: AppComponent, stringMapper: StringResolver, feedbackActor: RouteFeedbackViewModel, snapshotActor: NavigationSnapshotViewModel,
    settingsActor: SettingsActor, appNavigationActionCreator: AppNavigationActions,
    distanceFormatter: DistanceFormatter, routeActor: RoutingActions,
    stopActionCreator: StopListStore, navigationRouteStore: RoutingDataSource,
    analyticsManager: NavigationRepositories, navigationRouteActor: NavigationRouteActor, navigationEventStore: NavigationEventStore, navigationConfigProvider: NavigationConfigSource
) :
        BaseViewModel(application, flux, stringMapper),
        MapEventHandler, VoiceStateProvider {
    /**
     * Stays null until updateCurrentLocation runs. Once set, getOriginPoint returns it instead of
     * the origin stored in the routing data, so later route changes start from the live position.
     */
    private var currentOriginPoint: RoutingPointEntity? = null
    private val feedbackActor: RouteFeedbackViewModel
    private val snapshotActor: NavigationSnapshotViewModel
    private val settingsActor: SettingsActor
    private val routingStore: RoutingDataSource
    private val analytics: NavigationRepositories
    private val appNavigationActionCreator: AppNavigationActions
    private val routingActionCreator: NavigationRouteActor
    private val stopActionCreator: StopListStore
    private val routingDataStore: NavigationEventStore
    private val routeActionCreator: RoutingActions
    private val configProvider: NavigationConfigSource
    private val distanceFormatter: DistanceFormatter
    private val application: Application
    private val readyState = MutableLiveData<Boolean>()
    /**
     * Holds subscriptions for settings loads, settings writes and route requests made by this
     * model. It is disposed in onCleared.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Kept apart from disposables and used only for custom-stop detail loads started by
     * addCustomStop. It is also disposed in onCleared.
     */
    private val secondaryDisposables: CompositeDisposable = CompositeDisposable()
    private val voiceMuted = MutableLiveData<Boolean>()
    private val voiceVolume = MutableLiveData<Int>()
    private val ignoredVoiceAlertTypes = MutableLiveData<Set<String>?>()
    private val voiceConfig: SingleLiveEvent<VoiceConfigEntity> = SingleLiveEvent<VoiceConfigEntity>()
    /**
     * Filled only when the settings event for the marker arrives. It carries the raw stored value,
     * not the resource id that readNavigationMarker returns.
     */
    private val navigationMarker = SingleLiveEvent<Int?>()
    @JvmField
    val customStopText: MutableLiveData<Pair2<String, String>> = MutableLiveData<Pair2<String, String>>()
    @JvmField
    val selectedStopName: SingleLiveEvent<String?> = SingleLiveEvent<String?>()
    @JvmField
    val isStopRouteActive: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    @JvmField
    val navigationItems = MutableLiveData<Pair<List<ResultItem>, List<ResultItem>>>()
    @JvmField
    val hasSelectedStop: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()
    @JvmField
    val locationName: SingleLiveEvent<String?> = SingleLiveEvent<String?>()
    @JvmField
    val errorMessage: SingleLiveEvent<String?> = SingleLiveEvent<String?>()
    @JvmField
    val gpsDisabledWarning: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Cache of the stop shortcut rows. Subtype 17 rebuilds it, and subtypes 18 and 22 reuse it
     * without asking the store again.
     */
    private val stopEntries: ArrayList<ResultItem.IconItem> = ArrayList<ResultItem.IconItem>()
    /**
     * While this is non-null, the stop section shows only a toggle row for this stop and hides the
     * shortcut list.
     */
    private var selectedStop: String? = null

    init {
        this.feedbackActor = feedbackActor
        this.snapshotActor = snapshotActor
        this.settingsActor = settingsActor
        this.routingStore = navigationRouteStore
        this.analytics = analyticsManager
        this.appNavigationActionCreator = appNavigationActionCreator
        this.routingActionCreator = navigationRouteActor
        this.stopActionCreator = stopActionCreator
        this.routingDataStore = navigationEventStore
        this.routeActionCreator = routeActor
        this.configProvider = navigationConfigProvider
        this.distanceFormatter = distanceFormatter
        this.application = application
        // Registers this object so handleEvent starts getting store changes. onCleared undoes
        // this.
        flux.register(this)
        readyState.setValue(true)
        // Asks for a settings load only when the settings map is still empty. The reads below may
        // then see an empty map until the load finishes and its change event arrives.
        requestSettings()
        // Passing subtype 0 runs each handler's initial pass. Here that does nothing, because only
        // subtype 4 reads the voice config.
        onVoiceConfigChange(0)
        // Subtype 0 loads the ignored alert types and refreshes the GPS warning.
        onNavigationSettingChange(0)
        onGpsChanged(0)
        val routingData = appComponent.routingStore.getRoutingData()
        val stopAddress = if (routingData != null) routingData.stopNameToLatLng else null
        // Restores the stop picked in an earlier session from the first part of stopNameToLatLng,
        // so the first list shows its toggle row.
        if (routingData != null && stopAddress != null) selectedStop = stopAddress.first
        // Emits the first menu. With no selected stop and an empty list, the stop section comes
        // out empty and only the four option rows appear.
        updateStopList(ArrayList<ResultItem.IconItem>())
    }

    private fun onGpsChanged(subtype: Int) {
        // Subtype 0 is the initial pass from init. Subtypes 4 and 5 from the device-state store
        // also refresh the warning, and any other subtype is ignored.
        if (subtype == 0 || subtype == 4 || subtype == 5) updateGpsWarning()
    }

    private fun updateStopList(stopEntries: List<ResultItem.IconItem>) {
        val stopItems: MutableList<ResultItem> = ArrayList<ResultItem>()
        // The two cases exclude each other. Example: with selectedStop null and 3 entries, the
        // stop list holds a title row plus 3 rows (4 items). With a selected stop, it holds 1
        // toggle row whatever the entries are. With neither, it is empty.
        if (selectedStop != null) stopItems.add(ResultItem.ToggleItem("SelectedStop", selectedStop!!, false)) else if (stopEntries.isNotEmpty()) {
            stopItems.add(ResultItem.TitleItem("1", "1"))
            stopItems.addAll(stopEntries)
        }
        val optionEntries: MutableList<ResultItem> = ArrayList<ResultItem>()
        optionEntries.add(ResultItem.CountItem("ID_ALTERNATIVE_ROUTE", stringResolver.getString(StringResources.alternative_routes), DrawableRes.ic_alternative_route))
        optionEntries.add(
            ResultItem.CountItem(
                    "ID_SETTINGS_VOICE",
                    stringResolver.getString(StringResources.settings_voice),
                    DrawableRes.ic_voice
            )
        )
        optionEntries.add(
            ResultItem.CountItem(
                    "ID_SETTINGS_MARKER",
                    stringResolver.getString(StringResources.settings_marker),
                    DrawableRes.ic_marker
            )
        )
        optionEntries.add(
            ResultItem.CountItem(
                    "ID_SETTINGS_RESTRICTIONS",
                    stringResolver.getString(StringResources.settings_restrictions),
                    DrawableRes.ic_restrictions
            )
        )
        // postValue lets this run off the main thread. If several posts happen before dispatch,
        // observers see only the last pair.
        navigationItems.postValue(Pair(optionEntries, stopItems))
    }

    /**
     * The live position from updateCurrentLocation wins. Otherwise this falls back to the stored
     * origin, and returns null when there is no routing data either.
     */
    fun getOriginPoint(): RoutingPointEntity? {
        if (currentOriginPoint != null) return currentOriginPoint
        val routingData = routingStore.getRoutingData()
        return if (routingData != null) routingData.originPoint
        else null
    }

    private fun resolveRoutingPoint(action: NavigationAction): RoutingPointEntity? {
        return when (action) {
            // Expects routing data to be present. The non-null assertion throws when
            // getRoutingData returns null.
            NavigationAction.PARKING_DESTINATION -> routingStore.getRoutingData()!!.destinationPoint
            NavigationAction.REMOVE_STOP,
            NavigationAction.RESTART,
            NavigationAction.ADD_STOP -> routingStore.getCurrentLocationPoint()

            // A new trip passes no current-location point, so the RoutingDataEntity built from it
            // carries null in that slot.
            NavigationAction.NEW_TRIP -> null
        }
    }

    private fun onVoiceConfigChange(subtype: Int) {
        // Any other subtype from the voice config store is ignored.
        if (subtype == 4) {
            val config = appComponent.configStore.voiceConfig
            voiceConfig.setValue(config)
        }
    }

    // Subtypes are the settings store's change event codes
    private fun onNavigationSettingChange(subtype: Int) {
        // Each branch returns, so exactly one handler runs per code. Only subtype 0, the initial
        // pass, falls through to run two refreshes.
        if (subtype == -1420375161) {
            loadVoiceMuted()
            loadIgnoredVoiceAlerts()
            return
        }
        if (subtype == 142771004) {
            loadVoiceMuted()
            return
        }
        if (subtype == -49910773) {
            voiceVolume.setValue(volumeLevel)
            return
        }
        if (subtype == -1563146165) {
            loadIgnoredVoiceAlerts()
            return
        }
        if (subtype == -687728923) {
            val marker = appComponent.settingsStore.settings.get("key_navigation_marker") as Int?
            navigationMarker.setValue(marker)
            return
        }
        // These four codes rebuild the route from the stored routing data. restartRoute asserts
        // that routing data exists.
        if (subtype == -1248001253 || subtype == -1191549396 || subtype == -483969550 || subtype == 1371447097) {
            restartRoute()
            return
        }
        if (subtype == 11) {
            updateGpsWarning()
            return
        }
        if (subtype == 0) {
            loadIgnoredVoiceAlerts()
            updateGpsWarning()
        }
    }

    private fun requestSettings() {
        val entries = appComponent.settingsStore.settings
        // A non-empty map is taken as already loaded, so settings are never reloaded once present.
        if (entries.isEmpty()) settingsActor.loadSettings(disposables)
    }

    /**
     * A zero duration or zero distance is shown as an empty string rather than a formatted zero.
     * Example: duration 0.0 and distance 1500.0 give (formatted 1500, ""). The pair order is
     * distance first, then duration.
     */
    private fun buildCustomStopTexts(d: PointNavigationDetailEntity): Pair2<String, String> {
        var duration = ""
        var distance = duration
        val hasRoutingDuration = d.duration != 0.0
        if (hasRoutingDuration) duration = TimeFormatter.formatDuration(
                application,
                d.duration
        )
        val hasDistance = d.distance != 0.0
        if (hasDistance) distance = distanceFormatter.formatDistance(d.distance).toString()
        return Pair2(distance, duration)
    }

    private fun onStoreChange(subtype: Int) {
        if (subtype == 17) {
            // Rebuilds the cache from the bundle shortcuts, copying slug, display name, icon and
            // new flag into each row.
            val stopEntries = appComponent.routingStore.getBundleShortcuts()
            this.stopEntries.clear()
            for (i in stopEntries.indices) this.stopEntries.add(
                ResultItem.IconItem(
                        stopEntries.get(
                            i
                        ).slug,
                        stopEntries[i].displayName,
                        stopEntries[i].icon,
                        stopEntries[i].isNew
                )
            )
            updateStopList(this.stopEntries)
            return
        }
        if (subtype == 18) {
            updateStopList(stopEntries)
            return
        }
        if (subtype == 19) {
            val pointDetail = appComponent.routingStore.getOriginDetail()
            // Only details whose poiId is "custom" update the text. That is the id addCustomStop
            // sends, so details for other points leave customStopText unchanged.
            if (pointDetail != null && "custom" == pointDetail.poiId) {
                customStopText.postValue(buildCustomStopTexts(pointDetail))
            }
            return
        }
        if (subtype == 20) {
            val errorResource = appComponent.routingStore.getException()
            // The origin-detail error is published through locationName, not through errorMessage.
            locationName.postValue(stringResolver.errorMessage(errorResource))
            return
        }
        if (subtype == 22) {
            isStopRouteActive.postValue(true)
            // Syncs selectedStop with the routing data so the rebuilt list shows either the stop
            // toggle or the shortcut rows. hasSelectedStop tells the UI which case it got.
            if (appComponent.routingStore.getRoutingData()?.stopNameToLatLng != null) {
                val stopName =
                    appComponent.routingStore.getRoutingData()!!.stopNameToLatLng!!
                        .first
                selectedStop = stopName
                hasSelectedStop.postValue(true)
            } else {
                selectedStop = null
                hasSelectedStop.postValue(false)
            }
            updateStopList(stopEntries)
            return
        }
        if (subtype == 23) {
            val errorResource = appComponent.routingStore.getRouteError()
            errorMessage.postValue(stringResolver.errorMessage(errorResource))
        }
    }

    private fun restartRoute() {
        // Reuses the stored routing data as it stands, adding only the current way id and the
        // current-location point. It throws when there is no routing data.
        val routingData = appComponent.routingStore.getRoutingData()!!
        val routingDataEntity = RoutingDataEntity(
                routingData,
                routingDataStore.state.currentWayId,
                resolveRoutingPoint(NavigationAction.RESTART)
        )
        routeActionCreator.confirmDestWhileNavigating(routingDataEntity, disposables)
    }

    private fun loadIgnoredVoiceAlerts() {
        val alerts: Set<String>?
        val entries = appComponent.settingsStore.settings
        // A missing key yields an empty set. A key stored with a null value yields null.
        alerts =
            if (entries.containsKey("KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES")) entries.get(
                    "KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES"
            ) as Set<String>? else emptySet()
        ignoredVoiceAlertTypes.setValue(alerts)
    }

    private fun loadVoiceMuted() {
        val entries = appComponent.settingsStore.settings
        val voiceOn: Boolean
        // The cast needs the key present with a non-null Boolean value, or it throws.
        voiceOn = entries.get("isVoiceMutedKey") as Boolean
        voiceMuted.setValue(!voiceOn)
    }

    private fun updateGpsWarning() {
        val map = appComponent.settingsStore.settings
        val simulateRoute = map.get("KEY_IS_SIMULATE_ROUTE") as Boolean?
        val isGpsEnabled = appComponent.deviceStateStore.isGpsEnabled()
        // The warning shows only when GPS is off and simulation is not explicitly on. A missing
        // simulation flag counts as off. Example: GPS off and flag null give true; GPS off and
        // flag true give false.
        gpsDisabledWarning.postValue(!isGpsEnabled && simulateRoute != true)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters before disposing, so no event handler can start new work on the disposed
        // containers.
        appComponent.unregister(this)
        disposables.dispose()
        secondaryDisposables.dispose()
    }

    val cameraPosition: CameraPosition
        get() {
            val defaultLocation = MapDefaults.defaultCameraPosition
            val lastKnownLocation: Location? = appComponent.locationStore.lastKnownLocation
            // Each coordinate falls back to the map default separately, but both come from the
            // same nullable location, so they always come from the same source.
            val latitude = if (lastKnownLocation != null) lastKnownLocation.latitude else defaultLocation.lat
            val longitude = if (lastKnownLocation != null) lastKnownLocation.longitude else defaultLocation.lng
            val zoom = defaultLocation.zoom
            val position: CameraPosition =
                CameraPosition.Builder().target(LatLng(latitude, longitude)).zoom(zoom ?: 0.0)
                    .tilt(0.0).bearing(0.0).build()
            return position
        }

    fun readNavigationMarker(): Int {
        val map = appComponent.settingsStore.settings
        val id = map.get("key_navigation_marker")
        // Converts the stored index to a drawable through LabeledIndex. A missing or non-Int value
        // gives 0.
        if (id is Int) return LabeledIndex.resourceForIndex(id)
        return 0
    }

    fun getReadyState(): LiveData<Boolean> {
        return readyState
    }

    val iconRes: Int
        get() = DrawableRes.ic_navigation_icon


    // Dispatches store changes by store id
    override fun handleEvent(storeChangeEvent: IntPair) {
        // Store ids not listed here are ignored.
        when (storeChangeEvent.first) {
            200 -> onStoreChange(storeChangeEvent.second)
            1500 -> onNavigationSettingChange(storeChangeEvent.second)
            2100 -> onVoiceConfigChange(storeChangeEvent.second)
            2150 -> onGpsChanged(storeChangeEvent.second)
        }
    }

    fun addCustomStop(customPoint: LatLngEntity?) {
        val originPoint = getOriginPoint()
        // Does nothing without routing data and an origin. Otherwise customPoint must be non-null.
        // The result comes back as routing-store subtype 19, where poiId "custom" selects it.
        if (routingStore.getRoutingData() != null && originPoint != null) {
            stopActionCreator.loadStopNavigationDetails(
                "custom",
                customPoint!!,
                originPoint.latLngEntity,
                secondaryDisposables
            )
        }
    }

    fun getIgnoredVoiceAlertTypes(): LiveData<Set<String>?> {
        return ignoredVoiceAlertTypes
    }

    fun getNavigationMarker(): LiveData<Int?> {
        return navigationMarker
    }

    fun getVoiceMuted(): LiveData<Boolean> {
        return voiceMuted
    }

    fun getVoiceConfig(): LiveData<VoiceConfigEntity> {
        return voiceConfig
    }

    fun getVoiceVolume(): LiveData<Int> {
        return voiceVolume
    }

    val simulateRoute: Boolean?
        get() = appComponent.settingsStore.settings.get("KEY_IS_SIMULATE_ROUTE") as Boolean?

    override val isVoiceDisabled: Boolean
        get() {
            if (isVoiceMuted()) return false
            return true
        }

    override val volumeLevel: Int
        get() {
            // Defaults to 100 when no volume is stored. The settings event for volume publishes
            // this same value.
            if (appComponent.settingsStore.settings
                    .containsKey("KEY_SELECTED_VOICE_VOLUME")
            ) return appComponent.settingsStore.settings
                .get("KEY_SELECTED_VOICE_VOLUME") as Int
            return 100
        }

    fun isVoiceMuted(): Boolean {
        // A missing key counts as muted.
        if (appComponent.settingsStore.settings
                .containsKey("isVoiceMutedKey")
        ) return appComponent.settingsStore.settings
            .get("isVoiceMutedKey") as Boolean
        return true
    }

    fun stopRoute() {
        stopActionCreator.loadStopsBundle()
    }

    fun setVoiceEnabled(enable: Boolean) {
        // Analytics is notified only when the flag is true. The settings write happens in both
        // cases.
        if (enable) analytics.onNavigationStarted()
        settingsActor.setVoiceMuted(disposables, enable)
    }

    fun setAlertsEnabled(enable: Boolean) {
        var enable = enable
        // The flag is flipped once, and the flipped value goes to both analytics and the muted
        // setting. Enabling alerts therefore stores muted as false.
        enable = !enable
        analytics.onMuteChanged(enable)
        settingsActor.setVoiceMuted(disposables, enable)
    }

    fun saveSnapshot(bitmap: Bitmap?) {
        // Expects a bitmap, an origin point and a stored destination. Each non-null assertion
        // throws if one is missing. The origin is the live position when one was set, while
        // currentPoint is the store's own origin.
        val snapshotBitmap = bitmap!!
        val origin = getOriginPoint()!!
            .latLngEntity
        val currentPoint = routingStore.getOrigin().latLngEntity
        val destination = routingStore.getDestination()!!.latLngEntity
        snapshotActor.takeSnapshot(
                snapshotBitmap,
                origin,
                currentPoint,
                destination
        )
    }

    fun updateCurrentLocation(currentNavigationLocation: Location) {
        val latLng =
            LatLngEntity(
                    currentNavigationLocation.getLatitude(),
                    currentNavigationLocation.getLongitude()
            )
        // Set before getOriginPoint is called, so the assertion on the next line always finds this
        // new point.
        currentOriginPoint = RoutingPointEntity.GeoPoint(latLng, null)
        val originLatLng = getOriginPoint()!!.latLngEntity
        analytics.moveCameraTo(originLatLng)
    }

    @JvmField
    var headingOverride: Double? = null

    fun addStopToRoute(latLngEntity: LatLngEntity?, stopTitleCheck: String?) {
        // With no connection, only an error is posted and no route request is sent.
        if (!appComponent.deviceStateStore.isInternetConnected()) errorMessage.postValue(stringResolver.getString(StringResources.no_internet_connection))
        else {
            val routingData = routingStore.getRoutingData()!!
            val stopTitle: String
            // A null or empty title is replaced by the default stop title.
            stopTitle =
                if (AppUtils.isNullOrEmpty(stopTitleCheck)) stringResolver.getString(StringResources.default_stop_title) else stopTitleCheck!!
            val stopLocationResult = androidx.core.util.Pair(stopTitle, latLngEntity!!)
            // Unlike changeRoute, this also passes the stop as a title and coordinate pair. It
            // starts from getOriginPoint, so the live position is used when known.
            val routingDataEntity = RoutingDataEntity(
                    getOriginPoint(),
                    routingData.destinationPoint,
                    routingData.tolerance,
                    routingData.angle,
                    routingData.additionalOptions,
                    appComponent.locationStore.latestPointsWithBearing,
                    false,
                    routingDataStore.state.currentWayId,
                    resolveRoutingPoint(NavigationAction.ADD_STOP),
                    stopLocationResult
            )
            routeActionCreator.confirmDestWhileNavigating(routingDataEntity, disposables)
        }
    }

    fun changeRoute(
        destinationPoint: LatLngEntity?, navigationChangeRouteSource: NavigationAction
    ) {
        val routingData = routingStore.getRoutingData()
        // Destination priority is the explicit point first, then the stored destination, then
        // null.
        val destination: RoutingPointEntity?
        destination = if (destinationPoint != null) destinationPoint.toRoutingPointEntity()
        else if (routingData != null && routingData.destinationPoint != null) routingData.destinationPoint
        else null
        val originPoint = getOriginPoint()
        // Routing data must exist here. The assertion throws otherwise, even when a destination
        // point was passed.
        val angle = routingData!!.angle
        val tolerance = routingData.tolerance
        val additionalOptions = routingData.additionalOptions
        val avoidList = appComponent.locationStore.latestPointsWithBearing
        val routingDataEntity = RoutingDataEntity(
                originPoint,
                destination,
                tolerance,
                angle,
                additionalOptions,
                avoidList,
                false,
                routingDataStore.state.currentWayId,
                resolveRoutingPoint(navigationChangeRouteSource)
        )
        routeActionCreator.confirmDestWhileNavigating(routingDataEntity, disposables)
    }

    fun openStopList(stopTitle: String?, listTitle: String?) {
        // Null titles become empty strings in the dispatched action, while selectedStopName below
        // receives the raw, possibly null, title.
        appNavigationActionCreator.dispatch(
            AppAction<Pair2<String, String>>(
                "ACTION_OPEN_STOP_LIST",
                Pair2(
                    stopTitle.orEmpty(),
                    listTitle.orEmpty()
                )
            )
        )
        analytics.onErrorShown(stopTitle.orEmpty())
        selectedStopName.postValue(stopTitle)
    }

    fun sendRouteFeedback(feedback: String?) {
        // Both ids are read before clearNavigationData runs, so the feedback still carries the
        // values of the session being cleared.
        val routeId = routingStore.getRouteSessionId()
        val sessionId = routingStore.getSelectedRouteId()
        routingActionCreator.clearNavigationData()
        feedbackActor.submitRouteFeedback(feedback, routeId, sessionId)
    }

    companion object
}
