/*
 * Loads every public-transport trip for a POI and reports the result as a dispatched action.
 * loadPtTrips runs the repository query on the io scheduler and moves delivery to the main thread.
 * On success it dispatches a received action carrying the trips entity; on failure it dispatches
 * an error action carrying the throwable.
 */
package app.mivovo

import app.action.BaladAction
import app.action.BaseActionCreator
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity
import app.data.repository.ActionDispatcher
import app.data.repository.StopTripsRepository
import io.reactivex.schedulers.Schedulers

class PtTripsViewModel(dispatcher: ActionDispatcher, private val ptPoiProviderRepository: StopTripsRepository) :
        BaseActionCreator(dispatcher) {

    /**
     * The optional filters default to null and pass straight to the repository. With a null
     * compositeDisposable the subscription is not tracked, so the caller cannot cancel it.
     */
    fun loadPtTrips(poiId: String,
                     compositeDisposable: CompositeDisposable?,
                     poiProviderId: String? = null,
                     tripId: String? = null,
                     date: Int? = null) {
        ptPoiProviderRepository.getPtAllTrips(poiId, poiProviderId, tripId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<PtAllTripsEntity> {
                    override fun onSubscribe(d: Disposable) {
                        // Adding the disposable lets the caller cancel the request on teardown, so
                        // no action is dispatched afterwards.
                        compositeDisposable?.add(d)
                    }

                    override fun onSuccess(ptAllTrips: PtAllTripsEntity) {
                        dispatch(BaladAction("ACTION_POI_PROVIDER_TRIPS_RECEIVED",
                                ptAllTrips))
                    }

                    override fun onError(e: Throwable) {
                        dispatch(BaladAction("ACTION_POI_PROVIDER_TRIPS_ERROR",
                                e))
                    }

                })
    }

}
