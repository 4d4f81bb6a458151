/*
 * Backs the image report sheet: it loads report reasons and submits reports through
 * PoiImageActionCreator, then reacts to change codes read from PoiImageState. It registers with
 * flux on creation and unregisters in onCleared, receiving events through handleEvent. Reasons use
 * plain MutableLiveData, so a re-created view gets the last list again. Loading, submitting,
 * errors and dismissal are SingleLiveEvent. Only events whose first value is 4800 are handled, and
 * their second value picks the branch.
 */
package app.binding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.repository.NavigationRepositories
import app.data.repository.MapEventHandler
import app.geo.StringResolver
import app.livedata.SingleLiveEvent
import app.map.PoiImageActionCreator
import app.res.AppComponent
import app.store.IntPair
import app.store.PoiImageState
import app.ui.util2.emitUnit
import ir.obredex.domain.entity.poi.ReportReasonEntity

class ReportImageViewModel(
    private val flux: AppComponent,
    private val stringMapper: StringResolver,
    private val imageStore: PoiImageState,
    private val imageActor: PoiImageActionCreator,
    private val analyticsManager: NavigationRepositories,
) : ViewModel(), MapEventHandler {

  private val reasons = MutableLiveData<List<ReportReasonEntity>>()
  private val loading: MutableLiveData<Boolean> = SingleLiveEvent()
  private val submitting: MutableLiveData<Boolean> = SingleLiveEvent()
  private val errorMessage: MutableLiveData<String> = SingleLiveEvent()

  private val dismissEvent: MutableLiveData<Unit> = SingleLiveEvent()

  init {
    flux.register(this)
    analyticsManager.logFilterReset()
    loadReasons()
  }

  /**
   * Reuses reasons already in the store; only a null or empty list triggers a load, with loading
   * kept true until code 3 or 4 arrives.
   */
  private fun loadReasons() {
      if (imageStore.reportReasons.isNullOrEmpty()) {
        loading.value = true
        imageActor.loadReportImageCauses()
      } else {
          loading.value = false
          reasons.value = imageStore.reportReasons
      }
  }

  private fun handleStoreChange(what: Int) {
    when (what) {
      // Reasons are read from the store rather than carried by the event.
      3 -> {
        loading.value = false
        reasons.value = imageStore.reportReasons
      }

      5 -> {
        // The report went through; the sheet closes on this, so submitting is not reset.
        dismissEvent.emitUnit()
      }

      4 -> {
        // A failed reason load ends loading and shows the mapped store error.
        loading.value = false
        errorMessage.value = stringMapper.errorMessage(imageStore.error)
      }

      6 -> {
        // A failed submit re-enables the submit button and shows the mapped error.
        submitting.value = false
        errorMessage.value = stringMapper.errorMessage(imageStore.error)
      }
    }
  }

  public override fun onCleared() {
    flux.unregister(this)
    super.onCleared()
  }

  fun getErrorMessage(): LiveData<String> = errorMessage

  fun getReasons(): LiveData<List<ReportReasonEntity>> = reasons

  fun getLoading(): LiveData<Boolean> = loading

  fun getSubmitting(): LiveData<Boolean> = submitting

  fun getDismissEvent(): LiveData<Unit> = dismissEvent

  fun submitReport(imageId: String, reasonSlug: String, description: String?, imageType: String?) {
    // Disables the submit button until code 6 or the dismiss event arrives.
    submitting.value = true
    imageActor.reportImage(imageId, reasonSlug, description, imageType)
    analyticsManager.logFlush()
  }

  override fun handleEvent(storeChangeEvent: IntPair) {
    when (storeChangeEvent.first) {
      4800 -> handleStoreChange(storeChangeEvent.second)
    }
  }
}
