/*
 * Holds the state behind the bottom options bar. It registers with the flux component on
 * construction and unregisters in onCleared. handleEvent routes events by the pair's first value
 * and ignores second values outside each handler's allowed set. Matching events rebuild
 * BottomOptionsState from the current app state, and one event kind also republishes the POI's
 * buttons and saved flag. Click methods called by BottomOptionsView set one-shot SingleLiveEvents,
 * while state, buttons and the saved flag are held in plain LiveData.
 */
package app.navigation3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.repository.AnalyticsTracker
import app.data.repository.MapEventHandler
import app.geo.StringResolver
import app.history2.BaseViewModel
import app.history4.AppStateSource
import app.livedata.SingleLiveEvent
import app.res.AppComponent
import app.store.IntPair
import app.store.PoiDetailsState
import app.store.ReviewStateProvider
import app.store.SavedPlacesStateHolder
import app.ui.util2.emitUnit
import ir.obredex.domain.entity.DynamicActionType
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.poi.Button

class BottomOptionsViewModel(
  stringMapper: StringResolver,
  private val flux: AppComponent,
  private val appNavigationStore: AppStateSource,
  private val poiStore: PoiDetailsState,
  private val exploreListingStore: ReviewStateProvider,
  private val savedPlacesStore: SavedPlacesStateHolder,
  private val analyticsManager: AnalyticsTracker,
) : BaseViewModel(stringMapper), MapEventHandler {

  /**
   * Buttons, navigation state and the saved flag keep their last value for new observers. The
   * SingleLiveEvent fields carry one-off clicks.
   */
  private val _buttons = MutableLiveData<List<Button>>()
  private val _navigationState = MutableLiveData<BottomOptionsState>()
  private val _targetLocation = SingleLiveEvent<LatLngEntity>()
  private val _callPhone = SingleLiveEvent<String>()
  private val _shareAction = SingleLiveEvent<Pair<String?, Boolean>>()
  private val _saveEvent = SingleLiveEvent<Unit>()
  private val _shareText = SingleLiveEvent<String>()
  private val _menuEvent = SingleLiveEvent<Unit>()

  private val _savedState = MutableLiveData<Boolean>()
  val savedState: LiveData<Boolean> get() = _savedState

  /**
   * Registering comes first, then an initial refresh, so navigationState has a value before any
   * observer attaches.
   */
  init {
    flux.register(this)
    init()
  }

  private fun init() {
    refreshState()
  }

  override fun onCleared() {
    super.onCleared()
    flux.unregister(this)
  }

  /**
   * These read-only views are declared after the init block. The backing fields above are already
   * initialized, so refreshState in init can write to them safely.
   */
  val navigationState: LiveData<BottomOptionsState> = _navigationState
  val buttons: LiveData<List<Button>> = _buttons
  val targetLocation: LiveData<LatLngEntity> = _targetLocation
  val callPhone: LiveData<String> = _callPhone
  val shareAction: LiveData<Pair<String?, Boolean>> = _shareAction
  val saveEvent: LiveData<Unit> = _saveEvent
  val shareText: LiveData<String> = _shareText
  val menuEvent: LiveData<Unit> = _menuEvent

  fun setCallPhone(phone: String?) {
    _callPhone.value = phone
  }

  fun setTargetLocation(targetLocation: LatLngEntity?) {
    _targetLocation.value = targetLocation
  }

  fun setShareText(shareText: String?) {
    _shareText.value = shareText
  }

  fun onNavigationOptionsSaveClicked() {
    _saveEvent.emitUnit()
  }

  fun onNavigationOptionsMenuClicked() {
    _menuEvent.emitUnit()
  }

  /**
   * Logs the click with the selected POI's id, or null if none is selected. It then emits the
   * action data paired with the web view flag.
   */
  fun onDynamicActionClicked(
    label: String,
    type: DynamicActionType,
    action: String?,
    isWebView: Boolean,
  ) {
    val selectedPoi = poiStore.poi
    analyticsManager.logVehicleSelected(selectedPoi?.id, label, type.name, action)
    _shareAction.value = action to isWebView
  }

  private fun onFluxEventTwenty(state: Int) {
    refreshState()
  }

  /**
   * Only second values 1 and 3 refresh. For example, 2 returns without any change.
   */
  private fun onFluxEventFourThousandFiveHundred(state: Int) {
    // Only these change types refresh the options
    if (state != 1 && state != 3) {
      return
    }
    refreshState()
  }

  /**
   * Six second values pass: 0, 1, 2, 8, 44 and 45. On a match, the state is refreshed, then the
   * buttons and saved flag are republished. The buttons become null when no POI is selected.
   */
  private fun onFluxEventTwoThousandButtons(additionalState: Int) {
    // Only these change types refresh the options
    if (additionalState != 0 && additionalState != 1 && additionalState != 2 &&
        additionalState != 8 && additionalState != 44 && additionalState != 45) {
      return
    }
    refreshState()
    _buttons.value = poiStore.poi?.buttons
    updateSavedState()
  }

  /**
   * With no selected POI, the saved flag keeps its previous value.
   */
  private fun updateSavedState() {
    poiStore.poi?.also { poi ->
      _savedState.value = savedPlacesStore.findSavedPlaceByName(poi.id) != null
    }
  }

  /**
   * Each refresh emits a new object holding the current app state and the two stores by reference.
   */
  private fun refreshState() {
    _navigationState.value = BottomOptionsState(appNavigationStore.getCurrentStateItem().state,
        poiStore,
        exploreListingStore)
  }

  /**
   * Events with any other first value are ignored.
   */
  override fun handleEvent(state: IntPair) {
    when (state.first) {
      20 -> onFluxEventTwenty(state.second)
      2000 -> onFluxEventTwoThousandButtons(state.second)
      4500 -> onFluxEventFourThousandFiveHundred(state.second)
      else -> {}
    }
  }
}
