/*
 * Loads a route to start navigation directly and reports loading, waiting, found-location, result
 * and error stages as dispatched actions. An entity with an origin is routed at once. One without
 * an origin waits for a current location through NavigationRouteHelper when the store's route
 * options allow it, then routes the entity the helper built from that location. Route requests go
 * through the base class's subscribeRoute with the caller's possibly null CompositeDisposable.
 * createCallback supplies the observer that turns a result into an action.
 */
package app.navigation2

import app.action.BaladAction
import app.action.BaseRouteActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.pool.Pair2
import app.store.RoutingDataSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.exception.BaladException
import timber.log.Timber

class StartDirectlyRouteActionCreator(
    dispatcher: ActionDispatcher?,
    private val domainErrorMapper: ExceptionMapper,
    private var navigationRouteStore: RoutingDataSource,
    private val getRouteHelper: NavigationRouteHelper
) : BaseRouteActionCreator<RouteResultEntity, RoutingDataEntity>(dispatcher) {
    /**
     * Each callback is bound to the routing data it was made for, so the received action pairs
     * that entity with its response in a Pair2.
     */
    override fun createCallback(entity: RoutingDataEntity): DisposableSingleObserver<RouteResultEntity> {
        return object : DisposableSingleObserver<RouteResultEntity>() {
            override fun onSuccess(directionsResponse: RouteResultEntity) {
                dispatch(
                    BaladAction(
                        "ACTION_GETTING_ROUTE_FOR_START_DIRECTLY_NAVIGATION_RECIEVED",
                        Pair2(
                            entity, directionsResponse
                        )
                    )
                )
            }

            override fun onError(throwable: Throwable) {
                // Logged before mapping so the raw stack trace stays in the log.
                Timber.e(throwable)
                dispatch(
                    BaladAction(
                        "ACTION_GETTING_ROUTE_FOR_START_DIRECTLY_NAVIGATION_ERROR",
                        domainErrorMapper.toBaladException(throwable)
                    )
                )
            }
        }
    }

    /**
     * The location error itself is discarded, and a BaladException built with null is dispatched
     * instead.
     */
    private fun onGetLocationError(throwable: Throwable) {
        dispatch(BaladAction("ACTION_LOCATION_NOT_FOUND", BaladException(null)))
    }

    private fun onWaitForLocationTimeout(isGetCurrentLocation: Boolean) {
        dispatch(BaladAction("ACTION_LOCATION_WAIT_TIMEOUT", isGetCurrentLocation))
    }

    private fun onGetLocationSucceed(routingDataEntity: RoutingDataEntity, compositeDisposable: CompositeDisposable?) {
        dispatch(BaladAction("ACTION_GET_ROUTE_LOCATION_FOUND", routingDataEntity))
        // This request uses the caller's compositeDisposable, so disposing it cancels the request.
        subscribeRoute(
            compositeDisposable,
            getRouteHelper.fetchRouteResult(routingDataEntity),
            routingDataEntity
        )
    }

    fun loadRouteForStartDirectly(
        routingDataEntity: RoutingDataEntity,
        compositeDisposable: CompositeDisposable?
    ) {
        dispatch(BaladAction("ACTION_GETTING_ROUTE_FOR_START_DIRECTLY_NAVIGATION_LOADING", routingDataEntity))
        if (routingDataEntity.originPoint == null) {
            // Only the first route-options flag decides whether to wait. When it is false, nothing
            // follows the loading action.
            val isGetCurrentLocation = navigationRouteStore.routeOptions.first
            if (isGetCurrentLocation) {
                dispatch(BaladAction("ACTION_WAIT_FOR_LOCATION", Any()))
                // onSuccess receives routing data built with the current location as origin and a
                // bearing, because useBearing is true.
                getRouteHelper.subscribeForRoute(
                    true,
                    onSuccess = { onGetLocationSucceed(it, compositeDisposable) },
                    onError = ::onGetLocationError,
                    onTimedOutWithoutLocation = { onWaitForLocationTimeout(it) }
                )
            }
        } else {
            subscribeRoute(
                compositeDisposable,
                getRouteHelper.fetchRouteResult(routingDataEntity),
                routingDataEntity
            )
        }
    }

}
