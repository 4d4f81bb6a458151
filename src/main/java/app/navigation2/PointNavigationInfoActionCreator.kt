/*
 * Requests navigation details between two coordinates from the routing repository. It dispatches
 * either the received details or a mapped BaladException. The request runs on the io scheduler and
 * its callbacks run on the main thread, where dispatch is called.
 */
package app.navigation2

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.data.repository.RoutingRepository
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity

class PointNavigationInfoActionCreator(
    private val routeRepository: RoutingRepository,
    val domainErrorMapper: ExceptionMapper,
    dispatcher: ActionDispatcher
) : BaseActionCreator(dispatcher) {

    fun loadPointNavigationInfo(
        origin: LatLngEntity,
        destination: LatLngEntity
    ) {
        routeRepository.getPointNavigationDetail(
            origin,
            destination
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PointNavigationDetailEntity> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(pointNavInfo: PointNavigationDetailEntity) {
                    dispatch(BaladAction("ACTION_POINT_INFO_RECEIVED", pointNavInfo))
                }

                override fun onError(e: Throwable) {
                    // Errors go through the mapper, so listeners receive a BaladException rather
                    // than the raw throwable. Unlike the route action creators, nothing is logged
                    // here.
                    dispatch(BaladAction("ACTION_POINT_INFO_ERROR", domainErrorMapper.toBaladException(e)))
                }
            })
    }
}
