/*
 * Loads report reasons and sends review reports through PoiReviewActor, then learns the outcome
 * from review-store change events delivered to handleEvent and republishes them as LiveData for
 * ReportReasonDialog. It registers with flux on creation and unregisters in onCleared, so events
 * stop once the view model is gone.
 */
package app.poi.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.domain.PoiReviewActor
import app.geo.StringResolver
import app.livedata.SingleLiveEvent
import app.res.AppComponent
import app.store.IntPair
import app.store.PoiReviewView
import app.ui.util2.emitUnit
import ir.obredex.domain.entity.poi.ReportReasonEntity

class ReportReasonViewModel(
    private val flux: AppComponent,
    private val reviewStore: PoiReviewView,
    private val poiReviewActor: PoiReviewActor,
    private val stringMapper: StringResolver,
    private val analyticsManager: NavigationRepositories
) : ViewModel(),
    MapEventHandler {
    private val _reasons = MutableLiveData<List<ReportReasonEntity>>()
    private val _loading: MutableLiveData<Boolean> = SingleLiveEvent()
    private val _submitting: MutableLiveData<Boolean> = SingleLiveEvent()
    private val _error: MutableLiveData<String> = SingleLiveEvent()
    private val _closeEvent: MutableLiveData<Unit> = SingleLiveEvent()

    val reasons: LiveData<List<ReportReasonEntity>>
        get() = _reasons
    val loading: LiveData<Boolean>
        get() = _loading
    val submitting: LiveData<Boolean>
        get() = _submitting
    val error: LiveData<String>
        get() = _error
    val closeEvent: LiveData<Unit>
        get() = _closeEvent

    /**
     * Registering before loading ensures the handler is attached before the load request is made.
     */
    init {
        flux.register(this)

        this.loadReasons()
    }

    private fun loadReasons() {
        // Reasons already in the store are reused; only a null or empty list triggers a request,
        // whose result is picked up in onStoreChange.
        if (reviewStore.getReportReasons().isNullOrEmpty()) {
            _loading.postValue(true)
            poiReviewActor.loadReportReasons()
        } else {
            _loading.postValue(false)
            _reasons.postValue(reviewStore.getReportReasons())
        }
    }

    /**
     * Each change type maps to one UI effect: 1 publishes the reasons, 2 ends loading with an
     * error, 3 fires closeEvent, and 4 re-enables submitting and shows an error; any other value
     * is ignored.
     */
    private fun onStoreChange(changeType: Int) {
        when (changeType) {
            1 -> {
                _loading.postValue(false)
                _reasons.postValue(reviewStore.getReportReasons())
            }
            2 -> {
                _loading.postValue(false)
                _error.postValue(stringMapper.errorMessage(reviewStore.getError()))
            }
            3 -> {
                _closeEvent.emitUnit()
            }
            4 -> {
                _submitting.postValue(false)
                _error.postValue(stringMapper.errorMessage(reviewStore.getError()))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            // 5700 identifies the review store's change events.
            5700 -> {
                onStoreChange(storeChangeEvent.second)
            }
        }
    }

    /**
     * Flags submitting so the dialog disables its submit button until change type 4 clears the
     * flag or change type 3 closes the dialog.
     */
    fun submitReview(selectedReviewId: String, selectedSlug: String, description: String) {
        _submitting.postValue(true)
        poiReviewActor.reportReview(selectedReviewId, selectedSlug, description)
    }
}
