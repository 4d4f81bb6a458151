/*
 * Turns advert requests and banner events into actions sent through the dispatcher. The clear and
 * banner methods dispatch an action with a null payload at once, on the caller's thread. The two
 * fetch methods query MapAdvertRepository on the IO scheduler and handle the result on the Android
 * main thread. On success they dispatch the response as a received action; on error they only log
 * it.
 */
package app.jalnomex

import app.action.Action
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.MapAdvertRepository
import logging.Logger2
import io.reactivex.schedulers.Schedulers
import app.store.MapAdvertStore
import io.reactivex.SingleObserver
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.home.advert.MapAdvertResponseEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class MapAdvertActionCreator(
    dispatcher: ActionDispatcher,
    private val mapAdvertRepository: MapAdvertRepository,
    private val mapAdvertStore: MapAdvertStore
) : BaseActionCreator(dispatcher) {

    fun clearMapAdvert() {
        dispatch(Action("ACTION_HOME_ADVERT_CLEAR_ADVERT", null))
    }

    fun clearMapRoutesAdvert() {
        dispatch(Action("ACTION_MAP_ROUTES_ADVERT_CLEAR_ADVERT", null))
    }

    fun onBannerClosedByUser() {
        dispatch(Action("ACTION_HOME_ADVERT_BANNER_CLOSED_BY_USER", null))
    }

    fun onBannerExpandedAutomatically() {
        dispatch(Action("ACTION_HOME_ADVERT_BUTTON_BANNER_EXPANDED_AUTOMATICALLY", null))
    }

    /**
     * The two banner flags are read from mapAdvertStore.state when this method is called, before
     * subscribeOn moves work to IO. Earlier banner-closed or auto-expanded actions therefore shape
     * this request only if the store has already applied them.
     */
    fun fetchMapAdvert(position: CameraPosition) {
        mapAdvertRepository.getCameraAdverts(
            position,
            mapAdvertStore.state.isHomeBannerClosedBefore,
            mapAdvertStore.state.isHomeButtonBannerAutoExpandedBefore
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<MapAdvertResponseEntity> {
                override fun onSuccess(mapAdvertResponseEntity: MapAdvertResponseEntity) {
                    dispatch(Action("ACTION_HOME_ADVERT_RECEIVED", mapAdvertResponseEntity))
                }

                // No action is dispatched on failure, so listeners get nothing for a failed
                // request.
                override fun onError(e: Throwable) {
                    Logger2.Instance.e(e)
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }

    /**
     * A missing originPoint or destinationPoint passes null for that coordinate through the safe
     * calls instead of throwing; source is forwarded as given, null included.
     */
    fun fetchMapRoutesAdvert(routingDataEntity: RoutingDataEntity, source: String?) {
        mapAdvertRepository.getHomeAdverts(
            routingDataEntity.originPoint?.latLngEntity,
            routingDataEntity.destinationPoint?.latLngEntity,
            source
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<MapAdvertResponseEntity> {
                // This uses a different action type from fetchMapAdvert, so route adverts and
                // camera adverts arrive as separate actions.
                override fun onSuccess(mapAdvertResponseEntity: MapAdvertResponseEntity) {
                    dispatch(Action("ACTION_MAP_ROUTES_ADVERT_RECEIVED", mapAdvertResponseEntity))
                }

                override fun onError(e: Throwable) {
                    Logger2.Instance.e(e)
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }
}
