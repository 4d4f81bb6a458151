/*
 * Turns POI phone interactions into dispatched actions. requestPhoneFeedback dispatches a click
 * action, fetches phone feedback on the IO scheduler, and dispatches the result on the main
 * thread. clearPhoneFeedback only dispatches a clear action. sendPhoneFeedback submits a feedback
 * request and only logs the outcome.
 */
package app.domain

import timber.log.Timber

import app.data.repository.ActionDispatcher
import app.data.repository.PoiRepository
import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackRequest
import app.action.BaseActionCreator
import app.action.BaladAction
import io.reactivex.disposables.Disposable

class PoiPhoneAction(dispatcher: ActionDispatcher, private val poiRepository: PoiRepository) :
    BaseActionCreator(dispatcher) {

    /**
     * ACTION_POI_PHONE_CLIKED
     * Request POI phone feedback
     * ACTION_POI_PHONE_FEEDBACK_RECEIVED -> Triple(poiToken, phone, poiPhoneFeedback)
     */
    fun requestPhoneFeedback(poiToken: String, phone: String) {
        // The click action goes out synchronously before the fetch starts, so listeners always see
        // it before any feedback result.
        dispatch(BaladAction("ACTION_POI_PHONE_CLIKED", null))

        poiRepository.getPoiPhoneFeedback(poiToken, phone)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PoiPhoneFeedbackEntity> {
                override fun onSubscribe(d: Disposable) {}

                // Token and phone travel with the result so a receiver can match feedback to its
                // request even when several are in flight.
                override fun onSuccess(resposne: PoiPhoneFeedbackEntity) {
                    dispatch(
                        BaladAction(
                            "ACTION_POI_PHONE_FEEDBACK_RECEIVED",
                            Triple(poiToken, phone, resposne)
                        )
                    )
                }

                // A failed fetch dispatches nothing, so listeners that saw the click action get no
                // follow-up; only the stack trace is printed.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    /**
     * ACTION_POI_PHONE_FEEDBACK_CLEARED
     * Clears Phone feedback.
     */
    fun clearPhoneFeedback() {
        dispatch(BaladAction("ACTION_POI_PHONE_FEEDBACK_CLEARED", null))
    }

    fun sendPhoneFeedback(poiPhoneFeedbackRequest: PoiPhoneFeedbackRequest) {
        // There is no observeOn here, so the observer's callbacks run on an IO thread; they only
        // log and never dispatch.
        poiRepository.submitPoiPhoneFeedback(poiPhoneFeedbackRequest)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(PoiPhoneFeedbackObserver(poiPhoneFeedbackRequest))
    }

    private class PoiPhoneFeedbackObserver(val request: PoiPhoneFeedbackRequest) :
        CompletableObserver {
        override fun onSubscribe(d: Disposable) {}

        override fun onComplete() {
            Timber.d("phone feedback answer = ${request.outcome}")
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }
    }
}
