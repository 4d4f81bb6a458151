/*
 * Drives the cards shown when the app opens (destination, favorite, quick access and navigation
 * history) from integer store events, and turns taps on those cards into analytics calls,
 * suggestion feedback and route requests. handleEvent dispatches each IntPair by its first value
 * to a private handler. That handler reads the suggestion store, posts card data and visibility
 * through LiveData, and may move the camera. Suggestions are requested for the current location
 * only while the window opened at construction lasts. Starting a history entry goes through
 * startNavigation, which parks the entry in pendingNavigationHistory when it cannot start yet, so
 * that startRouteFromPending can retry it. The registration with flux made in init is undone in
 * onCleared, which also disposes the held subscriptions.
 */
package app.suggestion.ui

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.LiveData
import app.camera.CameraActions
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.di.factory.NavigationRouteActor
import app.geo.distanceBetween
import app.history4.AppStateSource
import app.livedata.SingleLiveEvent
import app.navigation.history.NavigationHistoryState
import app.navigation2.NavigationStateActionCreator
import app.navigation2.StartDirectlyRouteActionCreator
import app.res.AppComponent
import app.res.DimenRes
import app.route.SuggestionOnAppOpenPresenter
import app.routing.SavedPlacesViewModel
import app.store.AppOpenSuggestionStore
import app.store.AppStateProvider
import app.store.ConfigState
import app.store.DeviceStateProvider
import app.store.IntPair
import app.store.NavigationLocationSource
import app.store.SavedPlacesStateHolder
import com.google.android.gms.common.util.CollectionUtils
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity
import ir.obredex.domain.store.appnavigation.AppState
import java.util.Date
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable

/**
 * navigationRouteActor is not kept as a property; it is used only once, in init.
 */
