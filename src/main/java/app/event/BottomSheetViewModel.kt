/*
 * Keeps a bottom sheet's resting state, panel type, visibility, drag offset and map scrolling in
 * step with the app's navigation state, route status and point-of-interest events, which reach it
 * through handleEvent after the view model registers itself with flux. updateSheetState maps the
 * current navigation item to a panel type and sheet state, and stores in pendingState the item the
 * sheet is showing, and that item decides bottomSheetVisible. The view reports sheet callbacks to
 * onSheetStateChanged, which records each resting state per AppState for later restoring and turns
 * a user-driven hide into a back or swipe-dismiss action. isBottomSheetActive answers a back press
 * by stepping the sheet down or navigating back, and onCleared unregisters from flux.
 */
package app.event

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.location3.AppNavigationActions
import app.history2.BaseViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.geo.StringResolver
import app.livedata.SingleLiveEvent
import app.history4.AppStateItem
import app.history4.AppStateSource
import app.history4.getEffectiveState
import app.reports.CrashLogger
import app.res.AppComponent
import app.store.IntPair
import app.store.ReviewStateProvider
import app.store.RoutingDataSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity
import ir.obredex.domain.store.appnavigation.AppState

class BottomSheetViewModel(
    stringMapper: StringResolver,
    private val appNavigationStore: AppStateSource,
    private val appNavigationActionCreator: AppNavigationActions,
    private val flux: AppComponent,
    private val exploreListingStore: ReviewStateProvider,
    private val navigationRouteStore: RoutingDataSource,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
) : BaseViewModel(stringMapper), MapEventHandler {
  /**
   * The navigation item the sheet is showing; null means there is nothing to show, so
   * bottomSheetVisible becomes false and isBottomSheetActive returns false.
   */
  private var pendingState: AppStateItem? = null

  enum class PanelType {
    DEFAULT,
    EXPLORE_FEED,
    POI,
    PT_ROUTE_DETAIL,
    WALK_PREVIEW,
  }

  /**
   * The last resting state per AppState, written only by onSheetStateChanged with EXPANDED,
   * COLLAPSED or HALF_EXPANDED, and read back for ExploreFeed and ExploreRegionCityListings only
   * while a pending navigation item exists.
   */
  private val savedSheetStates: MutableMap<AppState, Int> = mutableMapOf()

  /**
   * Starts HIDDEN and is written both by the navigation mapping and by the view's own callbacks,
   * so the view can observe it to move the sheet and then report the result back.
   */
  private val _sheetState: MutableLiveData<Int> = MutableLiveData(BottomSheetBehavior.STATE_HIDDEN)
  val sheetState: LiveData<Int>
    get() = _sheetState

  private val _bottomSheetVisible: MutableLiveData<Boolean> = MutableLiveData(false)
  val bottomSheetVisible: LiveData<Boolean>
    get() = _bottomSheetVisible

  /**
   * Carries the raw callback state once per emission, including a HALF_EXPANDED that _sheetState
   * replaced with COLLAPSED.
   */
  private val _sheetStateEvents: SingleLiveEvent<Int> = SingleLiveEvent()
  val sheetStateEvents: LiveData<Int>
    get() = _sheetStateEvents

  private val _sheetOffset: MutableLiveData<Float> = MutableLiveData()
  val sheetOffset: LiveData<Float>
    get() = _sheetOffset

  private val _mapScrollEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
  val mapScrollEnabled: LiveData<Boolean>
    get() = _mapScrollEnabled

  private val _panelType: MutableLiveData<PanelType> = MutableLiveData()
  val panelType: LiveData<PanelType>
    get() = _panelType

  /**
   * Registers before replaying a non-1002 app state event, so the first sheet state matches the
   * current navigation item.
   */
  init {
    flux.register(this)
    onAppStateEvent(0)
  }

  /**
   * Hides first when the pending item owned the sheet and the current one does not, then picks a
   * panel and state. For example, with current ExploreFeed, a saved COLLAPSED and a pending item,
   * the sheet collapses; with no pending item it opens half-expanded.
   */
  private fun updateSheetState(currentItem: AppStateItem, pendingItem: AppStateItem?) {
    var hasPending = false
    if (pendingItem != null && isBottomSheetState(pendingItem) && !isBottomSheetState(currentItem)
    ) {
      _sheetState.value = BottomSheetBehavior.STATE_HIDDEN
      pendingState = null
    }
    hasPending = appNavigationStore.getPendingStateItem() != null
    when (currentItem.getEffectiveState()) {
      AppState.PoiBottomSheetPreview -> {
        // A POI sheet already resting collapsed or half-expanded is left where the user put it,
        // and pendingState is not reassigned here.
        if (_panelType.value == PanelType.POI &&
          (_sheetState.value == BottomSheetBehavior.STATE_COLLAPSED ||
            _sheetState.value == BottomSheetBehavior.STATE_HALF_EXPANDED)
        ) {
          return
        } else {
          _panelType.value = PanelType.POI
          _sheetState.value = BottomSheetBehavior.STATE_HALF_EXPANDED
          pendingState = currentItem
          return
        }
      }
      AppState.PoiBottomSheetDetails -> {
        if (_panelType.value == PanelType.POI && _sheetState.value == BottomSheetBehavior.STATE_EXPANDED) {
          return
        } else {
          _panelType.value = PanelType.POI
          _sheetState.value = BottomSheetBehavior.STATE_EXPANDED
          pendingState = currentItem
          return
        }
      }
      AppState.ExploreFeed -> {
        _panelType.value = PanelType.EXPLORE_FEED
        if (savedSheetStates.containsKey(AppState.ExploreFeed) && hasPending) {
          // restore the state the feed sheet was last left in
          when (savedSheetStates[AppState.ExploreFeed]) {
            BottomSheetBehavior.STATE_EXPANDED -> _sheetState.value = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.STATE_COLLAPSED -> _sheetState.value = BottomSheetBehavior.STATE_COLLAPSED
            BottomSheetBehavior.STATE_HALF_EXPANDED -> _sheetState.value = BottomSheetBehavior.STATE_HALF_EXPANDED
          }
        } else {
          _sheetState.value = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
        pendingState = currentItem
        return
      }
      AppState.ExploreRegionCityListings -> {
        _panelType.value = PanelType.DEFAULT

        // For this panel a saved HALF_EXPANDED also comes back as COLLAPSED, since only EXPANDED
        // is kept.
        _sheetState.value =
          if (savedSheetStates.containsKey(AppState.ExploreRegionCityListings) && hasPending) {
            when (savedSheetStates[AppState.ExploreRegionCityListings]) {
              BottomSheetBehavior.STATE_EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
              else -> BottomSheetBehavior.STATE_COLLAPSED
            }
          } else {
            BottomSheetBehavior.STATE_COLLAPSED
          }
        pendingState = currentItem
        return
      }
      AppState.NavigationPtDetails -> {
        _panelType.value = PanelType.PT_ROUTE_DETAIL
        _sheetState.value = BottomSheetBehavior.STATE_HALF_EXPANDED
        pendingState = currentItem
        return
      }
      AppState.NavigationWalkPreview -> {
        _panelType.value = PanelType.WALK_PREVIEW
        _sheetState.value = BottomSheetBehavior.STATE_COLLAPSED
        pendingState = currentItem
        return
      }
      // The selected point's sheet opens fully and takes its own hiding for going back, so no
      // item is held here.
      AppState.PinSelected, AppState.DiscoverGeometryResult -> {
        _sheetState.value = BottomSheetBehavior.STATE_EXPANDED
        pendingState = null
        return
      }

      else -> {
        _sheetState.value = BottomSheetBehavior.STATE_HIDDEN
        pendingState = null
      }
    }
  }

  /**
   * PinSelected and DiscoverGeometryResult are not listed, so leaving them never triggers the hide
   * in updateSheetState or clearSheetIfDismissed.
   */
  private fun isBottomSheetState(item: AppStateItem): Boolean {
    return when (item.getEffectiveState()) {
      AppState.PoiBottomSheetPreview,
      AppState.PoiBottomSheetDetails,
      AppState.ExploreFeed,
      AppState.ExploreRegionCityListings,
      AppState.NavigationPtDetails,
      AppState.NavigationWalkPreview -> true
      else -> false
    }
  }

  /**
   * Runs the same dismissal check that opens updateSheetState, reading both items from the store.
   */
  private fun clearSheetIfDismissed() {
    val pendingItem = appNavigationStore.getPendingStateItem()
    val currentItem = appNavigationStore.getCurrentStateItem()

    if (pendingItem != null && isBottomSheetState(pendingItem) && !isBottomSheetState(currentItem)) {
      _sheetState.value = BottomSheetBehavior.STATE_HIDDEN
      pendingState = null
    }
  }

  /**
   * Code 1002 only runs the dismissal check; any other code reruns the full mapping, unless the
   * raw current state is PoiBottomSheetPreview, which is left to POI code 47.
   */
  private fun onAppStateEvent(code: Int) {
    if (code == 1002) {
      clearSheetIfDismissed()
      _bottomSheetVisible.value =
        if (pendingState != null) {
          true
        } else {
          false
        }
    } else {
      if (appNavigationStore.getCurrentStateItem().state != AppState.PoiBottomSheetPreview) {
        updateSheetState(appNavigationStore.getCurrentStateItem(), appNavigationStore.getPendingStateItem())
        _bottomSheetVisible.value =
          if (pendingState != null) {
            true
          } else {
            false
          }
      }
    }
  }

  private fun onRouteEvent(code: Int) {
    // only these route store actions can change the route status
    when (code) {
      6,
      14,
      22,
      24,
      27 -> {
        onRouteStatusChanged(
          navigationRouteStore.routeStatus,
        )
      }
    }
  }

  /**
   * Statuses 0, 1 and 3 hide the sheet without touching map scrolling; 2 and 6 turn map scrolling
   * off; any other status turns it back on.
   */
  private fun onRouteStatusChanged(status: Int) {
    when (status) {
      0,
      1,
      3 -> {
        _sheetState.value = BottomSheetBehavior.STATE_HIDDEN
        pendingState = null
      }
      2 -> {
        _mapScrollEnabled.value = false
      }
      6 -> {
        _mapScrollEnabled.value = false
      }
      else -> {
        _mapScrollEnabled.value = true
      }
    }
  }

  /**
   * Code 1 lifts a collapsed POI sheet to half-expanded; code 47 reruns the mapping, which also
   * covers the preview state that onAppStateEvent skips.
   */
  private fun onPoiEvent(code: Int) {
    when (code) {
      1 ->
          if (_panelType.value == PanelType.POI && _sheetState.value == BottomSheetBehavior.STATE_COLLAPSED) {
            _sheetState.value = BottomSheetBehavior.STATE_HALF_EXPANDED
          }
      47 -> {
        updateSheetState(appNavigationStore.getCurrentStateItem(), appNavigationStore.getPendingStateItem())
        _bottomSheetVisible.value =
          if (pendingState == null) {
            false
          } else {
            true
          }
      }
    }
  }

  /**
   * Picks the log call from the raw state of pendingState and the state the sheet just reached;
   * only ExploreFeed and ExploreRegionCityListings log anything.
   */
  private fun trackSheetAnalytics(newState: Int) {
    if (pendingState != null) {
      when (pendingState!!.state) {
        AppState.ExploreFeed -> {
          when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> mapAndroidAnalyticsManager.logLocationPaused()
            BottomSheetBehavior.STATE_COLLAPSED -> mapAndroidAnalyticsManager.logGestureEnd()
            BottomSheetBehavior.STATE_HALF_EXPANDED -> mapAndroidAnalyticsManager.logTabClosed()
          }
        }
        AppState.ExploreRegionCityListings -> {
          when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
              val exploreRegionListingRequestEntity: ExploreRegionListingRequestEntity =
                exploreListingStore.pendingState?.request as ExploreRegionListingRequestEntity
              val zone = exploreRegionListingRequestEntity.title
              mapAndroidAnalyticsManager.logRouteStep(zone)
            }
          }
        }
        else -> {}
      }
    }
  }

  override fun onCleared() {
    super.onCleared()
    flux.unregister(this)
  }

  fun halfExpand() {
    _sheetState.value = BottomSheetBehavior.STATE_HALF_EXPANDED
  }

  /**
   * Skips the write when already expanded, so observers get no repeated emission.
   */
  fun expand() {
    if (sheetState.value != BottomSheetBehavior.STATE_EXPANDED) {
      _sheetState.value = BottomSheetBehavior.STATE_EXPANDED
    }
  }

  /**
   * Returns whether the sheet took the back press. An expanded non-POI sheet collapses, while an
   * expanded POI sheet returns false. A half-expanded or collapsed sheet navigates back once, or
   * twice from ExploreFeed, and a hidden sheet with an item still pending is reported and
   * navigated back.
   */
  fun isBottomSheetActive(): Boolean {
    if (pendingState == null) {
      return false
    } else {
      if (_sheetState.value == BottomSheetBehavior.STATE_EXPANDED) {
        if (_panelType.value == PanelType.POI) {
          return false
        }
        _sheetState.value = BottomSheetBehavior.STATE_COLLAPSED
      } else if (_sheetState.value == BottomSheetBehavior.STATE_HALF_EXPANDED ||
        _sheetState.value == BottomSheetBehavior.STATE_COLLAPSED
      ) {
        if (appNavigationStore.getCurrentStateItem().state == AppState.ExploreFeed) {
          appNavigationActionCreator.backPressed()
        }
        appNavigationActionCreator.backPressed()
      } else if (_sheetState.value == BottomSheetBehavior.STATE_HIDDEN) {
        CrashLogger.instance.report(
          IllegalStateException(
            "Bottom sheet is hidden but state is a bottomSheet related state",
          ),
        )
        appNavigationActionCreator.backPressed()
      }
    }
    return true
  }

  /**
   * Only POI and explore feed panels publish drag offsets.
   */
  fun updateSheetOffset(offset: Float) {
    if (_panelType.value == PanelType.POI || _panelType.value == PanelType.EXPLORE_FEED) {
      _sheetOffset.value = offset
    }
  }

  fun onSheetStateChanged(view: View, newState: Int) {
    // Whether the sheet was being dragged or settling, as reported here. A programmatic hide
    // (MainBottomSheetController.hideSheet) reports no settling, so its late end is told apart.
    val wasMoving = _sheetState.value == BottomSheetBehavior.STATE_DRAGGING ||
      _sheetState.value == BottomSheetBehavior.STATE_SETTLING
    // Resting states are saved under the raw current state, so restoring in updateSheetState looks
    // them up by that key.
    when (newState) {
      BottomSheetBehavior.STATE_EXPANDED -> {
        savedSheetStates[appNavigationStore.getCurrentStateItem().state] =
          BottomSheetBehavior.STATE_EXPANDED
        _sheetState.value = BottomSheetBehavior.STATE_EXPANDED
      }
      BottomSheetBehavior.STATE_COLLAPSED -> {
        savedSheetStates[appNavigationStore.getCurrentStateItem().state] =
          BottomSheetBehavior.STATE_COLLAPSED
        _sheetState.value = BottomSheetBehavior.STATE_COLLAPSED
      }
      // HALF_EXPANDED is kept only for these three panels; others are forced to COLLAPSED.
      BottomSheetBehavior.STATE_HALF_EXPANDED -> {
        if (_panelType.value == PanelType.EXPLORE_FEED ||
          _panelType.value == PanelType.PT_ROUTE_DETAIL ||
          _panelType.value == PanelType.POI
        ) {
          savedSheetStates[appNavigationStore.getCurrentStateItem().state] = newState
          _sheetState.value = newState
        } else {
          // HALF_EXPANDED is not expected for this panel type: collapse and report it
          savedSheetStates[appNavigationStore.getCurrentStateItem().state] =
            BottomSheetBehavior.STATE_COLLAPSED
          _sheetState.value = BottomSheetBehavior.STATE_COLLAPSED
          CrashLogger.instance.report(
            IllegalStateException(
              _panelType.value.toString() + " type should not have STATE_HALF_EXPANDED",
            ),
          )
        }
      }
      else -> _sheetState.value = newState
    }

    // Dragging, settling and hidden states were stored unsaved just above, which lets the next
    // callback compute wasMoving from them.
    _sheetStateEvents.value = newState

    // A sheet hidden while it still shows an item (pendingState non-null) counts as a user
    // dismissal and navigates back. This is skipped in FreeRoam or after pendingState was already
    // cleared, and when the hide ends an earlier programmatic one that landed after another state
    // was asked for.
    if (newState == BottomSheetBehavior.STATE_HIDDEN && wasMoving &&
      appNavigationStore.getCurrentStateItem().state != AppState.FreeRoam &&
      pendingState != null
    ) {
      // Dropping an expanded feed entry makes a later return to the feed open half-expanded
      // instead of fully expanded.
      if (panelType.value == PanelType.POI) {
        if (savedSheetStates[AppState.ExploreFeed] == BottomSheetBehavior.STATE_EXPANDED) {
          savedSheetStates.remove(AppState.ExploreFeed)
        }
        appNavigationActionCreator.poiSwipeDismissed()
      } else {
        appNavigationActionCreator.backPressed()
      }
    }

    // Runs after any navigation action above, using pendingState as it stands at that point.
    trackSheetAnalytics(newState)
  }

  override fun handleEvent(event: IntPair) {
    // event.first selects the source store, event.second is its action code
    when (event.first) {
      // Event sources other than 20, 200 and 2000 are ignored.
      20 -> onAppStateEvent(event.second)
      200 -> onRouteEvent(event.second)
      2000 -> onPoiEvent(event.second)
    }
  }
}
