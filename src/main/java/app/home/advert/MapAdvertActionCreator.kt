/*
 * Fetches map adverts and turns results and UI events into flux actions. The two load methods
 * request an advert from the repository on an IO thread and observe on the main thread. On success
 * they pass the response to execute inside a FluxAction with a fixed action name. Errors are only
 * logged, so no action is dispatched in that case. The other methods dispatch a named action with
 * a null payload to clear adverts or report banner events.
 */
package app.home.advert

import app.data.repository.ActionDispatcher
import analytics.MapAdvertRepository
import app.action.FluxAction
import app.action.UseCase
import app.store.MapAdvertStore
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.home.advert.MapAdvertResponseEntity
import timber.log.Timber

class MapAdvertActionCreator(
    dispatcher: ActionDispatcher,
    private val mapAdvertRepository: MapAdvertRepository,
    private val mapAdvertStore: MapAdvertStore
) : UseCase(dispatcher) {
    fun loadMapAdvert(position: CameraPosition?) {
        // City and province are read from the store's current state at call time; position may be
        // null.
        mapAdvertRepository.getMapAdvert(
            position,
            mapAdvertStore.state.city,
            mapAdvertStore.state.province
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<MapAdvertResponseEntity> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(mapAdvertResponseEntity: MapAdvertResponseEntity) {
                    execute(FluxAction("ACTION_HOME_ADVERT_RECEIVED", mapAdvertResponseEntity))
                }

                override fun onError(e: Throwable) {
                    Timber.e(e)
                }
            })
    }

    fun loadMapRoutesAdvert(routingDataEntity: RoutingDataEntity, routeType: String?) {
        // Origin and destination become null when a point is missing, and those nulls are passed
        // on to the repository.
        mapAdvertRepository.getMapRoutesAdvert(
            routingDataEntity.originPoint?.latLngEntity,
            routingDataEntity.destinationPoint?.latLngEntity, routeType
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<MapAdvertResponseEntity> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(mapAdvertResponseEntity: MapAdvertResponseEntity) {
                    execute(FluxAction("ACTION_MAP_ROUTES_ADVERT_RECEIVED", mapAdvertResponseEntity))
                }

                override fun onError(e: Throwable) {
                    Timber.e(e)
                }
            })
    }

    fun clearMapAdvert() {
        execute(FluxAction("ACTION_HOME_ADVERT_CLEAR_ADVERT", null))
    }

    fun clearMapRoutesAdvert() {
        execute(FluxAction("ACTION_MAP_ROUTES_ADVERT_CLEAR_ADVERT", null))
    }

    fun closeBannerByUser() {
        execute(FluxAction("ACTION_HOME_ADVERT_BANNER_CLOSED_BY_USER", null))
    }

    fun expandBannerAutomatically() {
        execute(FluxAction("ACTION_HOME_ADVERT_BUTTON_BANNER_EXPANDED_AUTOMATICALLY", null))
    }
}
