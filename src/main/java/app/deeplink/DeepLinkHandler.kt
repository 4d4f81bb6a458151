/*
 * Deep links are routed to actions through the dispatcher inherited from BaseActionCreator.
 * Location-URL links are resolved over the network first, with loading, success and error actions.
 * Other links go straight to the navigation action creator. A resolved response is then passed to
 * onDeepLinkResponse, which hands a POI token or a valid point to the POI or discover actor.
 */
package app.deeplink

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.DeepLinkApi
import app.discover.action.DiscoverActor
import app.domain.PoiActor
import app.location3.AppNavigationActions
import app.reports.GeoUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.LatLngZoomEntity
import ir.obredex.domain.entity.deeplink.DeepLinkEntity
import ir.obredex.domain.entity.deeplink.DeepLinkResponseEntity
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity
import ir.obredex.domain.entity.deeplink.LocationDeepLinkAction
import ir.obredex.domain.entity.deeplink.LocationUrlDeepLinkEntity
import ir.obredex.domain.entity.deeplink.UnknownDeepLinkEntity

class DeepLinkHandler(
        dispatcher: ActionDispatcher,
        private val deepLinkRepository: DeepLinkApi,
        private val poiActor: PoiActor,
        private val discoverActor: DiscoverActor,
        private val appNavigationActionCreator: AppNavigationActions
) : BaseActionCreator(dispatcher) {

    /**
     * Does nothing if the entity is null, is not a LocationUrlDeepLinkEntity, or has a null url.
     * Otherwise it dispatches LOADING with the entity, fetches on the IO scheduler and dispatches
     * SUCCESS with the response or ERROR with the throwable on the main thread.
     */
    fun resolveLocationUrl(deepLinkEntity: DeepLinkEntity?, compositeDisposable: CompositeDisposable) {
        val locationUrlDeepLinkEntity = deepLinkEntity as? LocationUrlDeepLinkEntity
        locationUrlDeepLinkEntity?.let { linkEntity ->
            linkEntity.url?.let { link ->
                dispatch(BaladAction("ACTION_RESOLVE_DEEP_LINK_LOADING", deepLinkEntity))
                // The subscription is added to the caller's CompositeDisposable, so clearing it
                // cancels a pending fetch and its result action.
                compositeDisposable.add(deepLinkRepository
                        .fetchDeepLink(link)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { dispatch(BaladAction("ACTION_RESOLVE_DEEP_LINK_SUCCESS", it)) },
                                { dispatch(BaladAction("ACTION_RESOLVE_DEEP_LINK_ERROR", it)) }
                        ))
            }
        }
    }

    /**
     * Only location URLs take the network path; every other kind is passed to navigation
     * unchanged.
     */
    fun handleDeepLink(deepLinkEntity: DeepLinkEntity, compositeDisposable: CompositeDisposable) {
        when (deepLinkEntity) {
            is LocationUrlDeepLinkEntity -> resolveLocationUrl(deepLinkEntity, compositeDisposable)
            else -> appNavigationActionCreator.deepLinkReceived(deepLinkEntity)
        }
    }

    /**
     * One status action always goes out first: UnknownDeepLinkEntity marks an app launch without a
     * link, any other kind marks a received link. After that the entity is stored as pending and
     * sent to navigation, in that order.
     */
    fun onDeepLinkReceived(deepLinkEntity: DeepLinkEntity) {
        when (deepLinkEntity) {
            is UnknownDeepLinkEntity -> dispatch(BaladAction("ACTION_APP_OPENED_WITHOUT_DEEP_LINK", null))
            else -> dispatch(BaladAction("ACTION_DEEP_LINK_RECEIVED", null))
        }
        storePendingDeepLink(deepLinkEntity)
        appNavigationActionCreator.deepLinkReceived(deepLinkEntity)
    }

    fun onDeepLinkResponse(deepLinkResponseEntity: DeepLinkResponseEntity) {
        when {
            // The POI branch wins when both checks would hold. The non-null assertion relies on
            // hasPoi() being true only when poiToken is set, or it throws.
            deepLinkResponseEntity.hasPoi() -> poiActor.onDeepLinkReceived(deepLinkResponseEntity.poiToken!!)
            deepLinkResponseEntity.hasLatLng() -> {
                deepLinkResponseEntity.geometry?.let {
                    // An invalid point is dropped with no action dispatched. A valid one is sent
                    // with a null zoom and the point-selected action.
                    if (GeoUtils2.isValidPoint(it))
                        discoverActor.receiveLocationDeepLink(LatLngZoomDeepLinkEntity(LatLngZoomEntity(it.latitude(), it.longitude(), null), LocationDeepLinkAction.OPEN_POINT_SELECTED, false))
                }
            }
        }
    }

    fun onInvalidDeepLink() {
        dispatch(BaladAction("ACTION_INVALID_DEEP_LINK_DETECTED", null))
    }

    /**
     * The entity itself is the payload, so a reducer can keep it for later handling.
     */
    private fun storePendingDeepLink(deepLinkEntity: DeepLinkEntity) {
        dispatch(BaladAction("ACTION_STORE_PENDING_DEEP_LINK", deepLinkEntity))
    }
}