class SuggestionOnAppOpenViewModel(
    application: Application,
    private val flux: AppComponent,
    private val suggestionOnAppOpenActor: SuggestionOnAppOpenPresenter,
    private val appNavigationStore: AppStateSource,
    private val suggestionOnAppOpenStore: AppOpenSuggestionStore,
    private val analyticsManager: NavigationRepositories,
    private val startNavigationActor: NavigationStateActionCreator,
    private val routingForStartNavigationActor: StartDirectlyRouteActionCreator,
    private val connectivityStateStore: DeviceStateProvider,
    private val savedPlacesActionCreator: SavedPlacesViewModel,
    private val savedPlacesStore: SavedPlacesStateHolder,
    private val appConfigStore: ConfigState,
    private val deepLinkStore: AppStateProvider,
    private val locationStore: NavigationLocationSource,
    private val cameraActor: CameraActions,
    navigationRouteActor: NavigationRouteActor
) : AndroidViewModel(application), MapEventHandler {

    /**
     * Passed to loadRouteForStartDirectly. onNavigationFinished calls clear(), which keeps the
     * container usable for later loads, while onCleared calls dispose(), which ends it for good.
     */
    private val disposables = CompositeDisposable()
    private val destinationSuggestion = MutableLiveData<SuggestionOnAppOpenEntity.Destination>()
    private val destinationVisible = MutableLiveData<Boolean>()
    val destination: LiveData<SuggestionOnAppOpenEntity.Destination> = destinationSuggestion
    /**
     * Because of distinctUntilChanged, posting the same visibility twice notifies observers once;
     * for example, repeated event-20 hides with false in a row reach the view once.
     */
    val showDestination: LiveData<Boolean> = destinationVisible.distinctUntilChanged()
    /**
     * Posted only by onDestinationSelected, carrying the destination card's location converted to
     * a routing point.
     */
    val routingRequestEvent = SingleLiveEvent<RoutingPointEntity>()
    private val favoriteSuggestion = MutableLiveData<SuggestionOnAppOpenEntity.Favorite>()
    private val favoriteVisible = MutableLiveData<Boolean>()
    val favorite: LiveData<SuggestionOnAppOpenEntity.Favorite> = favoriteSuggestion
    val showFavorite: LiveData<Boolean> = favoriteVisible.distinctUntilChanged()
    private val quickAccessSuggestion = MutableLiveData<SuggestionOnAppOpenEntity.QuickAccess>()
    private val quickAccessVisible = MutableLiveData<Boolean>()
    val quickAccess: LiveData<SuggestionOnAppOpenEntity.QuickAccess> = quickAccessSuggestion
    val showQuickAccess: LiveData<Boolean> = quickAccessVisible.distinctUntilChanged()
    private val historyVisible = MutableLiveData<Boolean>()
    val showHistory: LiveData<Boolean> = historyVisible.distinctUntilChanged()
    private val suggestionStateData = MutableLiveData<NavigationHistoryState>()
    /**
     * Item is posted when store event 5300 carries action 2; Empty, Loading and Idle come from
     * onAppStateChanged.
     */
    val suggestionState: LiveData<NavigationHistoryState> = suggestionStateData.distinctUntilChanged()
    private val connectivityErrorEvent = SingleLiveEvent<Boolean>()
    val connectivityError: LiveData<Boolean> = connectivityErrorEvent
    private val gpsDisabledEvent = SingleLiveEvent<Boolean>()
    val gpsDisabled: LiveData<Boolean> = gpsDisabledEvent
    /**
     * Holds the entry that startNavigation could not start; startRouteFromPending takes it and
     * clears it.
     */
    private var pendingNavigationHistory: NavigationHistoryEntity? = null
    /**
     * Set only when the suggestion store reports action 2 with a non-null lastNavigation. The
     * trackNavigation methods, onNavigationFinished and navigateToHistory dereference it with !!,
     * so they require that event to have happened first.
     */
    private var navigationHistory: NavigationHistoryEntity? = null
    /**
     * The creation time in milliseconds, or 0 once the 30-second window has passed; for example,
     * at 10 s after creation 10000 is not above 30000, so the window is still open.
     */
    private var lastCheckTime = 0L

    /**
     * The start time is recorded before registering with flux, so a store event delivered right
     * away already sees a valid window.
     */
    init {
        lastCheckTime = System.currentTimeMillis()
        flux.register(this)
        navigationRouteActor.reportUnreportedHistory()
    }

    // Suggestions are only requested within 30 seconds of creation; once expired the time is cleared for good.
    private fun isRefreshDue() = 0L == lastCheckTime || System.currentTimeMillis() - lastCheckTime > 30000L

    /**
     * consumeSuggestion() is evaluated first, and the pending deep link is only checked when it
     * returns true; any pending deep link blocks the request.
     */
    private fun canShowSuggestion() =
        suggestionOnAppOpenStore.consumeSuggestion() && deepLinkStore.state.pendingDeepLink == null

    /**
     * The last CameraPosition argument is half the suggestion card height in pixels; for example,
     * a 300 px card gives 150.0. Zoom defaults to 16.0.
     */
    private fun moveCameraTo(location: LatLngEntity, zoom: Double = 16.0) {
        cameraActor.targetCameraUpdated(
            CameraPosition(
                location.latitude, location.longitude, zoom, 0.0, 0.0, 0.0,
                getApplication<Application>().resources.getDimensionPixelSize(DimenRes.suggestionCardHeight) / 2.0
            )
        )
    }

    /**
     * Hides all four cards whenever the current app state is anything other than SuggestOnAppOpen;
     * suggestionState is left unchanged.
     */
    private fun hideSuggestionsIfInactive() {
        val appState = appNavigationStore.getCurrentStateItem().state
        if (appState != AppState.SuggestOnAppOpen) {
            destinationVisible.postValue(false)
            favoriteVisible.postValue(false)
            quickAccessVisible.postValue(false)
            historyVisible.postValue(false)
        }
    }

    /**
     * Actions 4 and 6 retry a parked history entry; all other actions are ignored.
     */
    private fun onRouteStateChanged(status: Int) {
        when (status) {
            4, 6 -> startRouteFromPending()
            else -> return
        }
    }

    /**
     * Both this handler (action 3) and onGpsStatusChanged (action 2) lead to the same suggestion
     * request attempt.
     */
    private fun onGpsStatusEnabled(status: Int) {
        when (status) {
            3 -> {
                startNavigationIfReady()
            }
            else -> return
        }
    }

    private fun onGpsStatusChanged(status: Int) {
        when (status) {
            2 -> {
                startNavigationIfReady()
            }
            else -> return
        }
    }

    private fun onAppStateChanged(status: Int) {
        when (status) {
            // The resume sheet shows progress on Empty, closes on Loading and shows its button
            // again on Idle.
            37 -> suggestionStateData.postValue(NavigationHistoryState.Empty)
            // Loading is posted and the history card hidden before sendNavigationStart, so the
            // sheet closes as navigation begins.
            38 -> {
                suggestionStateData.postValue(NavigationHistoryState.Loading)
                historyVisible.postValue(false)
                startNavigationActor.sendNavigationStart()
            }
            39 -> suggestionStateData.postValue(NavigationHistoryState.Idle)
        }
    }

    /**
     * Action 1 shows the card that matches the stored suggestion's subtype; action 2 shows the
     * history card; any other action does nothing.
     */
    private fun onSuggestionTypeChanged(suggestionType: Int) {
        when (suggestionType) {
            1 -> {
                when (val suggestion = suggestionOnAppOpenStore.suggestionOnAppOpen) {
                    is SuggestionOnAppOpenEntity.Destination -> {
                        destinationVisible.postValue(true)
                        destinationSuggestion.postValue(suggestion)
                    }
                    is SuggestionOnAppOpenEntity.Favorite -> {
                        favoriteVisible.postValue(true)
                        favoriteSuggestion.postValue(suggestion)
                        // Favorite and quick-access cards move the camera to their location; the
                        // destination card does not.
                        moveCameraTo(suggestion.location)
                    }
                    is SuggestionOnAppOpenEntity.QuickAccess -> {
                        // Each shortcut visibility flag is true only when the saved place it reads
                        // is null.
                        suggestion.homeVisible = savedPlacesStore.workPlace.let { it == null }
                        suggestion.workVisible = savedPlacesStore.selectedPlace.let { it == null }
                        quickAccessVisible.postValue(true)
                        quickAccessSuggestion.postValue(suggestion)
                        moveCameraTo(suggestion.location)
                    }
                    // With no suggestion stored, the three suggestion cards are hidden, but the
                    // history card is left as it is.
                    null -> {
                        destinationVisible.postValue(false)
                        favoriteVisible.postValue(false)
                        quickAccessVisible.postValue(false)
                    }
                }
            }
            2 -> {
                // When lastNavigation is null, nothing is posted and navigationHistory keeps its
                // previous value.
                suggestionOnAppOpenStore.lastNavigation?.let {
                    navigationHistory = it
                    suggestionStateData.postValue(NavigationHistoryState.Item(navigationHistory!!))
                    historyVisible.postValue(true)
                    moveCameraTo(navigationHistory!!.destinationLatLng)
                }
            }
        }
    }

    /**
     * Runs only when a location is known, with the location as receiver. Once the window has
     * expired, it zeroes lastCheckTime instead of requesting, so later calls also skip the
     * request. The candidate list is workPlace, then selectedPlace, then savedPlacesList, sent
     * together with the current location.
     */
    private fun startNavigationIfReady() {
        locationStore.location?.run {
            if (isRefreshDue()) {
                lastCheckTime = 0L
            } else if (canShowSuggestion()) {
                suggestionOnAppOpenActor.requestSuggestionOnAppOpen(
                    CollectionUtils.listOf(savedPlacesStore.workPlace, savedPlacesStore.selectedPlace) + savedPlacesStore.savedPlacesList,
                    this
                )
            }
        }
    }

    /**
     * Unregisters before disposing, so that no store event reaches this instance after its
     * subscriptions are gone.
     */
    override fun onCleared() {
        flux.unregister(this)
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Logs the distance from the current location to the history destination (-1 when no location
     * is known) and the whole seconds since updateAt, then starts that entry. For example, an
     * updateAt 90,500 ms ago gives 90, because toSeconds truncates.
     */
    fun trackNavigationDismissed() {
        analyticsManager.onCameraMoved(
            locationStore.location?.let { it.distanceBetween(navigationHistory!!.destinationLatLng).toInt() }
                ?: -1,
            TimeUnit.MILLISECONDS.toSeconds(
                Date().time - navigationHistory!!.updateAt.time
            ).toInt()
        )
        navigateToHistory()
    }

    /**
     * Logs the same distance and age pair as trackNavigationDismissed, but through
     * onViewportChanged, then starts the history entry.
     */
    fun trackNavigationCancelled() {
        analyticsManager.onViewportChanged(
            locationStore.location?.let { it.distanceBetween(navigationHistory!!.destinationLatLng).toInt() }
                ?: -1,
            TimeUnit.MILLISECONDS.toSeconds(
                Date().time - navigationHistory!!.updateAt.time
            ).toInt()
        )
        navigateToHistory()
    }

    /**
     * Requires the favorite card to hold a value. It marks the suggestion seen, closes the dialog,
     * then hands the favorite's location to the saved-places picker.
     */
    fun onFavoriteSelected() {
        analyticsManager.logLegacyEvent()
        suggestionOnAppOpenActor.markSuggestionSeen(favoriteSuggestion.getValue()!!.id)
        suggestionOnAppOpenActor.onDialogClose()
        savedPlacesActionCreator.onPickCustomPlaceLocation(favoriteSuggestion.getValue()!!.location)
    }

    /**
     * Requires a quick-access value; the picked location goes to the home picker, while
     * onWorkShortcutSelected sends the same location to the work picker.
     */
    fun onHomeShortcutSelected() {
        analyticsManager.logLegacyPurchase()
        suggestionOnAppOpenActor.markSuggestionSeen(quickAccessSuggestion.getValue()!!.id)
        suggestionOnAppOpenActor.onDialogClose()
        savedPlacesActionCreator.onPickHomeLocation(quickAccessSuggestion.getValue()!!.location)
    }

    fun onWorkShortcutSelected() {
        analyticsManager.logLegacyRoute()
        suggestionOnAppOpenActor.markSuggestionSeen(quickAccessSuggestion.getValue()!!.id)
        suggestionOnAppOpenActor.onDialogClose()
        savedPlacesActionCreator.onPickWorkLocation(quickAccessSuggestion.getValue()!!.location)
    }

    /**
     * pendingNavigationHistory is reset to null before the entry is started; startNavigation
     * stores it again if navigation is still blocked.
     */
    fun startRouteFromPending() {
        // startNavigation may park the same entry again if it still cannot start, so repeated
        // retries are possible.
        pendingNavigationHistory?.let {
            pendingNavigationHistory = null
            startNavigation(it)
        }
    }

    /**
     * Unlike the dismiss and remove handlers, this one reports the favorite through
     * rejectSuggestion.
     */
    fun onFavoriteDeletedFromMap() {
        analyticsManager.logLegacyPushClosed()
        suggestionOnAppOpenActor.rejectSuggestion(favoriteSuggestion.getValue()!!.id)
        suggestionOnAppOpenActor.onDialogClose()
    }

    /**
     * Does not close the dialog; it marks the suggestion seen, logs the location and emits a
     * routing request for it.
     */
    fun onDestinationSelected() {
        val entity = destinationSuggestion.getValue()!!.location
        suggestionOnAppOpenActor.markSuggestionSeen(destinationSuggestion.getValue()!!.id)
        analyticsManager.logLegacyAppLocation(entity)
        routingRequestEvent.postValue(entity.toRoutingPointEntity())
    }

    /**
     * The three dismiss handlers each report their card's id through acceptSuggestion, then close
     * the dialog.
     */
    fun onDestinationDismissed() {
        analyticsManager.logLegacyLayer()
        suggestionOnAppOpenActor.acceptSuggestion(destinationSuggestion.getValue()!!.id)
        suggestionOnAppOpenActor.onDialogClose()
    }

    fun onFavoriteDismissed() {
        analyticsManager.logLegacyTripEnd()
        suggestionOnAppOpenActor.acceptSuggestion(favoriteSuggestion.getValue()!!.id)
        suggestionOnAppOpenActor.onDialogClose()
    }

    fun onQuickAccessDismissed() {
        analyticsManager.logLegacyPush()
        suggestionOnAppOpenActor.acceptSuggestion(quickAccessSuggestion.getValue()!!.id)
        suggestionOnAppOpenActor.onDialogClose()
    }

    /**
     * Logs the distance and age pair through onZoomChanged and closes the dialog. It then drops
     * the held subscriptions before clearing the session stored in the history entry.
     */
    fun onNavigationFinished() {
        analyticsManager.onZoomChanged(
            locationStore.location?.let { it.distanceBetween(navigationHistory!!.destinationLatLng).toInt() }
                ?: -1,
            TimeUnit.MILLISECONDS.toSeconds(
                Date().time - navigationHistory!!.updateAt.time
            ).toInt()
        )
        suggestionOnAppOpenActor.onDialogClose()
        disposables.clear()
        suggestionOnAppOpenActor.clearNavigationSession(navigationHistory!!.session)
    }

    // The event's first value is the id of the store that changed, the second its action.
    override fun handleEvent(storeChangeEvent: IntPair) {
        // Store ids not listed here are ignored; for id 20 the action value is not used.
        when (storeChangeEvent.first) {
            5300 -> onSuggestionTypeChanged(
                storeChangeEvent.second
            )
            400 -> onGpsStatusChanged(storeChangeEvent.second)
            100 -> onGpsStatusEnabled(storeChangeEvent.second)
            200 -> onAppStateChanged(storeChangeEvent.second)
            2150 -> onRouteStateChanged(storeChangeEvent.second)
            20 -> hideSuggestionsIfInactive()
        }
    }

    /**
     * Logs the event, then hands off to onSearchDestination.
     */
    fun onSuggestionsRefreshed() {
        analyticsManager.logLegacyTag()
        suggestionOnAppOpenActor.onSearchDestination()
    }

    /**
     * Throws if no history entry has been received yet.
     */
    fun navigateToHistory() {
        startNavigation(navigationHistory!!)
    }

    /**
     * The remove handlers report through dismissSuggestion, unlike the dismiss handlers, which use
     * acceptSuggestion.
     */
    fun onFavoriteRemoved() {
        analyticsManager.logLegacySupport()
        suggestionOnAppOpenActor.dismissSuggestion(favoriteSuggestion.getValue()!!.id)
        suggestionOnAppOpenActor.onDialogClose()
    }

    fun onQuickAccessRemoved() {
        analyticsManager.logLegacyUser()
        suggestionOnAppOpenActor.dismissSuggestion(quickAccessSuggestion.getValue()!!.id)
        suggestionOnAppOpenActor.onDialogClose()
    }

    /**
     * The checks run in order: GPS enabled, then a known location2, then the route is built. Any
     * blocked case that parks the entry can later be retried through startRouteFromPending.
     */
    fun startNavigation(navigation: NavigationHistoryEntity) {
        if (!connectivityStateStore.isGpsEnabled()) {
            pendingNavigationHistory = navigation
            connectivityErrorEvent.postValue(true)
            return
        }

        val location = locationStore.location2
        if (location == null) {
            // When the GPS state is missing or reports location disabled, the entry is parked and
            // gpsDisabled fires. Otherwise the method returns without parking, so the entry is not
            // retried.
            if (connectivityStateStore.getGpsState()?.isLocationEnabled() != true) {
                pendingNavigationHistory = navigation
                gpsDisabledEvent.postValue(true)
            }
            return
        }

        var hdop: Float? = null
        // Bearing accuracy is only read on API 26 and above when the location reports it;
        // otherwise 90.0 is passed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasBearingAccuracy()) {
            hdop = location.bearingAccuracyDegrees
        }

        val voiceConfig = appConfigStore.voiceConfig

        // A saved place at the exact destination coordinates is preferred; otherwise a plain geo
        // point carrying the entry's title is used.
        val destination = savedPlacesStore.findSavedPlaceAt(
            navigation.destinationLatLng.latitude,
            navigation.destinationLatLng.longitude
        )?.toRoutingPointEntity()
            ?: RoutingPointEntity.GeoPoint(navigation.destinationLatLng, navigation.title)

        val routingData = RoutingDataEntity.withVoiceConfig(
            locationStore.location?.toRoutingPointEntity(),
            destination,
            if (location.hasBearing() && location.speed > 5f) {
                location.bearing.toDouble()
            } else null,
            hdop?.toDouble() ?: 90.0,
            voiceConfig,
            locationStore.latestPointsWithBearing
        )

        // The route load is tied to disposables, so onNavigationFinished or onCleared can stop it.
        routingForStartNavigationActor.loadRouteForStartDirectly(routingData, disposables)
    }
}
