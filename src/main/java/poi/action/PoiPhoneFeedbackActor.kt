/*
 * Fetches and submits phone feedback for a POI through RxJava. sendPhoneFeedback first sends a
 * clicked action with no payload, then fetches on the computation scheduler. On the main thread it
 * sends the received entity together with the token and phone as a Triple. submitPhoneFeedback
 * sends the request and only logs its outcome, and clearPhoneFeedback sends a cleared action.
 */
package poi.action

import app.data.repository.ActionDispatcher
import analytics.PoiApi
import app.action.BaladAction
import app.action.UseCase
import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackRequest
import logging.Logger

class PoiPhoneFeedbackActor(dispatcher: ActionDispatcher, private val poiRepository: PoiApi) :
    UseCase(dispatcher) {

    fun sendPhoneFeedback(poiToken: String, phone: String) {
        execute(BaladAction("ACTION_POI_PHONE_CLIKED", null))
        poiRepository.getPoiPhoneFeedback(poiToken, phone)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiPhoneFeedbackEntity> {
                // A failed fetch only prints the stack trace, so no action follows the clicked
                // one.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                // The Disposable is not kept, so the request cannot be cancelled from here.
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: PoiPhoneFeedbackEntity) {
                    execute(BaladAction("ACTION_POI_PHONE_FEEDBACK_RECEIVED", Triple(poiToken, phone, t)))
                }

            })
    }

    fun submitPhoneFeedback(poiPhoneFeedbackRequest: PoiPhoneFeedbackRequest) {
        poiRepository.submitPhoneFeedback(poiPhoneFeedbackRequest)
            .subscribeOn(Schedulers.computation())
            .subscribe(object : CompletableObserver {
                override fun onComplete() {
                    Logger.log("phone feedback answer = ${poiPhoneFeedbackRequest.outcome}")
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

            })
    }

    fun clearPhoneFeedback() {
        execute(BaladAction("ACTION_POI_PHONE_FEEDBACK_CLEARED", null))
    }
}
