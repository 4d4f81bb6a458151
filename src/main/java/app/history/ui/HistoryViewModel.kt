/*
 * Backs the history screen and handles taps on its rows. On creation it registers with the
 * dispatcher and asks the history actor to load history. When a matching store change event
 * arrives, it reads the list from the history helper into LiveData that the fragment observes. Row
 * taps go either to a HistoryPresenter or straight to the search actor, analytics manager or
 * history actor, and most also record the tapped item with addToHistory. Clearing the view model
 * unregisters it and disposes the shared subscriptions.
 */
package app.history.ui

import app.data.repository.NavigationRepositories
import analytics.ResultHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import app.history.item.ExplorableItem
import app.history.item.HistoryBundleItem
import app.history.item.HistoryGeometryItem
import app.history.item.HistoryItem
import app.history.item.HistoryPoiItem
import app.history.item.HistoryPointItem
import app.history.item.HistoryQueryTermItem
import app.history.presenter.HistoryDependencies
import app.history.presenter.HistoryPresenter
import app.resource.Dispatcher
import app.savedplaces.SavedPlacesActionCreator
import app.store.CameraStore
import app.store.NavigationLocationSource
import app.store.SearchContract
import app.store.StoreChangeEvent
import app.viewmodel.SearchActionCreator
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import discover.search.BundleShortcutHelper
import explore.ExploreListingsActor
import history.HistoryActor
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import poi.action.PoiActor
import routing.NavigationStateActionCreator
import ui.HistoryHelper
import ui.RoutingHelper

class HistoryViewModel(
    private val flux: Dispatcher,
    private val historyActor: HistoryActor,
    private val historyHelper: HistoryHelper,
    private val cameraStore: CameraStore,
    private val bundleShortcutHelper: BundleShortcutHelper,
    private val searchStore: SearchContract,
    private val searchActor: SearchActionCreator,
    private val poiActor: PoiActor,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val navigationStateActor: NavigationStateActionCreator,
    private val locationStore: NavigationLocationSource,
    private val exploreListingsActor: ExploreListingsActor,
    private val routingHelper: RoutingHelper,
    private val savedPlacesActionCreator: SavedPlacesActionCreator,
) : ViewModel(), ResultHandler, HistoryItemListener, BoundsProvider {
    private val historyLiveData = MutableLiveData<List<HistoryItem>>()
    private val disposables = CompositeDisposable()

    fun historyItems(): LiveData<List<HistoryItem>> {
        // distinctUntilChanged drops an emission equal to the previous list, so an unchanged
        // reload is not resubmitted; each call returns a new wrapper.
        return historyLiveData.distinctUntilChanged()
    }

    /**
     * Property initializers run in declaration order, so dependencies must be declared before
     * presenter, which is built from it.
     */
    private val dependencies: HistoryDependencies = createDependencies()

    private var presenter: HistoryPresenter = HistoryPresenter.Impl(dependencies)

    private fun createDependencies(): HistoryDependencies {
        // Each method returns a captured constructor parameter, so the presenter shares these
        // instances, including the disposables that onCleared disposes.
        return object : HistoryDependencies {
            override fun searchActor(): SearchActionCreator {
                return searchActor
            }

            override fun exploreActor(): ExploreListingsActor {
                return exploreListingsActor
            }

            override fun disposables(): CompositeDisposable {
                return disposables
            }

            override fun searchStore(): SearchContract {
                return searchStore
            }

            override fun poiActor(): PoiActor {
                return poiActor
            }

            override fun locationStore(): NavigationLocationSource {
                return locationStore
            }

            override fun navigationStateActor(): NavigationStateActionCreator {
                return navigationStateActor
            }

            override fun analyticsManager(): NavigationRepositories {
                return mapAndroidAnalyticsManager
            }

            override fun historyActor(): HistoryActor {
                return historyActor
            }

            override fun bundleShortcutHelper(): BundleShortcutHelper {
                return bundleShortcutHelper
            }

            override fun routingHelper(): RoutingHelper {
                return routingHelper
            }

            override fun savedPlacesActionCreator(): SavedPlacesActionCreator {
                return savedPlacesActionCreator
            }
        }
    }

    init {
        // This init block runs after the properties above it, so presenter exists before any event
        // arrives; registration precedes loadHistory so this object is already listening.
        flux.register(this)
        historyActor.loadHistory()
    }

    override fun getVisibleBounds(): LatLngBounds {
        // Throws NullPointerException whenever cameraStore.bounds is null.
        return cameraStore.bounds!!
    }

    override fun onResultReceived(storeChangeEvent: StoreChangeEvent) {
        // Event type 4700 with code 1 means the history list has to be reloaded
        if (storeChangeEvent.type == 4700) {
            if (storeChangeEvent.code == 1) {
                historyLiveData.setValue(historyHelper.getHistory())
                return
            }
        }
    }

    override fun onPlaceSelected(item: HistoryPlaceEntity) {
        mapAndroidAnalyticsManager.logPlaceSelected(item)
    }

    override fun onQueryTermSelected(item: HistoryQueryTermItem) {
        // The old query is cleared before the new search runs, and then the term is recorded in
        // history.
        searchActor.clearQuery()
        searchActor.search(item.query)
        historyHelper.addToHistory(item)
    }

    override fun onPointSelected(item: HistoryPointItem) {
        // Points are presented but not added to history, unlike bundles, geometries, POIs and
        // explorables.
        presenter.presentPoint(item)
    }

    override fun onNotSupported() {
        // Always throws NotImplementedError, so a row that reaches this crashes unless the caller
        // catches it.
        throwUnsupported()
    }

    override fun onBundleSelected(item: HistoryBundleItem, bounds: LatLngBounds) {
        presenter.presentBundle(item.bundle, bounds)
        historyHelper.addToHistory(item)
    }

    override fun onGeometrySelected(item: HistoryGeometryItem) {
        presenter.presentGeometry(item.geometry)
        historyHelper.addToHistory(item)
    }

    override fun onPoiSelected(item: HistoryPoiItem) {
        presenter.presentPoi(item.poi)
        historyHelper.addToHistory(item)
    }

    override fun onExplorableSelected(item: ExplorableItem) {
        presenter.presentExplorable(item.explorable)
        historyHelper.addToHistory(item)
    }

    override fun onPlaceOpened(item: HistoryPlaceEntity) {
        // Opening a place goes straight to the history actor and is not recorded with addToHistory
        // here.
        historyActor.openPlace(item)
    }

    override fun onCleared() {
        // Unregistering first stops new events before the subscriptions shared with the presenter
        // are disposed.
        flux.unregister(this)
        disposables.dispose()
        super.onCleared()
    }
}
