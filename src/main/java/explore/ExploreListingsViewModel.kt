/*
 * Backs the region listings screen by rebuilding a list of ListItem rows from
 * exploreListingStore's pending state whenever a store change arrives through handleEvent. Stores
 * are identified by a source code and change type, and each change also toggles the loading flag.
 * View actions are forwarded to actors and analytics: routing to the region center, POI and
 * region-status clicks, and retry. One-shot SingleLiveEvents ask the view to show location,
 * network or link prompts. The view model registers with flux in init and unregisters in
 * onCleared, which also clears the CompositeDisposable handed to route confirmation.
 */
package explore

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.explore.ExploreListingsViewModel as ExploreListingsActor
import app.analytics.ListingSource
import app.auth.DistanceFormatter
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.domain.PoiActor
import app.geo.pointToEntity
import app.history4.AppStateSource
import app.livedata.SingleLiveEvent
import app.navigation2.RoutePresenter
import app.reports.AppLogger
import app.res.AppComponent
import app.store.ConfigState
import app.store.DeviceStateProvider
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.ReviewStateProvider
import io.reactivex.disposables.CompositeDisposable
import explore.listing2.ListingItem as ListItem
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.discover.explore.ExploreListingRowEntity
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity
import ir.obredex.domain.entity.discover.status.RegionStatusEntity
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.store.appnavigation.AppState

