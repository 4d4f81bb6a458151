/*
 * Hands an impression URL to the repository's deletePoi call on the IO scheduler and delivers its
 * completion or error on the main thread.
 */
package advert

import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.PoiDeletion
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AdvertImpressionTracker(
  dispatcher: ActionDispatcher,
  private val advertRepository: PoiDeletion
) : BaseActionCreator(dispatcher) {

  fun trackImpression(impressionUrl: String) {
    advertRepository.deletePoi(impressionUrl)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ onComplete() }) { onError(it) }
  }

  private fun onComplete() {

  }

  private fun onError(t: Throwable) {

  }

}
