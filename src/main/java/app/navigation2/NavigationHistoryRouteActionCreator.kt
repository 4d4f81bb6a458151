/*
 * Loads a route for a navigation-history entry and reports each stage as an action carrying the
 * entry's session id, so listeners can match results to that entry. An entry that has an origin
 * goes straight to the route request. One without an origin waits for a current location through
 * NavigationRouteHelper, but only when the store's route options allow it. The request's
 * subscription goes into the caller's CompositeDisposable, so disposing that cancels it.
 */
package app.navigation2

import app.action.BaladAction
import app.action.BaseActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.store.RoutingDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.exception.BaladException
import timber.log.Timber

class NavigationHistoryRouteActionCreator(
    dispatcher: ActionDispatcher?,
    private val domainErrorMapper: ExceptionMapper,
    private var navigationRouteStore: RoutingDataSource,
    private val getRouteHelper: NavigationRouteHelper
) : BaseActionCreator(dispatcher) {

    /**
     * The throwable is dropped, so listeners always receive a BaladException built with null
     * rather than the actual location error.
     */
    private fun onGetLocationError(throwable: Throwable) {
        dispatch(BaladAction("ACTION_LOCATION_NOT_FOUND", BaladException(null)))
    }

    private fun onWaitForLocationTimeout(isGetCurrentLocation: Boolean) {
        dispatch(BaladAction("ACTION_LOCATION_WAIT_TIMEOUT", isGetCurrentLocation))
    }

    private fun subscribeToRouteLoad(
        sessionId: String,
        routingDataEntity: RoutingDataEntity,
        compositeDisposable: CompositeDisposable
    ) {
        // fetchRouteResult reads restriction settings and then asks the repository, all on the io
        // scheduler. Both callbacks run on the main thread, where dispatch is called.
        compositeDisposable.add(
            getRouteHelper.fetchRouteResult(routingDataEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dispatchRouteLoaded(sessionId, routingDataEntity, it) },
                    { onRouteLoadError(sessionId, it) }
                )
        )
    }

    private fun dispatchRouteLoaded(
        sessionId: String,
        routingDataEntity: RoutingDataEntity,
        routeResultEntity: RouteResultEntity
    ) {
        dispatch(
            BaladAction(
                "ACTION_GETTING_ROUTE_FOR_NAVIGATION_HISTORY_RECIEVED",
                Triple<String, RoutingDataEntity, RouteResultEntity>(
                    sessionId,
                    routingDataEntity,
                    routeResultEntity
                )
            )
        )
    }

    /**
     * Logs the raw throwable before mapping it, so the original stack trace stays in the log while
     * listeners get the mapped BaladException paired with the session id.
     */
    private fun onRouteLoadError(sessionId: String, throwable: Throwable) {
        Timber.e(throwable)
        dispatch(
            BaladAction(
                "ACTION_GETTING_ROUTE_FOR_NAVIGATION_HISTORY_ERROR",
                sessionId to domainErrorMapper.toBaladException(throwable)
            )
        )
    }

    private fun onLocationFound(
        sessionId: String,
        routingDataEntity: RoutingDataEntity,
        compositeDisposable: CompositeDisposable
    ) {
        dispatch(BaladAction("ACTION_GET_ROUTE_LOCATION_FOUND", routingDataEntity))
        subscribeToRouteLoad(sessionId, routingDataEntity, compositeDisposable)
    }

    fun loadRouteForNavigationHistory(
        sessionId: String,
        routingDataEntity: RoutingDataEntity,
        compositeDisposable: CompositeDisposable
    ) {
        dispatch(BaladAction("ACTION_GETTING_ROUTE_FOR_NAVIGATION_HISTORY_LOADING", sessionId))
        if (routingDataEntity.originPoint == null) {
            // Only the first flag of the route options decides whether to wait for a location.
            // When it is false, the loading action is the only one dispatched and no route request
            // is made.
            val isGetCurrentLocation = navigationRouteStore.routeOptions.first
            if (isGetCurrentLocation) {
                dispatch(BaladAction("ACTION_WAIT_FOR_LOCATION", Any()))
                // Passing true for useBearing makes the helper build data with the current
                // location as origin. The default short timeout applies, so the wait ends after
                // the tick at one second.
                getRouteHelper.subscribeForRoute(
                    true,
                    onSuccess = { onLocationFound(sessionId, routingDataEntity, compositeDisposable) },
                    onError = ::onGetLocationError,
                    onTimedOutWithoutLocation = { onWaitForLocationTimeout(it) }
                )
            }

        } else {
            subscribeToRouteLoad(sessionId, routingDataEntity, compositeDisposable)
        }
    }

    fun selectHistoryRouteToStartDirectly(
        sessionId: String,
        routingPointEntity: RoutingPointEntity
    ) {
        dispatch(BaladAction("ACTION_SELECT_NAVIGATION_HISTORY_ROUTE_TO_START_DIRECTLY", sessionId to routingPointEntity))
    }

}
