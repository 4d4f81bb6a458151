/*
 * Decides which map advert the UI should show and exposes it as LiveData, along with a visibility
 * flag and click actions. It registers with flux as a MapEventHandler. handleEvent routes store
 * changes to camera, navigation and navigation-state handlers, and each of these ends in
 * updateAdvertState. That method reads the advert responses from mapAdvertStore and picks a
 * banner, a route banner or EmptyAdvert. Eligibility also depends on cameraState and
 * navigationStep, which the UI pushes in through the setters. UI callbacks forward user actions to
 * mapAdvertActor and log them through mapAndroidAnalyticsManager.
 */
package app.home.advert

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.history4.AppStateSource
import app.jalnomex.MapAdvertActionCreator
import app.res.AppComponent
import app.store.CameraState
import app.store.StateProvider
import app.store.IntPair
import advert.AdvertImpressionTracker
import app.reports.UrlValidator
import ir.obredex.domain.entity.home.advert.MapAdvertBannerEntity
import ir.obredex.domain.entity.home.advert.MapAdvertResponseEntity
import ir.obredex.domain.store.appnavigation.AppState
import app.livedata.SingleLiveEvent

class MapAdvertViewModel(
    private val advertActor: AdvertImpressionTracker,
    private val mapAdvertActor: MapAdvertActionCreator,
    private val mapAdvertStore: StateProvider,
    private val appNavigationStore: AppStateSource,
    private val cameraStore: CameraState,
    private val mapAndroidAnalyticsManager: NavigationRepositories,
    private val flux: AppComponent
) : ViewModel(), MapEventHandler {
    /**
     * Starts hidden and changes only through setVisible, which onAdvertClosed also calls.
     */
    private val mutableVisible = MutableLiveData(false)

    val visible: LiveData<Boolean> = mutableVisible
    /**
     * Last value given to setCameraState; while null, isAdvertEligibleCamera stays false.
     */
    private var cameraState: Int? = null
    /**
     * Set only by setNavigationStep; isNavigationInfoFirst needs it to equal 0, so null never
     * qualifies.
     */
    private var navigationStep: Int? = null
    /**
     * Navigation state recorded at the end of the previous onNavigationStateChanged, so
     * isFreeRoamEntered can tell an entry from a stay.
     */
    private var appState: AppState? = null
    private val mutableAdvert = MutableLiveData<MapAdvertItem>(MapAdvertItem.EmptyAdvert)
    val advert: MutableLiveData<MapAdvertItem>
        get() = mutableAdvert

    /**
     * Banner takes precedence: a response with both banner and buttonBanner yields
     * BannerAdvert.Home, one with only buttonBanner yields ButtonAdvert.Home, and a null response
     * or one with neither yields EmptyAdvert.
     */
    private fun createBannerAdvert(mapAdvertEntity: MapAdvertResponseEntity?): MapAdvertItem {
        return mapAdvertEntity?.let {
            val advertItem = when {
                it.banner != null -> {
                    MapAdvertItem.BannerAdvert.Home(id = it.id, bannerEntity = it.banner!!)
                }
                it.buttonBanner != null -> {
                    MapAdvertItem.ButtonAdvert.Home(id = it.id, buttonBannerEntity = it.buttonBanner!!)
                }
                else -> MapAdvertItem.EmptyAdvert
            }
            advertItem
        } ?: MapAdvertItem.EmptyAdvert
    }

    /**
     * Yields only BannerAdvert.MapRoutes from the response's banner, or EmptyAdvert when the
     * response or its banner is null; buttonBanner is not read.
     */
    private fun createButtonAdvert(mapAdvertEntity: MapAdvertResponseEntity?): MapAdvertItem {
        return mapAdvertEntity?.let {
            val advertItem = when (it.banner) {
                null -> MapAdvertItem.EmptyAdvert
                else -> MapAdvertItem.BannerAdvert.MapRoutes(id = it.id, bannerEntity = it.banner!!)
            }
            advertItem
        } ?: MapAdvertItem.EmptyAdvert
    }

    /**
     * Carries the clickAction of a clicked banner to the UI; it is set only when the banner has
     * one.
     */
    val actionEvents = SingleLiveEvent<MapAdvertBannerEntity.Action>()

    init {
        // Registration makes handleEvent receive store changes; onCleared undoes it.
        flux.register(this)
        // cameraState and navigationStep are both null here, so the check picks EmptyAdvert, whose
        // null id equals the initial value's, and nothing is published.
        onCameraEvent(0)
    }

    /**
     * appState is overwritten last because isFreeRoamEntered compares against the previously
     * recorded state. For example, NavigationInfo then FreeRoam fetches, but FreeRoam then
     * ExploreFeed clears, since the earlier state is already in the list.
     */
    private fun onNavigationStateChanged() {
        updateAdvertState()
        when {
            isFreeRoamEntered() -> {
                fetchCameraAdvert()
            }
            else -> {
                mapAdvertActor.clearMapAdvert()
            }
        }
        appState = appNavigationStore.getCurrentStateItem().state
    }

    private fun fetchCameraAdvert() {
        // Throws if the camera store has no position yet.
        mapAdvertActor.fetchMapAdvert(cameraStore.cameraPosition!!)
    }

    private fun onNavigationEvent(eventType: Int) {
        // Only event type 5 triggers a refresh.
        when (eventType) {
            5 -> {
                updateAdvertState()
            }
        }
    }

    private fun onCameraEvent(eventType: Int) {
        when (eventType) {
            // Types 0 to 4 re-evaluate the advert; the type itself does not change cameraState.
            0, 1, 2, 3, 4 -> updateAdvertState()
        }

    }

    private fun isFreeRoamEntered(): Boolean {
        // True only on a change into FreeRoam or ExploreFeed from outside them, including the
        // first change, when appState is still null.
        return appNavigationStore.getCurrentStateItem().state.name in listOf(
            "FreeRoam",
            "ExploreFeed"
        ) && appState?.name !in listOf("FreeRoam", "ExploreFeed")
    }

    private fun isAdvertEligibleCamera(): Boolean {
        // Requires a transition in progress and a cameraState of 4, 5 or 6 from setCameraState.
        return appNavigationStore.isTransitioning() && cameraState in listOf(
            4,
            6,
            5
        )
    }

    private fun isNavigationInfoFirst(): Boolean {
        return appNavigationStore.getCurrentStateItem().state == AppState.NavigationInfo && navigationStep == 0
    }


    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    fun onAdvertDismissed() {
        mapAdvertActor.clearMapAdvert()
    }

    /**
     * The published advert changes only on the next updateAdvertState.
     */
    fun onAdvertClosed() {
        mapAdvertActor.clearMapRoutesAdvert()
        setVisible(false)
    }

    /**
     * The user closed the home banner from its close button.
     */
    fun onAdvertClicked() {
        mapAdvertActor.onBannerClosedByUser()
    }

    fun onAdvertExpanded() {
        mapAdvertActor.onBannerExpandedAutomatically()
    }


    /**
     * Returns the store's flag unchanged, so null reaches the caller.
     */
    fun isStateLoaded(): Boolean? = mapAdvertStore.state.isHomeButtonBannerAutoExpandedBefore

    fun onBannerView(id: String, banner: MapAdvertBannerEntity) {
        mapAndroidAnalyticsManager.logSettingChanged(id, banner.slug)
    }


    /**
     * The elvis branch runs only when clickAction is null, because the let block yields Unit.
     * Without an action it logs nulls and emits nothing.
     */
    fun onBannerClick(id: String, bannerEntity: MapAdvertBannerEntity.Banner) {
        bannerEntity.clickAction?.let {
            mapAndroidAnalyticsManager.logTripSummary(
                id,
                bannerEntity.slug,
                it.type.toString(),
                it.data
            )
            actionEvents.value = bannerEntity.clickAction
        } ?: mapAndroidAnalyticsManager.logTripSummary(id, bannerEntity.slug, null, null)
    }

    /**
     * Same flow as onBannerClick, but logged through logFeedbackFull and accepting any banner
     * entity.
     */
    fun onButtonBannerClick(id: String, banner: MapAdvertBannerEntity) {
        banner.clickAction?.let {
            mapAndroidAnalyticsManager.logFeedbackFull(
                id,
                banner.slug,
                it.type.toString(),
                it.data
            )
            actionEvents.value = banner.clickAction
        } ?: mapAndroidAnalyticsManager.logFeedbackFull(id, banner.slug, null, null)
    }

    fun onAdvertRefreshed() {
        mapAdvertActor.onBannerExpandedAutomatically()
    }

    /**
     * After logging by banner kind, the URL reaches the tracker only when it is non-empty and
     * passes isWebUrl.
     */
    fun onAdvertImpression(id: String, entity: MapAdvertBannerEntity) {
        when (entity) {
            is MapAdvertBannerEntity.Banner -> {
                mapAndroidAnalyticsManager.logFeatureUsed(id, entity.slug)
            }
            is MapAdvertBannerEntity.ButtonBanner -> {
                mapAndroidAnalyticsManager.logWidgetUpdated(id, entity.slug)
            }
        }
        entity.impressionUrl?.let {
            if (it.isEmpty()) return
            if (UrlValidator.isWebUrl(it))
                advertActor.trackImpression(it)
        }
    }

    fun setCameraState(cameraEventType: Int) {
        cameraState = cameraEventType
    }

    fun setVisible(visible: Boolean) {
        mutableVisible.value = visible
    }

    fun setNavigationStep(step: Int?) {
        navigationStep = step
    }

    /**
     * Banner eligibility is checked first, so when both cases hold, the map advert wins.
     * Publishing happens only when the id differs: repeated EmptyAdvert results publish nothing,
     * and a response with the same id but new content is not republished.
     */
    fun updateAdvertState() {
        val advert = when {
            isAdvertEligibleCamera() -> createBannerAdvert(mapAdvertStore.state.mapAdvertResponseEntity)
            isNavigationInfoFirst() -> createButtonAdvert(mapAdvertStore.state.mapRoutesAdvertResponseEntity)
            else -> MapAdvertItem.EmptyAdvert
        }
        if ((mutableAdvert.value?.id != advert.id))
            mutableAdvert.value = advert
    }

    /**
     * Routes by the pair's first value and passes the second as the event type; other first values
     * are ignored.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        val eventType = storeChangeEvent.second
        when (storeChangeEvent.first) {
            8900 -> onCameraEvent(eventType)
            7800 -> onNavigationEvent(eventType)
            20 -> onNavigationStateChanged()
        }
    }
}
