/*
 * Drives a road-issue report screen from a picked map point through submission of the report. On
 * creation it publishes the picked point from the feedback store and then either reuses the
 * routing store's origin detail or asks for point info to be loaded. It registers with the app
 * component so store events reach handleEvent, which routes them to the step or point-detail
 * handlers. Each submit method builds a FeedbackEntity from the picked point plus the form's
 * fields and hands it to the feedback actor. Later steps come back as events that toggle busy,
 * emit the done signal or publish an error.
 */
package feedback.injection

import kotlin.Unit
import app.navigation.session.RouteFeedbackViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.res.AppComponent
import app.data.repository.MapEventHandler
import app.ui.util2.emitUnit
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.PickedLatLngEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackDetailEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackDetailEntity.RoadClosure
import ir.obredex.domain.entity.routing.feedback.FeedbackDetailEntity.RoadDirection
import ir.obredex.domain.entity.routing.feedback.FeedbackDetailEntity.RoadType
import ir.obredex.domain.entity.routing.feedback.FeedbackDetailEntity.TurnRestriction
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity.Builder
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity.DetailType
import app.livedata.SingleLiveEvent
import app.navigation2.PointNavigationInfoActionCreator
import app.store.IntPair
import app.store.PickedLocationState
import io.reactivex.disposables.CompositeDisposable

