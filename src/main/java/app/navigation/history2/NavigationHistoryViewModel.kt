/*
 * Backs a navigation-history screen: it keeps an origin/destination pair of RoutingPoint values,
 * turns that pair into a title preview, and builds the history list shown with it. Store changes
 * reach handleEvent once init has registered the view model with flux. They are routed by their
 * first code to saved-place, search or route handlers, which rewrite the pair or rebuild the list.
 * User actions send routing data to the actors, and the stores' later events come back through the
 * same handlers. The pair is set in init before anything reads it, and several methods assume with
 * !! that it is non-null.
 */
package app.navigation.history2

import android.os.Build
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.action.StoreAction
import app.livedata.SingleLiveEvent
import config.HistoryConfig
import daterange.DateRange
import daterange.DateRangeMerger
import daterange.MonthDateRange
import daterange.OlderDateRange
import daterange.SixMonthsDateRange
import daterange.ThreeMonthsDateRange
import daterange.TodayDateRange
import daterange.WeekDateRange
import app.search2.ListItemType
import app.data.repository.AnalyticsTracker
import app.data.repository.MapEventHandler
import app.di.factory.NavigationRouteActor
import app.geo.StringResolver
import app.mapscreen.LabelState
import app.navigation2.NavigationHistoryRouteActionCreator
import app.navigation2.NavigationStateActionCreator
import app.navigation2.RoutingActions
import app.reports.CrashLogger
import app.res.AppComponent
import app.res.StringResources
import app.routing.SavedPlacesViewModel
import historyitems.SectionHeaderItem
import app.store.BundleSearchState
import app.store.ConfigState
import app.store.DeviceStateProvider
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.RoutingDataSource
import app.store.SavedPlacesStateHolder
import app.store.SearchState
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.NavigationRouteDataState
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import java.time.ZonedDateTime
import navigation.models.RoutingPoint
import navigationhistory.HeaderItem
import navigationhistory.PinnedItem
import navigationhistory.toHistoryItem
import search.items.toSearchQuickAccessItems
import io.reactivex.disposables.CompositeDisposable

