/*
 * Sends the steps of the alternative routes page as BaladAction objects with string types through
 * the base class's dispatch(). loadRoutes() dispatches LOADING, then passes the helper's fetch and
 * the request entity to subscribeRoute(). The observer from createCallback() ends the load with
 * RECEIVED, carrying the entity and the built items, or with ERROR, carrying the mapped exception.
 * Every other method dispatches one action and fetches nothing.
 */
package app.navigation2

import androidx.core.util.Pair
import app.action.BaladAction
import app.action.BaseRouteActionCreator
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.store.RoutingDataSource
import com.mapbox.api.directions.v5.models.DirectionsRoute
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import ir.obredex.domain.entity.RouteResultEntity
import ir.obredex.domain.entity.RoutingDataEntity
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import route.wayids.isWayIdSuffix
import timber.log.Timber

/**
 * The actions of the alternative routes page, which AlternativeRoutesStore (code 7500) handles.
 */
class AlternativeRoutesActionCreator(
    dispatcher: ActionDispatcher?,
    private val domainErrorMapper: ExceptionMapper,
    private val navigationRouteStore: RoutingDataSource,
    private val getRouteHelper: NavigationRouteHelper
) : BaseRouteActionCreator<RouteResultEntity, RoutingDataEntity>(dispatcher) {

    /**
     * The first route comes selected; a route whose way ids end the driven route is marked as the
     * current one.
     */
    override fun createCallback(entity: RoutingDataEntity): DisposableSingleObserver<RouteResultEntity> {
        return object : DisposableSingleObserver<RouteResultEntity>() {
            override fun onSuccess(result: RouteResultEntity) {
                // Read when the result arrives, not when loading starts. A null current route
                // leaves every item unmarked, since null == true is false.
                val currentRoute = navigationRouteStore.directionsRoute
                // A null route list becomes empty, so RECEIVED is still dispatched. With three
                // routes, the selected flags come out true, false, false.
                val items = result.routes.orEmpty().mapIndexed { index, route ->
                    RouteDetailsItem(route, index == 0, currentRoute?.isWayIdSuffix(route) == true)
                }
                dispatch(BaladAction("ACTION_NAVIGATION_ALTERNATIVE_ROUTES_RECEIVED", Pair(entity, items)))
            }

            override fun onError(throwable: Throwable) {
                Timber.e(throwable)
                dispatch(
                    BaladAction(
                        "ACTION_NAVIGATION_ALTERNATIVE_ROUTES_ERROR",
                        domainErrorMapper.toBaladException(throwable)
                    )
                )
            }
        }
    }

    fun loadRoutes(routingDataEntity: RoutingDataEntity, compositeDisposable: CompositeDisposable?) {
        // Dispatched before subscribing, so LOADING comes ahead of any RECEIVED or ERROR, even one
        // delivered at once.
        dispatch(BaladAction("ACTION_NAVIGATION_ALTERNATIVE_ROUTES_LOADING", routingDataEntity))
        subscribeRoute(compositeDisposable, getRouteHelper.fetchRouteResult(routingDataEntity), routingDataEntity)
    }

    fun selectItem(index: Int) {
        dispatch(BaladAction("ACTION_NAVIGATION_ALTERNATIVE_ROUTES_SELECT_ITEM", index))
    }

    fun closePage() {
        dispatch(BaladAction("ACTION_NAVIGATION_ALTERNATIVE_ROUTES_CLOSE_PAGE", Unit))
    }

    fun startNavigation(route: DirectionsRoute) {
        dispatch(BaladAction("ACTION_NAVIGATION_ALTERNATIVE_ROUTES_START_NAVIGATION", route))
    }
}
