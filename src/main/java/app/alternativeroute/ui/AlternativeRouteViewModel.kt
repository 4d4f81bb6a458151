/*
 * Holds the alternative-routes screen state and turns component events and user actions into it.
 * On creation it registers with the AppComponent, so handleEvent receives IntPair events, and
 * starts a route load. Category 7500 events carry alternative-route store updates that become
 * Loading, Error, Listing or Map states. Some category 1500 events trigger a reload. User actions
 * switch between Listing and Map or end in FinishState. One CompositeDisposable holds the load
 * work: it is cleared on reload or exit and disposed in onCleared.
 */
package app.alternativeroute.ui

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.geo.StringResolver
import app.history2.BaseViewModel
import app.livedata.SingleLiveEvent
import app.navigation2.AlternativeRoutesActionCreator
import app.res.AppComponent
import app.res.StringResources
import app.store.IntPair
import app.store.ConfigState
import app.store.ExploreStateProvider
import app.store.NavigationLocationSource
import app.store.NavigationStateHolder2
import app.store.RoutingDataSource
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem

class AlternativeRouteViewModel(
  stringMapper: StringResolver,
  private val flux: AppComponent,
  private val navigationAlternativeRoutesStore: ExploreStateProvider,
  private val alternativeRouteActor: AlternativeRoutesActionCreator,
  private val locationStore: NavigationLocationSource,
  private val appConfigStore: ConfigState,
  private val navigationRouteStore: RoutingDataSource,
  private val analyticsManager: NavigationRepositories,
  private val navigationEventStore: NavigationStateHolder2,
) : BaseViewModel(stringMapper), MapEventHandler {

  /**
   * clear() cancels pending loads but leaves the container reusable; dispose() in onCleared makes
   * it unusable for good.
   */
  private val disposables = io.reactivex.disposables.CompositeDisposable()

  private val stateData = MutableLiveData<AlternativeRouteViewState>()

  val state: LiveData<AlternativeRouteViewState> = stateData

  private val errorEventData = SingleLiveEvent<String>()

  val error: LiveData<String> = errorEventData

  init {
    // Registration comes first so updates produced by the initial load already reach handleEvent.
    flux.register(this)
    loadRoutes()
  }

  override fun onCleared() {
    flux.unregister(this)
    disposables.dispose()
    super.onCleared()
  }

  fun selectIndex(index: Int) {
    alternativeRouteActor.selectItem(index)
  }

  fun loadRoutes() {
    // Cancels any earlier load so at most one load is tracked. Without a location2 fix, it reports
    // a GPS error and finishes instead of loading; the origin itself is read from location.
    disposables.clear()
    val location = locationStore.location2
    if (location == null) {
      errorEventData.value = stringMapper.getString(StringResources.lost_gps_error)
      stateData.value = AlternativeRouteViewState.FinishState
      return
    }
    // Bearing accuracy exists only on API 26+ when the fix has it. Otherwise this is null and
    // angle falls back to 90.0, while an accuracy of 12.5 gives an angle of 12.5.
    val courseOverGroundDegrees =
      if (Build.VERSION.SDK_INT >= 26 && location.hasBearingAccuracy()) {
        location.bearingAccuracyDegrees
      } else {
        null
      }
    alternativeRouteActor.loadRoutes(
      RoutingDataEntity.withVoiceConfig(
        originPoint = locationStore.location?.toRoutingPointEntity(),
        destinationPoint = navigationRouteStore.getDestination(),
        tolerance =
          if (location.hasBearing() && location.speed > 5f) {
            // Bearing is used only when present and speed exceeds 5 (Location speed is in m/s), so
            // a fix moving at 4 gives a null tolerance.
            location.bearing.toDouble()
          } else null,
        angle = courseOverGroundDegrees?.toDouble() ?: 90.0,
        voiceConfig = appConfigStore.voiceConfig,
        latestLocations = locationStore.latestPointsWithBearing,
        isAlternativesEnabled = true,
        currentWayId = navigationEventStore.state.navigationProgress?.routeProgress?.currentWayId(),
        ultimateDestinationPoint = navigationRouteStore.getCurrentLocationPoint(),
        stopNameToLatLng = navigationRouteStore.getRoutingData()?.stopNameToLatLng,
      ),
      disposables,
    )
  }

  fun onBackPressed(): Boolean {
    val state = stateData.value
    // From Map it returns to the listing with the same list and consumes the press. Otherwise it
    // stops loading and closes the page.
    return if (state is AlternativeRouteViewState.Map) {
      analyticsManager.onAlternativeRoutesListShown()
      stateData.value = state.toListingState()
      true
    } else {
      disposables.clear()
      alternativeRouteActor.closePage()
      false
    }
  }

  // Navigation events after which the alternatives are loaded again
  private fun refreshOnEvent(eventType: Int) {
    // Any of these four navigation event codes reloads the routes; all other codes are ignored.
    when (eventType) {
      -1248001253,
      -1191549396,
      -483969550,
      1371447097, -> loadRoutes()
    }
  }

  override fun handleEvent(storeChangeEvent: IntPair) {
    // The first value selects the handler and the second is that handler's subtype; other
    // categories are ignored.
    when (storeChangeEvent.first) {
      1500 -> refreshOnEvent(storeChangeEvent.second)
      7500 -> updateState(storeChangeEvent.second)
    }
  }

  fun collapseOrFinish() {
    val state = stateData.value
    // Same collapse as onBackPressed. In other states it sets FinishState, which makes the
    // fragment trigger a back press instead of calling closePage.
    if (state is AlternativeRouteViewState.Map) {
      analyticsManager.onAlternativeRoutesListShown()
      stateData.value = state.toListingState()
      return
    }
    stateData.value = AlternativeRouteViewState.FinishState
  }

  fun openMap() {
    val state = stateData.value
    // Only acts from the listing; in every other state the button does nothing.
    if (state is AlternativeRouteViewState.ListingState) {
      analyticsManager.onReady()
      stateData.value = state.toMapState()
      return
    }
  }

  fun onRouteItemClicked(item: RouteDetailsItem, index: Int) {
    // Logs the index, the current state name, the first tag type (or null), the route uuid and
    // whether it is the current route. Navigation starts only for a different route, and the
    // screen always finishes.
    analyticsManager.onIncidentReported(
      index,
      stateData.value?.stateName.toString(),
      item.route.tags()?.firstOrNull()?.type,
      item.route.uuid(),
      item.isSameAsCurrentRoute,
    )
    if (!item.isSameAsCurrentRoute) {
      alternativeRouteActor.startNavigation(item.route)
    }
    stateData.value = AlternativeRouteViewState.FinishState
  }

  fun selectItem(selectedItem: RouteDetailsItem, selectedIndex: Int) {
    // Tapping the already-selected route does not reissue a selection.
    if (selectedItem.selected) return
    selectIndex(selectedIndex)
  }

  // Updates of the alternative routes store: 1 loaded, 2 failed, 3 loading, 5 changed
  private fun updateState(updateSubType: Int) {
    // Subtypes other than these four leave the state unchanged.
    when (updateSubType) {
      1 -> {
        analyticsManager.onAlternativeRoutesListShown()
        stateData.value =
          AlternativeRouteViewState.ListingState(
            navigationAlternativeRoutesStore.state.routeDetailsList
          )
      }
      2 -> {
        stateData.value =
          AlternativeRouteViewState.ErrorState(
            stringMapper.errorMessage(navigationAlternativeRoutesStore.state.routingException)
          )
      }
      3 -> {
        stateData.value = AlternativeRouteViewState.LoadingState
      }
      5 -> {
        // A change rebuilds Map only while already in Map, so a selection change does not pull the
        // listing onto the map.
        if (stateData.value is AlternativeRouteViewState.Map) {
          stateData.value =
            AlternativeRouteViewState.Map(navigationAlternativeRoutesStore.state.routeDetailsList)
        }
      }
    }
  }
}
