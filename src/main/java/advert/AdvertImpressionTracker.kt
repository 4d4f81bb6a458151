package advert

import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.PoiDeletion
import schedulers.SchedulerProvider
import uischedulers.UiSchedulers

internal class AdvertImpressionTracker(
  dispatcher: ActionDispatcher,
  private val advertRepository: PoiDeletion
) : BaseActionCreator(dispatcher) {

  /**
   * Passes the impression URL to deletePoi; completion and errors go to onComplete and onError.
   */
  fun trackImpression(impressionUrl: String) {
    advertRepository.deletePoi(impressionUrl)
      .subscribeOn(SchedulerProvider.background())
      .observeOn(UiSchedulers.ui())
      .subscribe({ onComplete() }) { onError(it) }
  }

  private fun onComplete() {

  }

  private fun onError(t: Throwable) {

  }

}
