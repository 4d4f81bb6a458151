/*
 * Backs a row of bundle shortcuts by merging discover shortcuts, saved-place shortcuts and ask
 * availability into one item list, and exposes it as LiveData together with a home-or-explore flag
 * and a routing point. It registers with the AppComponent event bus as a MapEventHandler in init
 * and unregisters in onCleared. Between those calls, handleEvent rebuilds the items or re-checks
 * the active tab when matching store events arrive. Most user actions log an analytics event first
 * and then hand the work to an actor or helper. A favorite click ends by posting a routing point
 * for the screen to act on.
 */
package discover.bundle.shortcut

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import app.analytics.BundleSource
import app.analytics.Shortcut
import app.ask.AskActor
import app.component.factory.GenericWebViewActor
import app.config.presenter.AppInitPresenter
import app.data.repository.AnalyticsTracker
import app.data.repository.MapEventHandler
import app.discover.action.DiscoverActor
import app.geo.StringResolver
import app.geo.latLngToEntity
import app.geo.toBoundingBox
import app.history2.HistoryPlaceManager
import app.history4.AppStateSource
import app.navigation.search.BundleRequester
import app.res.AppComponent
import app.res.StringResources
import app.search.action.SearchActor
import app.store.BundleSearchState
import app.store.CameraState
import app.store.IntPair
import app.store.ConfigState
import app.store.HasAskState
import app.store.NavigationLocationSource
import app.store.SavedPlacesStateHolder
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.BundleTriggerOrigin
import ir.obredex.domain.store.appnavigation.AppState
import app.livedata.SingleLiveEvent
import search.items.SearchBundleItem
import shortcut.ShortcutFavoriteItem
import shortcut.ShortcutItem
import shortcut.ShortcutNormalItem
import shortcut.ShortcutShowMoreItem

