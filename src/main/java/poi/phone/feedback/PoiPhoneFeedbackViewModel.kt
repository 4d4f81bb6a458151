/*
 * Connects the phone feedback store to the UI. Registered with flux as a MapEventHandler, it
 * reacts to store event 7700 with state 1 by copying the stored entity into feedback, logging
 * delivery and, one second later, setting dismiss to true so the sheet opens. submitPhone emits
 * the request id and asks the actor for feedback; submitOutcome flags success, logs and sends the
 * outcome; onFeedbackDismissed logs and clears the feedback. The registration made in init is
 * undone in onCleared.
 */
package poi.phone.feedback

import app.domain.PoiPhoneAction
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.res.AppComponent
import app.data.repository.AnalyticsTracker
import app.data.repository.MapEventHandler
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackRequest
import javax.inject.Inject
import app.livedata.SingleLiveEvent
import app.store.PoiPhoneStateProvider
import app.store.IntPair

class PoiPhoneFeedbackViewModel @Inject constructor(
    private val flux: AppComponent,
    private val poiPhoneStore: PoiPhoneStateProvider,
    private val poiPhoneActor: PoiPhoneAction,
    private val analyticsManager: AnalyticsTracker
) : ViewModel(), MapEventHandler {

    private val _feedback = MutableLiveData<PoiPhoneFeedbackEntity>()
    val feedback: LiveData<PoiPhoneFeedbackEntity>
        get() = _feedback
    private val _phone = SingleLiveEvent<String>()
    val phone: LiveData<String>
        get() = _phone
    private val _success = SingleLiveEvent<Boolean>()
    val success: LiveData<Boolean>
        get() = _success

    /**
     * Plain LiveData keeps its last value, so a true would reach a new observer again until
     * clearDismiss sets it to false.
     */
    private val _dismiss = MutableLiveData<Boolean>()
    val dismiss: LiveData<Boolean>
        get() = _dismiss

    /**
     * Set in init and nulled in onCleared, so a delayed post that runs after clearing does
     * nothing.
     */
    private var pendingDismissAction: (() -> Unit)? = null

    init {
        flux.register(this)
        pendingDismissAction = ::requestDismiss
    }

    private fun handleFeedbackState(feedbackState: Int) {
        when (feedbackState) {
            // feedback available
            1 -> {
                poiPhoneStore.state.phoneFeedbackEntity?.let {
                    _feedback.value = it
                    // Posted to the main looper, where setting _dismiss.value is allowed.
                    Handler(Looper.getMainLooper()).postDelayed({
                        runPendingAction()
                    }, 1000L)
                    // Throws if the token or phone is missing from the store state.
                    analyticsManager.logPushDelivered(
                        poiPhoneStore.state.poiToken!!,
                        poiPhoneStore.state.phone!!
                    )
                }
            }
            else -> {

            }
        }
    }

    private fun runPendingAction() {
        pendingDismissAction?.let { it() }
    }

    private fun requestDismiss() {
        _dismiss.value = true
    }

    override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
        pendingDismissAction = null
    }

    fun clearDismiss() {
        _dismiss.value = false
    }

    fun submitPhone(pairPhoneData: Pair<String, String>) {
        val (poiId, requestId) = pairPhoneData
        // The binder receives this id and passes it to AppUtils.dialPhone.
        _phone.value = requestId
        poiPhoneActor.requestPhoneFeedback(poiId, requestId)
    }

    fun onFeedbackDismissed() {
        analyticsManager.logVoiceStarted()
        poiPhoneActor.clearPhoneFeedback()
    }

    fun submitOutcome(outcome: String) {
        _success.value = true
        // Like the request below, this throws if the store state has no token or phone.
        analyticsManager.logEventDetail(
            poiPhoneStore.state.poiToken!!,
            poiPhoneStore.state.phone!!,
            outcome
        )
        poiPhoneActor.sendPhoneFeedback(
            PoiPhoneFeedbackRequest(
                poiPhoneStore.state.poiToken!!,
                poiPhoneStore.state.phone!!,
                outcome
            )
        )
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            // phone feedback store change
            7700 -> {
                // The second value of the event is the feedback state; only 1 has an effect.
                handleFeedbackState(storeChangeEvent.second)
            }
            else -> {
                // do nothing
            }
        }
    }
}
