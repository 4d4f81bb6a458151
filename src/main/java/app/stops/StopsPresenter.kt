/*
 * Loads transit stop data and reports each outcome as an AppAction through execute: stop bundles,
 * nearby stops, and navigation or walking details for a stop. Every request subscribes on the io
 * scheduler and delivers on the Android main thread. The bundle and nearby-stop requests use
 * anonymous observers that keep no disposable and map errors through domainErrorMapper. The three
 * detail requests take the caller's CompositeDisposable, which their observers fill in
 * onSubscribe, and they pass raw exceptions on. Stop navigation also reports to analyticsManager,
 * both before the request and when it ends.
 */
package app.stops

import app.data.repository.ActionDispatcher
import analytics.ExceptionMapper
import analytics.MapEventTracker
import app.data.repository.RoutingRepository
import app.data.repository.TransitRepository
import app.action.AppAction
import app.action.UseCase
import app.store.NavigationEventStore
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.navigation.NavigationStopWalkDetailEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity
import ir.obredex.domain.entity.stop.StopEntity
import logging.Logger

/**
 * Every success and most errors below are handed to execute, which is inherited from UseCase and
 * built with the dispatcher.
 */
class StopsPresenter(
    private val stopRepository: TransitRepository,
    private val routeRepository: RoutingRepository,
    private val navigationEventStore: NavigationEventStore,
    val domainErrorMapper: ExceptionMapper,
    val analyticsManager: MapEventTracker,
    dispatcher: ActionDispatcher
) : UseCase(dispatcher) {

    /**
     * The subscription is never stored, so no caller can cancel this request.
     */
    fun fetchStopsBundle() {
        stopRepository.bundleShortcuts
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<BundleShortcutEntity>> {
                override fun onSuccess(results: List<BundleShortcutEntity>) {
                    execute(AppAction("ACTION_STOPS_BUNDLE_RECEIVED", results))
                }

                // The Disposable is dropped here; unlike the detail requests, no
                // CompositeDisposable holds it.
                override fun onSubscribe(d: Disposable) {
                    // nothing
                }

                // The error is converted by domainErrorMapper before dispatch, so the action
                // carries a domain exception rather than the raw Throwable.
                override fun onError(e: Throwable) {
                    execute(
                        AppAction(
                            "ACTION_STOPS_BUNDLE_ERROR",
                            domainErrorMapper.toDomainException(e)
                        )
                    )
                }
            })
    }

    /**
     * Requests navigation details for a stop on the way to a destination; myLatLng may be null and
     * is passed straight to the repository.
     */
    fun fetchStopListNavigationDetails(
        stopId: String,
        stopLatLng: LatLngEntity,
        destinationLatLng: LatLngEntity,
        myLatLng: LatLngEntity?,
        disposable: CompositeDisposable
    ) {
        // Mind the argument order: the user's position comes before the stop, and the destination
        // is last.
        stopRepository.getPointNavigationWithWaypoint(stopId, myLatLng, stopLatLng, destinationLatLng)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StopListNavigationObserver(disposable))
    }

    fun fetchStopNavigationDetails(
        stopId: String,
        stopLatLng: LatLngEntity,
        currentUserLocation: LatLngEntity,
        disposable: CompositeDisposable
    ) {
        // The current navigation state is read once and reported with both positions before the
        // request starts, so the event is tracked whether or not the request succeeds.
        val state = navigationEventStore.state
        analyticsManager.trackRouteSummary(
            state.currentRouteTotalDistance,
            state.route?.duration(),
            state.totalDistanceTraveled,
            state.routeTraveledPercentage,
            currentUserLocation,
            stopLatLng
        )
        // Unlike the list variant, no destination is sent; only the current location and the stop
        // go to the repository.
        stopRepository.getPointNavigation(stopId, currentUserLocation, stopLatLng)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StopNavigationObserver(disposable))
    }

    fun fetchStopWalkNavigationDetails(
        stopId: String,
        stopLatLng: LatLngEntity,
        destinationLatLng: LatLngEntity,
        disposable: CompositeDisposable
    ) {
        // The walking route runs from the stop to the destination; stopId is not sent but is kept
        // in the observer to tag the result.
        routeRepository.getWalkingRoute(stopLatLng, destinationLatLng)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StopWalkNavigationObserver(disposable, stopId))
    }

    fun fetchStops(bundleSlug: String, routeGeom: String, currentLocation: LatLngEntity) {
        // Both strings are passed on untouched, and the received list is dispatched as it is, even
        // when empty.
        stopRepository.getStopsNearby(bundleSlug, routeGeom, currentLocation)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<StopEntity>> {
                override fun onSuccess(stopEntities: List<StopEntity>) {
                    execute(AppAction("ACTION_STOPS_RECEIVED", stopEntities))
                }

                // As with the bundle request, this subscription is not kept in any disposable.
                override fun onSubscribe(d: Disposable) {
                    // nothing
                }

                override fun onError(e: Throwable) {
                    execute(
                        AppAction(
                            "ACTION_STOPS_ERROR",
                            domainErrorMapper.toDomainException(e)
                        )
                    )
                }
            })
    }

    /**
     * An [SingleObserver] that used for:
     * [PointNavigationDetailEntity]
     */
    private inner class StopListNavigationObserver(private val disposable: CompositeDisposable) :
        SingleObserver<PointNavigationDetailEntity> {
        override fun onSubscribe(d: Disposable) {
            // Adding the subscription lets the caller cancel the request through its own
            // CompositeDisposable.
            disposable.add(d)
        }

        override fun onSuccess(pointNavigationDetailEntity: PointNavigationDetailEntity) {
            execute(
                AppAction(
                    "ACTION_STOP_LIST_NAVIGATION_DETAILS_RECEIVED",
                    pointNavigationDetailEntity
                )
            )
        }
        /**
         * The raw exception is dispatched here, with no domainErrorMapper conversion.
         */
        override fun onError(exception: Throwable) {
            execute(
                AppAction(
                    "ACTION_STOP_LIST_NAVIGATION_DETAILS_ERROR",
                    exception
                )
            )
        }
    }

    /**
     * An [SingleObserver] that used for:
     * [PointNavigationDetailEntity]
     */
    private inner class StopNavigationObserver(private val disposable: CompositeDisposable) :
        SingleObserver<PointNavigationDetailEntity> {
        override fun onSubscribe(d: Disposable) {
            disposable.add(d)
        }

        override fun onSuccess(pointNavigationDetailEntity: PointNavigationDetailEntity) {
            // Analytics receives the distance, duration and destination title before the action is
            // dispatched.
            analyticsManager.trackLatLngQuery(
                pointNavigationDetailEntity.distance,
                pointNavigationDetailEntity.duration,
                pointNavigationDetailEntity.destinationTitle
            )
            execute(
                AppAction(
                    "ACTION_STOP_NAVIGATION_DETAILS_RECEIVED",
                    pointNavigationDetailEntity
                )
            )
        }

        override fun onError(exception: Throwable) {
            // Analytics is called first, and then the raw exception is dispatched.
            analyticsManager.trackResume()
            execute(
                AppAction(
                    "ACTION_STOP_NAVIGATION_DETAILS_ERROR",
                    exception
                )
            )
        }
    }

    /**
     * An [SingleObserver] that used for:
     * [WalkingRouteResultEntity]
     */
    private inner class StopWalkNavigationObserver(
        private val disposable: CompositeDisposable,
        private val stopId: String
    ) :
        SingleObserver<WalkingRouteResultEntity> {
        override fun onSubscribe(d: Disposable) {
            // Like the other detail observers, this hands the subscription to the caller's
            // composite for cancellation.
            disposable.add(d)
        }

        override fun onSuccess(walkingRouteResultEntity: WalkingRouteResultEntity) {
            // The duration is null when walkRoute or its ptDirectionsRoute is null, so the action
            // can carry a stop id with no duration.
            execute(
                AppAction(
                    "ACTION_STOP_LIST_WALK_NAVIGATION_DETAILS_RECEIVED",
                    NavigationStopWalkDetailEntity(
                        stopId,
                        walkingRouteResultEntity.walkRoute?.ptDirectionsRoute?.duration
                    )
                )
            )
        }

        override fun onError(throwable: Throwable) {
            // The failure is only logged: no error action is dispatched for the walking route.
            Logger.e(throwable, "failed to get parking stop walk navigation detail")
        }
    }
}