class ExploreListingsViewModel(
    application: Application,
    private val flux: AppComponent,
    private val exploreListingStore: ReviewStateProvider,
    private val exploreListingsActor: ExploreListingsActor,
    private val poiActor: PoiActor,
    private val locationStore: NavigationLocationSource,
    private val distanceFormatter: DistanceFormatter,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val connectivityStateStore: DeviceStateProvider,
    private val appConfigStore: ConfigState,
    private val confirmDestinationActionCreator: RoutePresenter,
    private val appNavigationStore: AppStateSource
) : AndroidViewModel(application), MapEventHandler {

    private val listingsPage = ListingSource.ListingsPage

    /**
     * Read from the store on every access, so it always reflects the current pending request, and
     * is null when nothing is pending.
     */
    private val regionRequest: ExploreRegionListingRequestEntity?
        get() = exploreListingStore.pendingState?.request

    private val loading = MutableLiveData<Boolean>()
    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    private val listings = MutableLiveData<List<ListItem>>()
    fun getListings(): LiveData<List<ListItem>> {
        return listings
    }

    /**
     * The SingleLiveEvent fields carry one-shot signals, while loading and listings keep their
     * last value for views that re-observe.
     */
    private val locationDisabled = SingleLiveEvent<Boolean>()
    fun getLocationDisabled(): LiveData<Boolean> {
        return locationDisabled
    }

    private val networkError = SingleLiveEvent<Boolean>()
    fun getNetworkError(): LiveData<Boolean> {
        return networkError
    }

    private val regionLink = SingleLiveEvent<String>()
    fun getRegionLink(): LiveData<String> {
        return regionLink
    }

    private val subscriptions = CompositeDisposable()

    private val routingPoint: SingleLiveEvent<RoutingPointEntity> = SingleLiveEvent()
    val getRoutingPoint: LiveData<RoutingPointEntity>
        get() = routingPoint

    private val navigationRequested: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val getNavigationRequested: LiveData<Boolean>
        get() = navigationRequested

    /**
     * Calling refreshLoadingState right after registering lets a recreated screen show data the
     * store already has, without waiting for another change event.
     */
    init {
        flux.register(this)
        refreshLoadingState()
    }

    /**
     * There are three outcomes. With GPS off, the view gets the destination plus
     * navigationRequested. With GPS on but no fresh fix, it gets locationDisabled if location is
     * off, or otherwise a route with a null origin. With a fix, a route is built from the current
     * location.
     */
    private fun startRouting(to: RoutingPointEntity) {
        if (connectivityStateStore.isGpsEnabled()) {
            val userLocationEntity = locationStore.freshLocation

            if (userLocationEntity == null) {
                if (connectivityStateStore.getGpsState()?.isLocationEnabled() != true) {
                    routingPoint.value = to
                    locationDisabled.value = true
                } else {
                    // in this case we request route without known origin
                    val routingData = RoutingDataEntity.withVoiceConfig(
                        originPoint = null,
                        destinationPoint = to,
                        tolerance = null,
                        angle = DEFAULT_BEARING_ACCURACY_DEGREES,
                        voiceConfig = appConfigStore.voiceConfig,
                        latestLocations = locationStore.latestPointsWithBearing
                    )
                    confirmDestinationActionCreator.confirmRoute(routingData, subscriptions)
                }
            } else {
                // bearingAccuracyDegrees exists only from API 26 (O). On older devices, or when
                // the fix lacks it, the value stays null and the default on the accuracy line is
                // used.
                val bearingAccuracyDegrees =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && userLocationEntity.hasBearingAccuracy())
                        userLocationEntity.bearingAccuracyDegrees else null
                val currentAppState = appNavigationStore.getCurrentStateItem().state
                // This branch only feeds analytics. Any other app state is logged as an error, but
                // routing still continues.
                when (currentAppState) {
                    AppState.ExploreRegionCityListings -> {
                        val regionRequest =
                            exploreListingStore.pendingState?.request as ExploreRegionListingRequestEntity
                        mapAndroidAnalyticsManager.logUserLocale(regionRequest.title)
                    }
                    else -> {
                        AppLogger.getInstance().logError(IllegalAccessException("Undefined AppState: ${appNavigationStore.getCurrentStateItem().state.name}"))
                    }
                }
                val voiceConfig = appConfigStore.voiceConfig
                // The origin comes from locationStore.location, not from the freshLocation checked
                // above.
                val from = locationStore.location?.toRoutingPointEntity()
                val bearing =
                    if (userLocationEntity.hasBearing() && userLocationEntity.speed > 5) userLocationEntity.bearing.toDouble() else null
                val bearingAccuracy =
                    bearingAccuracyDegrees?.toDouble() ?: DEFAULT_BEARING_ACCURACY_DEGREES
                val lastTenGPSPoints = locationStore.latestPointsWithBearing
                val routingData = RoutingDataEntity.withVoiceConfig(
                    from,
                    to,
                    bearing,
                    bearingAccuracy,
                    voiceConfig,
                    lastTenGPSPoints
                )
                confirmDestinationActionCreator.confirmRoute(routingData, subscriptions)
            }
        } else {
            routingPoint.value = to
            navigationRequested.value = true
        }
    }

    private fun refreshLoadingState() {
        if (exploreListingStore.pendingState?.exploreListingsEntity != null) {
            listings.value = buildListings()
            loading.value = false
        } else {
            loading.value = true
        }
    }

    /**
     * Expects the listings entity to be non-null; every caller checks this except change type 1.
     * For two rows the result is header, SectionDivider(false), row, divider, row.
     */
    private fun buildListings(): List<ListItem> {
        val listingsEntity = exploreListingStore.pendingState?.exploreListingsEntity!!
        val listings = mapListingRows(listingsEntity.listingRows)
        val navigationDetail = exploreListingStore.pendingState?.navigationDetailsEntity
        // The distance text is null when the store holds no navigation details, and MainDetails
        // receives that null.
        val formattedDistance = navigationDetail?.let {
            distanceFormatter.formatDistance(
                it.distance
            ).toString()
        }
        return mutableListOf<ListItem>().apply {
            add(
                ListItem.MainDetails(
                    listingsEntity.title,
                    listingsEntity.subtitle,
                    formattedDistance,
                    listingsEntity.regionStatus
                )
            )
            add(ListItem.SectionDivider(false))
            addAll(listings)
        }
    }

    /**
     * Events from source 2300 only rebuild the list, and only for types 1, 3 and 6 when listings
     * exist. The loading flag is left unchanged.
     */
    private fun handleListingsUpdate(type: Int) {
        when (type) {
            1, 3, 6 -> {
                if (exploreListingStore.pendingState?.exploreListingsEntity != null) {
                    listings.value = buildListings()
                }
            }
        }
    }

    /**
     * Events from source 4500 map as follows: 1 rebuilds and stops loading; 10 rebuilds only if
     * data exists; 2 stops loading, flags networkError only for a NetworkException, and empties
     * the list; 3 and 11 show loading with an empty list. Other types are ignored.
     */
    private fun handleListingsStoreChange(type: Int) {
        when (type) {
            1 -> {
                listings.value = buildListings()
                loading.value = false
            }
            10 -> {
                if (exploreListingStore.pendingState?.exploreListingsEntity != null) {
                    listings.value = buildListings()
                }
            }
            2 -> {
                loading.value = false
                networkError.value = exploreListingStore.pendingState?.error is NetworkException
                listings.value = emptyList()
            }
            3, 11 -> {
                loading.value = true
                listings.value = emptyList()
            }
        }
    }

    /**
     * Dividers go only between rows, so 3 rows give 5 items and an empty input gives an empty
     * list.
     */
    private fun mapListingRows(listingRows: List<ExploreListingRowEntity>): List<ListItem> {
        val result = ArrayList<ListItem>()
        for ((index, listingRow) in listingRows.withIndex()) {
            // This when expression compiles only because PoiList covers every
            // ExploreListingRowEntity subtype, so adding a subtype requires a branch here.
            val item = when (listingRow) {
                is ExploreListingRowEntity.PoiList -> {
                    ListItem.RowPoiList(listingRow)
                }
            }
            result.add(item)
            if (index != listingRows.size - 1) {
                result.add(ListItem.SectionDivider())
            }
        }
        return result
    }

    /**
     * Unregistering stops further handleEvent calls, and clearing disposes route-confirmation work
     * that was tied to subscriptions.
     */
    override fun onCleared() {
        flux.unregister(this)
        subscriptions.clear()
        super.onCleared()
    }

    fun refresh() {
        exploreListingsActor.onBottomSheetClosed()
    }

    fun routeToCenter() {
        // Does nothing if either the listings entity or its center point is missing.
        exploreListingStore.pendingState?.exploreListingsEntity?.let { listingsEntity ->
            listingsEntity.centerPoint?.pointToEntity()?.let { destinationPoint ->

                val routingPoint = RoutingPointEntity.GeoPoint(
                    destinationPoint,
                    listingsEntity.title
                )
                startRouting(routingPoint)
            }
        }
    }

    fun onPoiClicked(poi: PoiEntity.Preview) {
        mapAndroidAnalyticsManager.logSensorDetail(poi.id, "city-card", null)
        poiActor.onPoiSelected(poi, locationStore.location)
    }

    fun onRegionStatusClicked(regionStatus: RegionStatusEntity) {
        regionLink.value = regionStatus.link
        mapAndroidAnalyticsManager.logRevenueObject(listingsPage)
    }

    fun onListingsRequested() {
        // Requires a pending region request; the !! throws when none exists.
        val request = regionRequest!!
        exploreListingsActor.retryListing(request)
    }

    /**
     * first is the source code and second is the change type; events from any other source are
     * dropped.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        // route the change type to the handler of the store that sent it
        when (storeChangeEvent.first) {
            4500 -> handleListingsStoreChange(storeChangeEvent.second)
            2300 -> handleListingsUpdate(storeChangeEvent.second)
            else -> {
            }
        }
    }

    private companion object {
        /**
         * Used as the bearing accuracy both when the origin is unknown and when the fix reports no
         * accuracy.
         */
        const val DEFAULT_BEARING_ACCURACY_DEGREES = 90.0
    }
}
