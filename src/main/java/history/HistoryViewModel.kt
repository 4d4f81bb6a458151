/*
 * Backs the history screen. It registers with the app component as an event handler, asks the
 * presenter to refresh history, and republishes the helper's items through LiveData when a
 * matching store event arrives. Point, POI, bundle, explorable and geometry clicks go to a
 * HistorySearchBehavior built over the injected collaborators, and five click handlers also record
 * the clicked item through addHistoryItem. The component registration is released in onCleared,
 * and the disposable set is disposed there.
 */
package history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.domain.PoiActor
import app.explore.ExploreListingsViewModel
import app.history.behavior.BehaviorContract
import app.history.behavior.HistoryPlaceBehavior
import app.history2.HistoryPlaceManager
import app.history2.RoutingRequester
import app.navigation.search.BundleRequester
import app.navigation2.NavigationStateActions
import app.res.AppComponent
import app.routing.SavedPlacesViewModel
import app.search.action.SearchActor
import app.store.CameraState
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.SearchState
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import io.reactivex.disposables.CompositeDisposable
import historyitems.GeomItem
import historyitems.HistoryBundleItem
import historyitems.HistoryExplorableItem
import historyitems.HistoryLabelItem
import historyitems.HistoryPoiItem
import historyitems.HistoryPointItem
import historyitems.SearchResultItem
import fenviren.HistoryPlacesPresenter
import ir.obredex.domain.entity.history.HistoryPlaceEntity
import javax.inject.Inject

class HistoryViewModel @Inject constructor(
    private val flux: AppComponent,
    private val historyActor: HistoryPlacesPresenter,
    private val historyHelper: HistoryPlaceManager,
    private val cameraStore: CameraState,
    private val bundleShortcutHelper: BundleRequester,
    private val searchStore: SearchState,
    private val searchActor: SearchActor,
    private val poiActor: PoiActor,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val navigationStateActor: NavigationStateActions,
    private val locationStore: NavigationLocationSource,
    private val exploreListingsActor: ExploreListingsViewModel,
    private val routingHelper: RoutingRequester,
    private val savedPlacesActionCreator: SavedPlacesViewModel
) : ViewModel(), MapEventHandler, HistoryListener, VisibleBoundsProvider {
  /**
   * Exposes the constructor's collaborators through BehaviorContract getters, so the behavior
   * works with the same instances this view model holds.
   */
  private val historyActions =
      object : BehaviorContract {
        override val favoritesStore: SavedPlacesViewModel
          get() = savedPlacesActionCreator
        override val locationProvider: NavigationLocationSource
          get() = locationStore
        override val routingController: RoutingRequester
          get() = routingHelper
        override val explorableController: SearchActor
          get() = searchActor
        override val bundleNavigator: BundleRequester
          get() = bundleShortcutHelper
        override val searchQueryProvider: SearchState
          get() = searchStore
        override val searchController: HistoryPlacesPresenter
          get() = historyActor
        override val mapState: NavigationRepositories
          get() = mapAndroidAnalyticsManager
        override val historyNavigator: NavigationStateActions
          get() = navigationStateActor
        override val poiInteractor: PoiActor
          get() = poiActor
      }
  /**
   * Every point, POI, bundle, explorable and geometry click is routed through this behavior.
   */
  private var listState: HistoryPlaceBehavior = HistoryPlaceBehavior.HistorySearchBehavior(
    historyActions
  )

  //region Variables
  private val historyItems = MutableLiveData<List<SearchResultItem>>()
  private val disposables = CompositeDisposable()

  //endregion

  //region Init

  init {
    // Paired with unregister in onCleared; from this point handleEvent can be called.
    flux.register(this)
    historyActor.refreshHistory()
  }

  //endregion

  override val visibleBounds: LatLngBounds
    get() = cameraStore.bounds!!

  //region Public Methods
  fun historyItemsLiveData(): LiveData<List<SearchResultItem>> {
    // distinctUntilChanged suppresses a posted list that equals the previous one, so re-posting
    // unchanged history does not resubmit it to the adapter. Each call returns a new wrapper
    // LiveData.
    return historyItems.distinctUntilChanged()
  }


  //endregion

  //region override methods
  override fun onCleared() {
    // Unregistering first stops further handleEvent calls from posting into a cleared view model.
    flux.unregister(this)
    disposables.dispose()
    super.onCleared()
  }
  //endregion

  //region HistoryListener Methods
  override fun onHistoryPointClick(historyPointItem: HistoryPointItem) {
    listState.onHistoryPointClicked(historyPointItem)
  }
  //endregion

  //region MapEventHandler Methods
  override fun handleEvent(storeChangeEvent: IntPair) {
    // Only the exact pair (4700, 1) refreshes the list; (4700, 2) or (4701, 1) are ignored.
    // postValue delivers the update on the main thread from any caller thread, and quick
    // successive posts may collapse to the last value.
    if (storeChangeEvent.first == 4700 && storeChangeEvent.second == 1)
      historyItems.postValue(historyHelper.getHistoryItems())
  }
  //endregion

  //region HistoryListener Methods
  override fun onPlaceClick(entity: HistoryPlaceEntity) {
    // Only logs the place: neither listState nor the history helper is involved.
    mapAndroidAnalyticsManager.logTripPlace(entity)
  }

  override fun onPoiClick(historyPoiItem: HistoryPoiItem) {
    // The behavior acts on the unwrapped poi, while the whole item is what gets recorded.
    listState.onPoiClicked(historyPoiItem.poi)
    historyHelper.addHistoryItem(historyPoiItem)
  }

  override fun onQueryTermClick(historyQueryTermItem: HistoryLabelItem) {
    // openSearch runs before onNewText, so the term is fed into a search that is already open;
    // this path bypasses listState.
    searchActor.openSearch()
    searchActor.onNewText(historyQueryTermItem.entity.term)
    historyHelper.addHistoryItem(historyQueryTermItem)
  }

  override fun onClearHistory() {
    HistoryUnsupportedOps.throwUnsupported(this)
  }

  override fun onBundleClick(historyBundleItem: HistoryBundleItem, latLngBounds: LatLngBounds) {
    // The clicked bounds go straight to the behavior; visibleBounds from the camera store is not
    // consulted here.
    listState.onBundleClicked(historyBundleItem.bundle, latLngBounds)
    historyHelper.addHistoryItem(historyBundleItem)
  }

  override fun onExplorableClick(explorableItem: HistoryExplorableItem) {
    listState.onExplorableClicked(explorableItem.explorable)
    historyHelper.addHistoryItem(explorableItem)
  }

  override fun onGeometryClick(historyGeometryItem: GeomItem) {
    listState.onGeometryClicked(historyGeometryItem.geometry)
    historyHelper.addHistoryItem(historyGeometryItem)

  }

  override fun onPlaceLongClick(entity: HistoryPlaceEntity) {
    // A long press removes the entity through the presenter and does not change historyItems
    // directly.
    historyActor.deletePlace(entity)
  }
  //endregion

}
