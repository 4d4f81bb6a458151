/*
 * Fetches online taxi plans for the routing data's origin and destination and reports the request
 * through three actions. The loading action is sent at once; then either the received action with
 * the list, or the error action with the throwable. The repository call runs on the io scheduler,
 * and its result is delivered on the main thread.
 */
package app.onlinetaxi

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.TaxiRepository
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.taxi.TaxiPlanEntity

/**
 * Fetches the online taxi plans between the routing data's origin and destination; the routing
 * store keeps them.
 */
class OnlineTaxiActionCreator(
    dispatcher: ActionDispatcher,
    private val taxiRepository: TaxiRepository
) : BaseActionCreator(dispatcher) {

    /**
     * Both routing points must be set, or this throws.
     */
    fun fetchTaxiPlans(routingData: RoutingDataEntity?) {
        // These non-null assertions run before anything is dispatched. When routingData, its
        // origin or its destination is null, the method throws and no loading action reaches the
        // store.
        val origin = routingData!!.originPoint!!.latLngEntity
        val destination = routingData.destinationPoint!!.latLngEntity
        // Loading is dispatched before the request starts, so the store can show progress until
        // the received or error action arrives.
        dispatch(BaladAction("ACTION_ONLINE_TAXI_PLANS_LOADING", null))
        taxiRepository.getTaxiPlans(origin, destination)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<TaxiPlanEntity>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(plans: List<TaxiPlanEntity>) {
                    dispatch(BaladAction("ACTION_ONLINE_TAXI_PLANS_RECEIVED", plans))
                }

                override fun onError(e: Throwable) {
                    // The throwable itself is the payload, so the store decides which message to
                    // show.
                    dispatch(BaladAction("ACTION_ONLINE_TAXI_PLANS_ERROR", e))
                }
            })
    }
}