class NavigationHistoryViewModel(
    private val flux: AppComponent,
    private val stringMapper: StringResolver,
    savedPlacesActionCreatpr: SavedPlacesViewModel,
    private val navigationRouteActor: NavigationRouteActor,
    private val analyticsManager: AnalyticsTracker,
    private val routingOriginDestinationActor: RoutingActions,
    private val savedPlacesStore: SavedPlacesStateHolder,
    private val navigationRouteStore: RoutingDataSource,
    private val routingForStartHistoryNavigationActor: NavigationHistoryRouteActionCreator,
    private val startNavigationActor: NavigationStateActionCreator,
    private val connectivityStateStore: DeviceStateProvider,
    private val locationStore: NavigationLocationSource,
    private val appConfigStore: ConfigState,
    private val searchStore: SearchState,
    private val discoverStore: BundleSearchState
) : ViewModel(), MapEventHandler {

    /**
     * Title pair for the route header, recomputed from originDestinationLiveData by
     * originDestinationObserver.
     */
    private val routePreviewLiveData = MutableLiveData<LabelState>()
    /**
     * Current origin (first) and destination (second), seeded with CurrentLocationPoint on both
     * sides in init and then rewritten by route events, quick access picks and swaps.
     */
    private val originDestinationLiveData = MutableLiveData<Pair<RoutingPoint, RoutingPoint>>()
    private val historyItemsLiveData = MutableLiveData<List<ListItemType>>()
    private val toastLiveData = SingleLiveEvent<String>()
    private val savedPlaceAddedLiveData = SingleLiveEvent<Boolean>()
    /**
     * Holds the route-loading subscriptions made in startRouteFromHistory; they are disposed in
     * onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Runs on every pair change, including the first dispatch when observeForever attaches it in
     * init, so the preview always follows the pair.
     */
    private val originDestinationObserver = Observer<Pair<RoutingPoint, RoutingPoint>> {
        updateRouteTitles(it)
    }

    /**
     * Order matters here. Registering first lets store events reach handleEvent. The pair is
     * seeded before handleRouteEvent(0), which reads it and overwrites it from store state. The
     * observer is attached last, so it sees only the final seeded pair and the titles are computed
     * once.
     */
    init {
        flux.register(this)
        navigationRouteActor.loadNavigationHistory()
        originDestinationLiveData.value =
            Pair(RoutingPoint.CurrentLocationPoint, RoutingPoint.CurrentLocationPoint)
        savedPlacesActionCreatpr.loadFavoritePreviewData()
        updateLocationActions()
        handleRouteEvent(0)
        originDestinationLiveData.observeForever(originDestinationObserver)
    }

    val historyItems: LiveData<out List<ListItemType>>
        get() = historyItemsLiveData

    val toastMessage: LiveData<String>
        get() = toastLiveData

    val routePreview: LiveData<LabelState>
        get() = routePreviewLiveData
    val originDestinationPair: LiveData<Pair<RoutingPoint, RoutingPoint>>
        get() = originDestinationLiveData

    val savedPlaceAdded: LiveData<Boolean>
        get() = savedPlaceAddedLiveData

    fun resetRoutes() {
        navigationRouteActor.loadNavigationHistory()
    }


    /**
     * A saved place at exactly the entry's destination coordinates supplies its own routing point;
     * otherwise a GeoPoint with the entry's title is used. The entry's session is passed along so
     * the route starts directly.
     */
    fun navigateToHistoryEntry(entity: NavigationHistoryEntity) {
        val savedPlace =
            savedPlacesStore.findSavedPlaceAt(entity.destinationLatLng.latitude, entity.destinationLatLng.longitude)
        val destinationPoint =
            savedPlace?.toRoutingPointEntity() ?: RoutingPointEntity.GeoPoint(entity.destinationLatLng, entity.title)
        routingForStartHistoryNavigationActor.selectHistoryRouteToStartDirectly(
            entity.session, destinationPoint
        )
        analyticsManager.logHistoryEntry(entity)
    }


    /**
     * Counts PinnedItem rows in the list published so far, or 0 if none has been published. With
     * 10 or more, it shows the limit toast and saves nothing. Example: with 9 pinned rows, the
     * entry is saved, a toast names its showingTitle and savedPlaceAdded fires.
     */
    fun addToFavorites(entity: NavigationHistoryEntity) {
        val historyItemsCount = historyItems.value?.filterIsInstance<PinnedItem>()?.size ?: 0
        if (historyItemsCount >= 10) {
            toastLiveData.value = stringMapper.getString(StringResources.favorites_limit)
            return
        }
        navigationRouteActor.saveHistory(entity)
        analyticsManager.logAppHistory(entity)
        toastLiveData.value = stringMapper.formatString(StringResources.added_to_favorites, entity.showingTitle)
        savedPlaceAddedLiveData.value = true
    }


    /**
     * Fills whichever side still means the current location, origin first: (current, X) becomes
     * (quick, X), (A, current) becomes (A, quick), and a pair with neither side current is left
     * unchanged. sendRouteUpdate runs before the pair is replaced, so it reads the other,
     * untouched side from the old pair.
     */
    fun setQuickAccessLocation(quickAccessLocation: RoutingPoint.CoordinatePoint) {
        val (startPoint, endPoint) = originDestinationLiveData.value!!
        if (startPoint is RoutingPoint.CurrentLocationPoint) {
            sendRouteUpdate(quickAccessLocation.toGeoPoint(), true)
            originDestinationLiveData.value = Pair(quickAccessLocation, endPoint)
        } else if (endPoint is RoutingPoint.CurrentLocationPoint) {
            sendRouteUpdate(quickAccessLocation.toGeoPoint(), false)
            originDestinationLiveData.value = Pair(startPoint, quickAccessLocation)
        }
    }


    /**
     * The pair is swapped first, and every check below reads the swapped pair. The store still
     * holds the pre-swap roles, so for (EntityPoint, current) the manual origin is built from
     * navigationRouteStore.destination, and the reverse case uses navigationRouteStore.origin as
     * the destination. CoordinatePoint sides have no store copy and are re-sent through
     * sendRouteUpdate in their new role.
     */
    fun swapOriginDestination() {
        originDestinationLiveData.value =
            originDestinationPair.value.run { Pair(this!!.second, this.first) }
        val (startPoint, endPoint) = originDestinationPair.value!!

        // A saved place now at the origin calls involveMyLocationAsDestination, and one at the
        // destination calls involveMyLocationAsOrigin; only the first matching branch runs.
        if (startPoint is RoutingPoint.SavedPlacePoint) {
            routingOriginDestinationActor.involveMyLocationAsDestination()
        } else if (endPoint is RoutingPoint.SavedPlacePoint) {
            routingOriginDestinationActor.involveMyLocationAsOrigin()
        }
        if (startPoint is RoutingPoint.EntityPoint && endPoint is RoutingPoint.CurrentLocationPoint) {
            routingOriginDestinationActor.setManualOrigin(
                RoutingDataEntity.withVoiceConfig(
                    navigationRouteStore.destination,
                    null,
                    null,
                    null,
                    appConfigStore.voiceConfig,
                    locationStore.latestPointsWithBearing,
                ), CompositeDisposable()
            )
        } else if (endPoint is RoutingPoint.EntityPoint && startPoint is RoutingPoint.CurrentLocationPoint) {
            routingOriginDestinationActor.setManualDestination(
                RoutingDataEntity.withVoiceConfig(
                    null,
                    navigationRouteStore.origin,
                    null,
                    null,
                    appConfigStore.voiceConfig,
                    locationStore.latestPointsWithBearing,
                ), CompositeDisposable()
            )
        }

        if (startPoint is RoutingPoint.CoordinatePoint) {
            sendRouteUpdate(startPoint.toGeoPoint(), true)
        }
        if (endPoint is RoutingPoint.CoordinatePoint) {
            sendRouteUpdate(endPoint.toGeoPoint(), false)
        }
    }


    /**
     * Passes the entry to navigationRouteActor.updateHistory and shows a toast with its
     * showingTitle; the list itself is not edited here.
     */
    fun deleteHistoryEntry(entity: NavigationHistoryEntity) {
        navigationRouteActor.updateHistory(entity)
        analyticsManager.logCrashHistory(entity)
        toastLiveData.value = stringMapper.formatString(StringResources.history_entry_deleted, entity.showingTitle)
    }


    /**
     * Reached through the posted runnable in handleSavedPlacesUpdate; the saved place fills the
     * current-location side exactly as a quick access pick does.
     */
    private fun onSavedPlaceSelected(entity: SavedPlaceEntity) {
        setQuickAccessLocation(RoutingPoint.CoordinatePoint(entity))
    }

    /**
     * Built fresh from the current time on each rebuild, so bucket edges move with the clock.
     * Ranges run from today to older, with the oldest bounded by HistoryConfig.MAX_MONTH. The
     * order of the merged list is what groupHistoryByFilter and RoutePairIndexComparator depend
     * on.
     */
    private fun createTimeFilters(): List<DateRange> {
        val current = ZonedDateTime.now()
        return DateRangeMerger.mergeSequentialDateRanges(
            listOf(
                TodayDateRange(current),
                WeekDateRange(current),
                MonthDateRange(current),
                ThreeMonthsDateRange(current),
                SixMonthsDateRange(current),
                OlderDateRange(current, HistoryConfig.MAX_MONTH)
            )
        )
    }


    /**
     * Each side maps to a title by its point type; a null entity title or saved place falls back
     * to a generic string, and a CurrentLocationPoint uses a my-location string.
     */
    private fun updateRouteTitles(originDestinationPair: Pair<RoutingPoint, RoutingPoint>) {
        routePreviewLiveData.value = LabelState.plain(
            resolveDestinationTitle(originDestinationPair.first),
            resolveOriginTitle(originDestinationPair.second)
        )
    }

    /**
     * The when is an expression with no else, so it must cover every RoutingPoint kind; a new kind
     * needs a branch here and in resolveDestinationTitle.
     */
    private fun resolveOriginTitle(point: RoutingPoint): String {
        return when (point) {
            is RoutingPoint.CurrentLocationPoint -> stringMapper.getString(StringResources.destination_my_location)
            is RoutingPoint.EntityPoint -> point.entity.title ?: stringMapper.getString(StringResources.destination_point)
            is RoutingPoint.SavedPlacePoint -> point.savedPlace?.locationName ?: stringMapper.getString(StringResources.saved_place)
            is RoutingPoint.CoordinatePoint -> point.title
        }
    }

    private fun resolveDestinationTitle(point: RoutingPoint): String {
        return when (point) {
            is RoutingPoint.CurrentLocationPoint -> stringMapper.getString(StringResources.origin_my_location)
            is RoutingPoint.EntityPoint -> point.entity.title ?: stringMapper.getString(StringResources.origin_point)
            is RoutingPoint.SavedPlacePoint -> point.savedPlace?.locationName ?: stringMapper.getString(StringResources.saved_place)
            is RoutingPoint.CoordinatePoint -> point.title
        }
    }


    /**
     * Does nothing unless GPS is enabled and locationStore.location2 is non-null. A bearing is
     * sent only when the fix has one and its speed is above 5.0; otherwise it is null. Bearing
     * accuracy needs API 26 (O) and a reported value, else 90.0 is used. Example: speed 3.0 on a
     * fix without accuracy gives a null bearing and accuracy 90.0. The origin comes from
     * locationStore.location, and the subscription is kept in disposables.
     */
    private fun startRouteFromHistory(entity: NavigationHistoryEntity) {
        if (connectivityStateStore.isGpsEnabled()) {
            val location = locationStore.location2
            if (location != null) {
                val bearingAccuracy =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasBearingAccuracy()) location.bearingAccuracyDegrees else null
                val voiceConfig = appConfigStore.voiceConfig
                val savedPlace =
                    savedPlacesStore.findSavedPlaceAt(entity.destinationLatLng.latitude, entity.destinationLatLng.longitude)
                val destinationPoint =
                    savedPlace?.toRoutingPointEntity() ?: RoutingPointEntity.GeoPoint(entity.destinationLatLng, entity.title)
                val routingData = RoutingDataEntity.withVoiceConfig(
                    locationStore.location?.toRoutingPointEntity(),
                    destinationPoint,
                    if (location.hasBearing() && location.speed > 5.0) location.bearing.toDouble() else null,
                    bearingAccuracy?.toDouble() ?: 90.0,
                    voiceConfig,
                    locationStore.latestPointsWithBearing
                )
                routingForStartHistoryNavigationActor.loadRouteForNavigationHistory(entity.session, routingData, disposables)
            }
        }
    }


    /**
     * Dispatches on the pair's first code to a handler that receives the second code; any other
     * first code is ignored.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            100 -> handleSavedPlacesUpdate(storeChangeEvent.second)
            1000 -> handleSearchEvent(storeChangeEvent.second)
            200 -> handleRouteEvent(storeChangeEvent.second)
        }
    }

    private fun handleSavedPlacesUpdate(actionType: Int) {
        when (actionType) {
            // Posting defers the selection to a later message on the current thread's looper
            // instead of running it inside the store event; savedPlaceEntity is assumed non-null
            // at that point.
            6 -> Handler().post { onSavedPlaceSelected(savedPlacesStore.savedPlaceEntity!!) }
        }
    }

    private fun handleSearchEvent(actionType: Int) {
        when (actionType) {
            8 -> resetRoutes()
        }
    }

    /**
     * Code 0 is also called from init to seed the pair from store state.
     */
    private fun handleRouteEvent(actionType: Int) {
        when (actionType) {
            // Codes 14 and 27 replace one side with the store's destination or origin, keeping the
            // other side or falling back to the current location; each assumes the store value is
            // non-null.
            14 -> {
                originDestinationLiveData.value = Pair(
                    originDestinationLiveData.value?.first ?: RoutingPoint.CurrentLocationPoint,
                    RoutingPoint.EntityPoint(navigationRouteStore.destination!!)
                )
            }

            27 -> {
                originDestinationLiveData.value = Pair(
                    RoutingPoint.EntityPoint(navigationRouteStore.origin!!),
                    originDestinationLiveData.value?.second ?: RoutingPoint.CurrentLocationPoint
                )
            }

            // Steps apply in sequence, each building on the last: the destination from the store,
            // then the origin, then a selected saved place, which replaces the origin when
            // routeOptions.first is false and the destination otherwise. With no selected place,
            // the pair is reassigned with nulls replaced by the current location, which still
            // notifies observers. Example: store destination D, no origin and no selected place
            // give (current, EntityPoint D).
            0 -> {
                if (navigationRouteStore.destination != null) {
                    originDestinationLiveData.value = Pair(
                        originDestinationLiveData.value?.first ?: RoutingPoint.CurrentLocationPoint,
                        RoutingPoint.EntityPoint(navigationRouteStore.destination!!)
                    )
                }
                if (navigationRouteStore.origin != null) {
                    originDestinationLiveData.value = Pair(
                        RoutingPoint.EntityPoint(navigationRouteStore.origin!!),
                        originDestinationLiveData.value?.second ?: RoutingPoint.CurrentLocationPoint
                    )
                }
                if (savedPlacesStore.selectedPlace != null) {
                    if (!navigationRouteStore.routeOptions.first) {
                        originDestinationLiveData.value = Pair(
                            RoutingPoint.SavedPlacePoint(savedPlacesStore.selectedPlace),
                            originDestinationLiveData.value?.second ?: RoutingPoint.CurrentLocationPoint
                        )
                    } else {
                        originDestinationLiveData.value = Pair(
                            originDestinationLiveData.value?.first ?: RoutingPoint.CurrentLocationPoint,
                            RoutingPoint.SavedPlacePoint(savedPlacesStore.selectedPlace)
                        )
                    }
                } else {
                    originDestinationLiveData.value = Pair(
                        originDestinationLiveData.value?.first ?: RoutingPoint.CurrentLocationPoint,
                        originDestinationLiveData.value?.second ?: RoutingPoint.CurrentLocationPoint
                    )
                }
            }

            403 -> rebuildHistoryList()

            405 -> startNavigationActor.sendNavigationStart()

            // Code 41 forwards any route error to CrashLogger.
            41 -> {
                navigationRouteStore.routeError?.let {
                    CrashLogger.instance.report(it)
                }
            }

            // Code 40 starts route loading for each pinned entry whose state is not RouteReady,
            // then rebuilds the list.
            40 -> {
                navigationRouteStore.getNavigationHistory()?.let {
                    it.filter { it.pinned }
                        .filterNot { it.state is NavigationRouteDataState.RouteReady }
                        .forEach {
                            startRouteFromHistory(it)
                        }

                }
                rebuildHistoryList()
            }
        }
    }

    /**
     * && binds tighter than ||, so this is true when the origin is missing and routeOptions.first
     * is false, or when the destination is missing and routeOptions.second is false.
     */
    private fun isRouteIncomplete(): Boolean {
        return navigationRouteStore.origin == null &&
                !navigationRouteStore.routeOptions.first!! ||
                navigationRouteStore.destination == null &&
                !navigationRouteStore.routeOptions.second!!
    }

    /**
     * Sets one side to entity and rebuilds the other side from the current pair. An EntityPoint
     * takes the store's value, a CoordinatePoint is converted with toGeoPoint, and a
     * current-location or saved-place side is sent as null. Bearing and bearing accuracy are
     * always null here.
     */
    private fun sendRouteUpdate(entity: RoutingPointEntity, isOrigin: Boolean) {
        val (startPoint, endPoint) = originDestinationLiveData.value!!
        if (isOrigin) {
            val destination = when (endPoint) {
                is RoutingPoint.EntityPoint -> navigationRouteStore.destination
                is RoutingPoint.CoordinatePoint -> endPoint.toGeoPoint()
                else -> null
            }
            routingOriginDestinationActor.setManualOrigin(
                RoutingDataEntity.withVoiceConfig(
                    entity,
                    destination,
                    null,
                    null,
                    appConfigStore.voiceConfig,
                    locationStore.latestPointsWithBearing,
                ), CompositeDisposable()
            )
        } else {
            val origin = when (startPoint) {
                is RoutingPoint.EntityPoint -> navigationRouteStore.origin
                is RoutingPoint.CoordinatePoint -> startPoint.toGeoPoint()
                else -> null
            }
            routingOriginDestinationActor.setManualDestination(
                RoutingDataEntity.withVoiceConfig(
                    origin,
                    entity,
                    null,
                    null,
                    appConfigStore.voiceConfig,
                    locationStore.latestPointsWithBearing,
                ), CompositeDisposable()
            )
        }
    }

    /**
     * If GPS is off, or getGpsState is null or reports location disabled, location involvement is
     * cleared. Otherwise, when the store has no origin, involveMyLocationAsDestination is called.
     * With GPS on and an origin present, nothing is sent.
     */
    private fun updateLocationActions() {
        if (!(flux.deviceStateStore.isGpsEnabled() && flux.deviceStateStore.getGpsState()?.isLocationEnabled() == true)) {
            routingOriginDestinationActor.clearMyLocationInvolved()
        } else if (navigationRouteStore.origin == null) {
            routingOriginDestinationActor.involveMyLocationAsDestination()
        }
    }

    /**
     * A section is a header for the group's date range followed by its entries, which
     * groupHistoryByFilter has already sorted newest first.
     */
    private fun buildHistorySection(group: HistoryDateGroup): List<ListItemType> {
        val section = mutableListOf<ListItemType>()
        section.add(SectionHeaderItem(group.dateRange))
        section.addAll(group.entities.map { it.toHistoryItem() })

        return section
    }

    // Each entry goes to the first filter whose start it is not older than; groups keep the filters' order
    private fun List<NavigationHistoryEntity>.groupHistoryByFilter(filters: List<DateRange>): List<HistoryDateGroup> {
        // The call to first throws NoSuchElementException for an entity older than every filter's
        // start, so the last filter must reach back far enough. groupBy keeps keys in
        // first-appearance order, which is why the groups are sorted again by filter position.
        return groupBy { entity ->
            filters.first { entity.updateAt.time >= it.startTime().toInstant().toEpochMilli() }
        }
            .mapValues { it.value.sortedWith(UpdateTimeComparator()) }
            .map { HistoryDateGroup(it.key, it.value) }
            .sortedWith(RoutePairIndexComparator(filters))
    }

    /**
     * Publishes nothing when the store has no history. Otherwise the list holds a quick access
     * item when search has local results, then, if any entries exist, HeaderItem, every pinned
     * entry in stored order, and the dated sections. Example: no local results, 2 pinned entries
     * and 3 unpinned ones all in one range give header, 2 pinned rows, a section header and 3
     * rows, 7 items in all.
     */
    private fun rebuildHistoryList() {
        navigationRouteStore.getNavigationHistory()?.let { history ->
            val favoriteEntities = history.filter { it.pinned }.map { it.toHistoryItem() }
            val timeFilters = createTimeFilters()

            val unpinnedEntities = history.filterNot { it.pinned }
            // Group by time filter
            val groupedByFilter = unpinnedEntities.groupHistoryByFilter(timeFilters)
            val entityList = mutableListOf<ListItemType>()
            groupedByFilter.forEach { group ->
                entityList.addAll(buildHistorySection(group))
            }

            val bundledItems = mutableListOf<ListItemType>()
            if (!searchStore.localResults.isNullOrEmpty()) {
                bundledItems.add(searchStore.localResults!!.toSearchQuickAccessItems())
            }
            if (entityList.isNotEmpty() || favoriteEntities.isNotEmpty()) {
                bundledItems.add(HeaderItem)
                bundledItems.addAll(favoriteEntities)
                bundledItems.addAll(entityList)
            }
            historyItemsLiveData.value = bundledItems
        }
    }

    /**
     * Orders entries newest first: updateAt times 300 and 100 sort as 300, then 100.
     */
    private class UpdateTimeComparator : Comparator<NavigationHistoryEntity> {
        override fun compare(o1: NavigationHistoryEntity, o2: NavigationHistoryEntity): Int {
            return o2.updateAt.time.compareTo(o1.updateAt.time)
        }

    }

    /**
     * Orders groups by their range's position in filters; the grouping keys are the same range
     * instances, so indexOf finds them and the time-filter order is restored.
     */
    private class RoutePairIndexComparator(private val filters: List<DateRange>) :
        Comparator<HistoryDateGroup> {
        override fun compare(o1: HistoryDateGroup, o2: HistoryDateGroup): Int {
            val filterPosition1 = filters.indexOf(o1.dateRange)
            val filterPosition2 = filters.indexOf(o2.dateRange)
            return filterPosition1.compareTo(filterPosition2)
        }

    }

    /**
     * When the route is incomplete, location involvement is recomputed and preset locations are
     * cleared before teardown. The forever observer has no lifecycle to end it, so it must be
     * removed explicitly. The view model then leaves flux and disposes its route-loading
     * subscriptions.
     */
    override fun onCleared() {
        if (isRouteIncomplete()) {
            updateLocationActions()
            routingOriginDestinationActor.dispatch(
                StoreAction(
                    "ACTION_CLEAR_PRESET_LOCATIONS",
                    null
                )
            )
        }
        originDestinationLiveData.removeObserver(originDestinationObserver)
        flux.unregister(this)
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Logs through analytics and dispatches the action that opens the favorites page; no state
     * held here changes.
     */
    fun openFavoritePage() {
        analyticsManager.logRefresh()
        routingOriginDestinationActor.dispatch(StoreAction("ACTION_GO_NAVIGATE_FAVORITE_PAGE", null))
    }

}
