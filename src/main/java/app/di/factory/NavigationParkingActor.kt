/*
 * Fetches stops near the current route for a parking banner and turns parking UI events into store
 * actions. retrieveParking picks a position from the location store or the route origin and takes
 * the route geometry. It queries nearby stops on the IO scheduler and delivers success or failure
 * as actions on the main thread. The visibility setter checks the parking store's state so that a
 * change already in effect is not sent again.
 */
package app.di.factory

import timber.log.Timber

import app.action.BaseActionCreator
import app.action.StoreAction
import app.data.repository.ActionDispatcher
import app.data.repository.NavigationConfigSource
import app.data.repository.TransitRepository
import app.store.NavigationLocationSource
import app.store.RoutingDataSource
import app.store.StateHolder
import io.reactivex.SingleObserver
import ir.obredex.domain.entity.stop.StopEntity

class NavigationParkingActor(
    dispatcher: ActionDispatcher,
    private val stopRepository: TransitRepository,
    private val navigationConfigProvider: NavigationConfigSource,
    private val navigationParkingStore: StateHolder,
    private val navigationRouteStore: RoutingDataSource,
    private val locationStore: NavigationLocationSource
) : BaseActionCreator(dispatcher) {

    fun showParkingBanner() {
        dispatch(StoreAction("ACTION_NAVIGATION_PARKING_SHOW_BANNER", Unit))
    }

    fun retrieveParking() {
        // Falls back to the routing origin when no current location is known; with neither, the
        // method returns without fetching or dispatching anything.
        val latLng = locationStore.location
            ?: navigationRouteStore.getRoutingData()?.originPoint?.latLngEntity
            ?: return
        // Without a directions route geometry the lookup is skipped and no action is dispatched.
        val geometry = navigationRouteStore.getDirectionsRoute()?.geometry() ?: return
        stopRepository
            .getNearbyStops(
                navigationConfigProvider.profile,
                geometry,
                latLng
            )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<StopEntity>> {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                }

                // A failed lookup sends a payload-free failure action after logging the throwable.
                override fun onError(throwable: Throwable) {
                    Timber.e(throwable, "retrieve parking for banner failed")
                    dispatch(StoreAction("ACTION_NAVIGATION_PARKING_RETRIEVE_FAILED", Unit))
                }

                override fun onSuccess(parkingEntities: List<StopEntity>) {
                    dispatch(
                        StoreAction(
                            "ACTION_NAVIGATION_PARKING_RETRIEVE_SUCCEED",
                            parkingEntities
                        )
                    )
                }
            })
    }

    fun showParkingList() {
        dispatch(StoreAction("ACTION_NAVIGATION_PARKING_SHOW_LIST", Unit))
    }

    fun setParkingViewVisibility(isVisible: Boolean) {
        // A null state makes the comparison true, so the action is sent. With a state whose banner
        // is visible, calling with true sends nothing and calling with false sends the change.
        if (navigationParkingStore.state?.isBannerVisible != isVisible) {
            dispatch(
                StoreAction(
                    "ACTION_NAVIGATION_PARKING_VIEW_VISIBILITY_CHANGED",
                    isVisible
                )
            )
        }
    }
}