class FeedbackReportViewModel(
    private val flux: AppComponent,
    private val feedbackStore: PickedLocationState,
    private val feedbackActor: RouteFeedbackViewModel,
    private val selectPointActor: PointNavigationInfoActionCreator
) : ViewModel(), MapEventHandler {

    /**
     * Emitted in three cases: when no point is picked at startup, after a successful submit, and
     * on cancel.
     */
    private val stateSubject = SingleLiveEvent<Unit>()
    val state: LiveData<Unit> = stateSubject
    /**
     * Set only in step 0, and createFeedbackBuilder reads it, so every submit method does nothing
     * until a point has been published here.
     */
    private val pickedPoint = MutableLiveData<PickedLatLngEntity?>()
    val pickedPointLive: LiveData<PickedLatLngEntity?> = pickedPoint
    /**
     * Filled from the routing store's origin detail, either at once in step 0 or later when
     * refreshPointDetail gets type 25.
     */
    private val pointDetail = MutableLiveData<PointNavigationDetailEntity?>()
    val pointDetailLive: LiveData<PointNavigationDetailEntity?> = pointDetail
    private val busy = MutableLiveData<Boolean>()
    val busyLive: LiveData<Boolean> = busy
    /**
     * Holds the feedback store's error message after step 4; it can be null when the store has no
     * error or the error has no message.
     */
    private val errorMessage = SingleLiveEvent<String?>()
    val errorMessageLive: LiveData<String?> = errorMessage

    /**
     * Given to the feedback actor with each submit and disposed in onCleared, so subscriptions
     * added to it end when this ViewModel is cleared.
     */
    private val disposables = CompositeDisposable()

    init {
        // The initial step runs before registering, so it reads the stores directly instead of
        // waiting for an event.
        handleStep(0)
        flux.register(this)
    }

    /**
     * Returns null when no point is picked, which makes each submit method return without sending
     * anything. The type and version code are fixed, and the start-time field is the current time
     * minus the app state store's last update time; for example, 1,000,000 minus 400,000 gives
     * 600,000.
     */
    private fun createFeedbackBuilder(): Builder? {
        return pickedPointLive.value?.let {
            Builder.newInstance()
                .setLatitude(it.latitude)
                .setLongitude(it.longitude)
                .setAltitude(it.altitude)
                .setZoomLevel(it.zoom)
                .setType("road_issue")
                .setVersionCode(7210)
                .setAppStartTimeMillis(System.currentTimeMillis() - flux.appStateStore.getLastUpdateTime())
        }
    }

    /**
     * Steps come from feedback-store events; any value not listed, including 1, does nothing.
     */
    private fun handleStep(step: Int) {
        when (step) {
            0 -> {
                // With no picked point it emits the done signal and returns, leaving pickedPoint
                // unset, so later submits are ignored.
                val picked = feedbackStore.getPickedLatLng() ?: run {
                    stateSubject.emitUnit()
                    return
                }
                pickedPoint.value = picked
                //point info already available
                flux.routingStore.getOriginDetail()?.run {
                    pointDetail.value = this
                    return
                }
                //need to load point info
                val latLng = LatLngEntity(picked.latitude, picked.longitude, picked.altitude)
                // A load is requested only when the device location is known; otherwise
                // pointDetail stays empty until a later refresh event fills it.
                flux.locationStore.location?.let {
                    selectPointActor.loadPointNavigationInfo(it, latLng)
                }
            }
            // submitting
            2 -> {
                busy.value = true
            }
            // submitted
            3 -> {
                busy.value = false
                // On success busy is cleared before the done signal is emitted.
                stateSubject.emitUnit()
            }
            // submit failed
            4 -> {
                busy.value = false
                // On failure busy is cleared and the store's error message is published.
                errorMessage.value = feedbackStore.getError()?.message
            }
        }
    }

    /**
     * Only type 25 re-reads the origin detail, which may be null; every other type is ignored.
     */
    private fun refreshPointDetail(type: Int) = when (type) {
        25 -> {
            pointDetail.value = flux.routingStore.getOriginDetail()
        }
        else -> {
            //no-op
        }
    }

    private fun submitFeedback(feedbackEntity: FeedbackEntity) {
        feedbackActor.submitObvoTo(feedbackEntity, disposables)
    }

    /**
     * Unregistering first stops handleEvent from being called on a cleared ViewModel, and then the
     * pending subscriptions are disposed.
     */
    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
        disposables.dispose()
    }

    /**
     * Emits the done signal and then asks the actor to start picking a location again.
     */
    fun cancelFeedback() {
        stateSubject.emitUnit()
        feedbackActor.startPickLocation()
    }

    fun submitAddNewRoad(
        name: String,
        track: Boolean,
        impassable: Boolean,
        private: Boolean,
        deadEnd: Boolean,
        oneWay: Boolean,
        oneWayDescription: String,
        maxSpeed: Int?,
        description: String?
    ) {
        // The road-type flags are added in a fixed order; for example, track and deadEnd give
        // Track then Deadend, and all false gives an empty list.
        val builder = createFeedbackBuilder() ?: return
        val roadTypes = ArrayList<RoadType>()
        if (track) {
            roadTypes.add(RoadType.Track)
        }
        if (impassable) {
            roadTypes.add(RoadType.Impassable)
        }
        if (private) {
            roadTypes.add(RoadType.Private)
        }
        if (deadEnd) {
            roadTypes.add(RoadType.Deadend)
        }

        // The one-way description is sent whatever oneWay is; maxSpeed and description may be null
        // here.
        val roadDirection = if (oneWay) RoadDirection.OneWay else RoadDirection.TwoWay

        submitFeedback(
            builder
                .setDetailType(DetailType.AddNewRoad)
                .setDetailData(
                    FeedbackDetailEntity(
                        roadName = name,
                        roadType = roadTypes,
                        roadSpeed = maxSpeed,
                        roadDirection = roadDirection,
                        roadDirectionDesc = oneWayDescription,
                        roadIssueDesc = description
                    )
                )
                .build()
        )
    }

    fun submitOther(description: String) {
        val builder = createFeedbackBuilder() ?: return
        submitFeedback(
            builder
                .setDetailType(DetailType.Other)
                .setDetailData(FeedbackDetailEntity(roadIssueDesc = description))
                .build()
        )
    }

    fun submitRoadClosed(isPermanent: Boolean, description: String?) {
        // The closure type is worked out before the picked-point check, but nothing is sent if
        // that check fails.
        val closure = if (isPermanent) RoadClosure.Permanent else RoadClosure.Temporary
        val builder = createFeedbackBuilder() ?: return
        submitFeedback(
            builder
                .setDetailType(DetailType.RoadClosed)
                .setDetailData(FeedbackDetailEntity(roadClosureType = closure, roadIssueDesc = description))
                .build()
        )
    }

    fun submitWrongDirection(oneWay: Boolean, description: String?) {
        val direction = if (oneWay) RoadDirection.OneWay else RoadDirection.TwoWay
        val builder = createFeedbackBuilder() ?: return
        submitFeedback(
            builder
                .setDetailType(DetailType.WrongDirection)
                .setDetailData(FeedbackDetailEntity(roadDirection = direction, roadIssueDesc = description))
                .build()
        )
    }

    fun submitTurnRestriction(
        toRight: Boolean,
        toLeft: Boolean,
        description: String?
    ) {
        // Both true gives ToRight then ToLeft, and neither gives an empty restriction list.
        val roadRestrictions = ArrayList<TurnRestriction>()
        if (toRight) {
            roadRestrictions.add(TurnRestriction.ToRight)
        }
        if (toLeft) {
            roadRestrictions.add(TurnRestriction.ToLeft)
        }
        val builder = createFeedbackBuilder() ?: return
        submitFeedback(
            builder
                .setDetailType(DetailType.TurnRestriction)
                .setDetailData(FeedbackDetailEntity(roadIssueDesc = description, turnRestriction = roadRestrictions))
                .build()
        )
    }

    /**
     * The name being reported as wrong is sent in the roadName field.
     */
    fun submitWrongName(oldName: String, description: String?) {
        val builder = createFeedbackBuilder() ?: return
        submitFeedback(
            builder
                .setDetailType(DetailType.WrongName)
                .setDetailData(FeedbackDetailEntity(roadName = oldName, roadIssueDesc = description))
                .build()
        )
    }

    fun submitRoadNotExist(description: String?) {
        val builder = createFeedbackBuilder() ?: return
        submitFeedback(
            builder
                .setDetailType(DetailType.RoadNotExist)
                .setDetailData(FeedbackDetailEntity(roadIssueDesc = description))
                .build()
        )
    }

    fun submitWrongMaxSpeed(maxSpeed: Int, description: String?) {
        val builder = createFeedbackBuilder() ?: return
        submitFeedback(
            builder
                .setDetailType(DetailType.WrongMaxSpeed)
                .setDetailData(FeedbackDetailEntity(roadSpeed = maxSpeed, roadIssueDesc = description))
                .build()
        )
    }

    fun submitWrongRoadType(
        isTrack: Boolean,
        isImpassable: Boolean,
        isPrivate: Boolean,
        isDeadEnd: Boolean,
        isNotDeadEnd: Boolean,
        description: String?
    ) {
        // The flags are not checked against each other, so isDeadEnd and isNotDeadEnd both true
        // puts both Deadend and NotDeadend in the list.
        val roadTypes = ArrayList<RoadType>()
        if (isTrack) {
            roadTypes.add(RoadType.Track)
        }
        if (isImpassable) {
            roadTypes.add(RoadType.Impassable)
        }
        if (isPrivate) {
            roadTypes.add(RoadType.Private)
        }
        if (isDeadEnd) {
            roadTypes.add(RoadType.Deadend)
        }
        if (isNotDeadEnd) {
            roadTypes.add(RoadType.NotDeadend)
        }
        val builder = createFeedbackBuilder() ?: return
        submitFeedback(
            builder
                .setDetailType(DetailType.WrongRoadType)
                .setDetailData(FeedbackDetailEntity(roadType = roadTypes, roadIssueDesc = description))
                .build()
        )
    }

    /**
     * The pair's first value picks the event source and the second is passed on; for example,
     * (4300, 3) clears busy and emits the done signal, while (200, 25) refreshes the point detail.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            // feedback store
            4300 -> {
                handleStep(storeChangeEvent.second)
            }
            // point navigation store
            200 -> {
                refreshPointDetail(storeChangeEvent.second)
            }
            else -> {
                //no-op
            }
        }
    }

}