class BundlesViewModel(
    private val flux: AppComponent,
    private val discoverStore: BundleSearchState,
    private val savedPlacesStore: SavedPlacesStateHolder,
    private val appNavigationStore: AppStateSource,
    private val askStore: HasAskState,
    private val askActor: AskActor,
    private val appConfigStore: ConfigState,
    private val cameraStore: CameraState,
    private val locationStore: NavigationLocationSource,
    private val appConfigActor: AppInitPresenter,
    private val discoverActor: DiscoverActor,
    private val searchActor: SearchActor,
    private val genericWebViewActor: GenericWebViewActor,
    private val bundleShortcutHelper: BundleRequester,
    private val historyHelper: HistoryPlaceManager,
    private val stringMapper: StringResolver,
    private val mapAndroidAnalyticsManager: AnalyticsTracker,
) : ViewModel(), MapEventHandler{

    /**
     * Collects the Rx subscriptions that fetchDynamicBundles hands to the discover actor; all of
     * them are disposed together in onCleared.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Written only through postValue, so it can be set from any thread; when several refreshes
     * post before the main thread runs, observers receive only the last list.
     */
    private val bundleItems = MutableLiveData<List<ShortcutItem>>()
    private val homeOrExplore = MutableLiveData<Boolean>()
    private val routingPoint = SingleLiveEvent<RoutingPointEntity>()
    /**
     * Last placement seen by updateActiveTab; it is null outside the home, explore and search
     * states, so entering one of them again counts as a change.
     */
    private var activeTab: ShortcutPlacement? = null

    /**
     * Registration comes first so that store events fired after construction reach handleEvent;
     * bundle shortcuts are loaded only when the discover store has none.
     */
    init {
        flux.register(this)
        updateActiveTab()
        refreshBundles()
        if (discoverStore.shortcuts.isNullOrEmpty()) {
            appConfigActor.loadBundleShortcuts()
        }
    }

    private fun updateActiveTab() {
        val isHomeOrExplore = appNavigationStore.getCurrentStateItem().state == AppState.FreeRoam
                || appNavigationStore.getCurrentStateItem().state == AppState.ExploreFeed
        homeOrExplore.postValue(isHomeOrExplore)
        // FreeRoam and ExploreFeed both map to HOME, SearchState maps to SEARCH, and every other
        // state clears the tab.
        val currentActiveTab = when {
            isHomeOrExplore -> ShortcutPlacement.HOME

            appNavigationStore.getCurrentStateItem().state == AppState.SearchState -> ShortcutPlacement.SEARCH
            else -> null
        }
        // Moving to null never counts as a change, but it resets activeTab; for example HOME, then
        // an unrelated state, then HOME again runs the eligibility check twice.
        val tabChanged = currentActiveTab != null && currentActiveTab != activeTab
        activeTab = currentActiveTab
        if (tabChanged) {
            askActor.ensureEligibilityChecked()
        }
    }

    /**
     * Discover shortcuts that are null are treated as an empty list; the builder always receives
     * HOME as the placement.
     */
    private fun refreshBundles() {
        bundleItems.postValue(
            BundleShortcutItemsBuilder.buildItems(
                discoverStore.shortcuts.orEmpty(),
                savedPlacesStore.shortcuts,
                askStore.askState.isAvailable,
                placement = ShortcutPlacement.HOME,
            )
        )
    }


    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
        disposables.dispose()
    }

    fun getRoutingPoint(): LiveData<RoutingPointEntity> {
        return routingPoint
    }

    fun getBundleItems(): LiveData<List<ShortcutItem>> {
        // Each call wraps the source in a new LiveData that skips a list equal to the one it last
        // emitted, so observers should keep the returned instance.
        return bundleItems.distinctUntilChanged()
    }

    fun getHomeOrExplore(): LiveData<Boolean> {
        return homeOrExplore
    }

    /**
     * An action of 0 logs a breadcrumb and 1 logs an event object; any other value does nothing.
     */
    fun setRoutingMode(action: Int, source: BundleSource) {
        when (action) {
            0 -> mapAndroidAnalyticsManager.logBreadcrumb(
                source
            )

            1 -> mapAndroidAnalyticsManager.logEventObject(
                source
            )
        }
    }

    fun openBundleShortcut(
        bundleShortcutNormalItem: ShortcutNormalItem,
        latLngBounds: LatLngBounds,
        source: BundleSource,
        newSearchSession: Boolean = false,
    ) {
        // The steps run in a fixed order: an optional new search session, analytics, the bundle
        // request tagged with BundleRow as its origin, and finally a history entry for the
        // shortcut entity.
        if (newSearchSession) {
            searchActor.generateNewSearchSession()
        }
        // Log
        mapAndroidAnalyticsManager.logTagObject(bundleShortcutNormalItem.getDisplayName(), source)
        val bundleShortcut = bundleShortcutNormalItem.bundleShortcutEntity
        bundleShortcutHelper.requestBundle(
            bundleShortcut.slug,
            bundleShortcut.displayName,
            BundleTriggerOrigin.BundleRow,
            latLngBounds
        )
        historyHelper.addBundleShortcut(bundleShortcut)
    }

    fun searchHere(source: BundleSource) {
        mapAndroidAnalyticsManager.logTripObject(source)

        // Without a camera position, both the center and the zoom are passed as null.
        val askCenter = cameraStore.cameraPosition?.let {
            LatLngEntity(it.latitude, it.longitude)
        }
        genericWebViewActor.openAsk(
            locationStore.location,
            askCenter,
            cameraStore.cameraPosition?.zoom,
            stringMapper.getString(StringResources.ask_title)
        )
    }

    /**
     * Location type 0 and type 1 are each logged under their own analytics call; any other type
     * throws IllegalStateException before a routing point is posted.
     */
    fun onFavoriteClicked(shortcutFavItem: ShortcutFavoriteItem, source: BundleSource) {
        when (shortcutFavItem.getLocationType()) {
            0 -> mapAndroidAnalyticsManager.logCouponPlace(
                shortcutFavItem.getLocationName(),
                Shortcut.BundleShortcut(source),
                shortcutFavItem.toLatLng(),
            )
            1 -> mapAndroidAnalyticsManager.logStoryPlace(
                shortcutFavItem.getLocationName(),
                Shortcut.BundleShortcut(source),
                shortcutFavItem.toLatLng(),
            )
            else -> error("We don't support this favorite kind yet: ${shortcutFavItem.getLocationType()}")
        }
        // posted to a SingleLiveEvent rather than held as state like the other LiveData fields.
        routingPoint.postValue(shortcutFavItem.toRoutingPoint())
    }


    /**
     * Passes along the discover store's current bounding box and the configured minimum zoom,
     * which is null while no app config is loaded.
     */
    fun fetchDynamicBundles(viewBounds: LatLngBounds, zoom: Double, cameraTarget: LatLng) {
        discoverActor.fetchBundleShortcuts(
            viewBounds.toBoundingBox(),
            zoom,
            cameraTarget.latLngToEntity(),
            locationStore.location,
            discoverStore.boundingBox,
            disposables,
            appConfigStore.appConfig?.dynamicBundlesRequestMinZoom
        )
    }

    fun onBundleItemClicked(bundleItem: SearchBundleItem) {
        when (val shortcutItem = bundleItem.shortcutItem) {
            is ShortcutNormalItem -> {
                // A click that arrives before the camera bounds are known throws
                // IllegalStateException.
                val bounds = cameraStore.bounds ?: error("Required value was null.")
                openBundleShortcut(shortcutItem, bounds, BundleSource.SearchBundleSource)
            }
            // ShortcutShowMoreItem is an object matched by equality; every other item kind is
            // ignored.
            ShortcutShowMoreItem -> {
                openAsk(BundleSource.SearchBundleSource)
            }
            else -> Unit
        }
    }

    /**
     * Unlike searchHere, this opens the POI categories through the discover actor rather than the
     * ask web view.
     */
    fun openAsk(source: BundleSource) {
        mapAndroidAnalyticsManager.logFeedbackObject(source)
        discoverActor.openPoiCategories()

    }

    // Dispatches on the changed store's id, then on that store's event type
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            20 -> {
                updateActiveTab()
            }
            100 -> if (storeChangeEvent.second == 1010) {
                refreshBundles()
            }
            // These event types run the same eligibility check that updateActiveTab runs on a tab
            // change.
            2150 -> if (storeChangeEvent.second == 2 || storeChangeEvent.second == 3) {
                askActor.ensureEligibilityChecked()
            }
            4400 -> if (storeChangeEvent.second == 1 || storeChangeEvent.second == 0) {
                refreshBundles()
            }
            9300 -> {
                refreshBundles()
            }
        }
    }
}
