/*
 * Turns store-change events from the app component into LiveData for a navigation report UI, and
 * turns user taps into actor calls. On construction it registers with the component, asks the
 * actor to reload panel items, publishes any items the store already holds, and schedules a
 * one-shot banner event. After that, handleEvent splits each (type, action) pair and routes it to
 * a handler that reads the matching state holder and updates panel visibility, banner state,
 * distance or panel items. Tap handlers log analytics and call the actor, and item clicks also add
 * a point to a map feature collection.
 */
package ir.obredex.navigation.ui.report

import app.data.repository.MapEventHandler
import app.data.repository.NavigationConfigSource
import app.data.repository.NavigationRepositories
import app.livedata.SingleLiveEvent
import app.geo.StringResolver
import app.history2.BaseViewModel
import app.navigation.mapper.RouteProgressMapper.toRouteProgressEntity
import app.lanrato.NavigationReportActor
import app.res.AppComponent
import app.store.NavigationStateHolder2
import app.store.PickedLocationStateHolder
import app.store.StateHolder
import app.store.IntPair
import app.ui.util2.emitUnit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.lanrato.NavigationReportPanelEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NavigationReportViewModel(
    stringMapper: StringResolver,
    private val flux: AppComponent,
    private val navigationReportActor: NavigationReportActor,
    private val navigationReportStore: PickedLocationStateHolder,
    private val navigationProgressStore: NavigationStateHolder2,
    private val navigationParkingStore: StateHolder,
    private val analyticsManager: NavigationRepositories,
    private val navigationConfigProvider: NavigationConfigSource
) : BaseViewModel(stringMapper), MapEventHandler {

    companion object {
        /**
         * Wait before showBannerEvent fires once after construction: 4000 ms, which is four
         * seconds.
         */
        private const val BANNER_POST_DELAY_MILLIS = 4000L
    }


    private val _panelEntities = MutableLiveData<List<NavigationReportPanelEntity>>()
    val panelEntities: LiveData<List<NavigationReportPanelEntity>>
        get() = _panelEntities
    private val _features = MutableLiveData<FeatureCollection>()
    fun getUserFeedbacksLiveData(): LiveData<FeatureCollection> = _features
    private val _panelVisible: MutableLiveData<Boolean> = SingleLiveEvent()
    fun getReportMessageVisibilityLiveData(): LiveData<Boolean> = _panelVisible
    private val _showBannerEvent = MutableLiveData<Unit>()
    val showBannerEvent: LiveData<Unit>
        get() = _showBannerEvent

    private val _dismissEvent: MutableLiveData<Unit> = SingleLiveEvent()
    fun getReportSubmittedLiveData(): LiveData<Unit> = _dismissEvent
    /**
     * Holds only the latest auto-dismiss job. A second button click cancels and replaces it, and
     * cancelReport cancels only the job held here.
     */
    private var panelJob: Job? = null
    private val _distance = MutableLiveData<Double>()
    val distance: LiveData<Double>
        get() = _distance
    /**
     * Starts at hidden, so observers get a state before any report event arrives.
     */
    private val _bannerState = MutableLiveData<NavigationReportState>(NavigationReportState.hidden)
    val bannerState: LiveData<NavigationReportState>
        get() = _bannerState

    init {
        // Registration makes handleEvent receive store changes and is undone in onCleared.
        flux.register(this)
        navigationReportActor.reloadReportPanelItems()
        // If the store holds a null or empty list here, panelEntities stays unset until action 4
        // of type 6100 runs this again.
        updatePanelEntities()
        // The coroutine runs in viewModelScope, so clearing the ViewModel within the 4 s cancels
        // it and the banner event is never emitted.
        viewModelScope.launch {
            delay(BANNER_POST_DELAY_MILLIS)
            _showBannerEvent.emitUnit()
        }
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    private fun postPanelVisible(visible: Boolean) {
        // Uses value rather than postValue, so callers must be on the main thread, as LiveData
        // requires for setValue.
        _panelVisible.value = visible
    }

    fun openReportPanel() {
        navigationReportActor.dismissReportByUser()
    }

    fun sendReportAction(action: String) {
        navigationReportActor.onQuestionnaireAnswered(action, viewModelScope)
        postPanelVisible(true)
    }

    fun onReportPanelClicked() {
        analyticsManager.logReportPanelButtonClick()
        navigationReportActor.showPanel()
        // Emits the report-submitted event after the configured interval unless cancelReport or clearing the
        // ViewModel cancels the job first.
        panelJob?.cancel()
        panelJob = viewModelScope.launch {
            delay(navigationConfigProvider.updateIntervalMillis)
            _dismissEvent.emitUnit()
        }
    }

    fun cancelReport() {
        panelJob?.cancel()
        navigationReportActor.hidePanel()
    }

    fun onReportItemClicked(item: NavigationReportPanelEntity) {
        analyticsManager.logReportItemClicked(item.slug)
        navigationReportActor.sendPanelReport(item, viewModelScope)
        // The map point is added whatever sendPanelReport does, and is skipped only when no
        // snapped location exists.
        addReportFeature(item)
        postPanelVisible(true)
    }

    /**
     * Actions without a branch are ignored. For 5, 6 and 7, a null reportBanner leaves bannerState
     * unchanged, though 5 and 6 still hide the panel.
     */
    private fun handleReportAction(action: Int) {
        when (action) {
            1 -> postPanelVisible(false)
            3 -> postPanelVisible(false)
            6 -> {
                postPanelVisible(false)
                navigationReportStore.state.reportBanner?.let {
                    analyticsManager.logReportBanner(it)
                    setBannerState(NavigationReportState.Questionnaire(it))
                }
            }
            8 -> {
                setBannerState(NavigationReportState.hidden)
                _distance.value = 0.0
            }
            5 -> {
                postPanelVisible(false)
                navigationReportStore.state.reportBanner?.let {
                    analyticsManager.logLocationBanner(it)
                    // For example, a banner with askQuestionInstantly true gives AskQuestionNow,
                    // and false gives AskQuestionLater.
                    setBannerState(
                        if (it.askQuestionInstantly)
                            NavigationReportState.AskQuestionNow(it)
                        else NavigationReportState.AskQuestionLater(it)
                    )
                }
            }
            7 -> {
                navigationReportStore.state.reportBanner?.let {
                    setBannerState(NavigationReportState.BannerVisible(it))
                }
            }
        }
    }

    private fun handleParkingEvent(action: Int) {
        when (action) {
            2 -> {
                // Comparing to true treats a null state or a null flag as not visible, which
                // leaves the panel as it is.
                if (navigationParkingStore.state?.isBannerVisible == true) {
                    postPanelVisible(false)
                }
            }

        }
    }

    private fun handleRouteProgress(action: Int) {
        when (action) {
            1 -> {
                val routeProgress =
                    navigationProgressStore.state.navigationProgress!!.routeProgress
                navigationReportActor.onRouteProgress(
                    toRouteProgressEntity(routeProgress)
                )
            }
        }
    }

    private fun handleProgressEvent(action: Int) {
        when (action) {
            1 -> {
                // Falls back to 0.0 when there is no in-progress banner, the same value that
                // action 8 of the report type writes.
                _distance.value = navigationReportStore.state.inProgressBanner?.distanceRemaining ?: .0
            }
            4 -> {
                updatePanelEntities()
            }
        }
    }

    private fun setBannerState(state: NavigationReportState) {
        _bannerState.value = state
    }

    private fun addReportFeature(entity: NavigationReportPanelEntity) {
        // Returns without adding anything when there is no progress or no snapped location.
        val snappedPoint = navigationProgressStore.state.navigationProgress?.snappedLocation ?: return
        val properties = JsonObject().apply {
            add("title", JsonPrimitive(entity.title))
            add("slug", JsonPrimitive(entity.slug))
        }
        // GeoJSON points take longitude first, so the argument order matters.
        val point = Point.fromLngLat(snappedPoint.longitude, snappedPoint.latitude)
        val feature = Feature.fromGeometry(point, properties)
        val featureList = mutableListOf<Feature>()
        // Copies the existing features so the new collection keeps earlier report points: two
        // earlier reports plus this one give three features.
        _features.value
            ?.features()
            ?.takeIf { it.isNotEmpty() }
            ?.let { featureList.addAll(it) }

        featureList.add(feature)
        // A new collection is assigned rather than mutated, so observers receive the whole updated
        // set.
        _features.value = FeatureCollection.fromFeatures(featureList)
    }

    private fun updatePanelEntities() {
        // A null or empty list keeps the previous value, so this path never clears the panel to
        // empty.
        navigationReportStore.state.reportPanelItems
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                _panelEntities.value = it
            }
    }


    override fun handleEvent(storeChangeEvent: IntPair) {

        // Splits the pair into type and action. Types not matched below fall through with no
        // effect.
        val (type, action) = storeChangeEvent
        when (type) {
            6100 -> {
                handleProgressEvent(action)
            }
            8000 -> handleRouteProgress(action)
            7900 -> handleParkingEvent(action)
            8800 -> handleReportAction(action)
        }
    }


}
