/*
 * Runs transit-stop and route lookups from two repositories off the main thread and turns each
 * result or failure into a StoreAction. Each action is dispatched through the base action creator
 * and keyed by one of the string constants in the companion object. Every load method follows the
 * same path: the repository Single is subscribed on the IO scheduler and observed on the Android
 * main thread, and its onSuccess or onError dispatches a matching action. Three methods take a
 * CompositeDisposable from the caller and register their subscription with it, so disposing it
 * cancels those requests. loadStopNavigationDetails also reads the shared navigation state and
 * reports trip and destination data to the analytics listener.
 */
package app.stops

import timber.log.Timber

import app.action.BaseActionCreator
import app.action.StoreAction
import app.data.repository.ActionDispatcher
import app.data.repository.ExceptionMapper
import app.data.repository.NavigationEventListener
import app.data.repository.RoutingRepository
import app.data.repository.TransitRepository
import app.store.NavigationEventStore
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.stop.StopEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.navigation.NavigationStopWalkDetailEntity
import ir.obredex.domain.entity.pt.WalkingRouteResultEntity

class StopListStore(
    private val stopRepository: TransitRepository,
    private val routeRepository: RoutingRepository,
    private val navigationEventStore: NavigationEventStore,
    val domainErrorMapper: ExceptionMapper,
    val analyticsManager: NavigationEventListener,
    dispatcher: ActionDispatcher
) :
    BaseActionCreator(dispatcher) {

    /**
     * Fetches the favourite bundles; on failure the error goes through the domain error mapper
     * before dispatch, unlike the navigation-detail loaders, which dispatch the raw Throwable.
     */
    fun loadStopsBundle() {
        stopRepository.getFavoriteBundles().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<BundleShortcutEntity>> {
                override fun onSuccess(results: List<BundleShortcutEntity>) {
                    dispatch(StoreAction(ACTION_STOPS_BUNDLE_RECEIVED, results))
                }

                // The Disposable is not stored, so this request runs until it succeeds or fails.
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    dispatch(
                        StoreAction(
                            ACTION_STOPS_BUNDLE_ERROR,
                            domainErrorMapper.toBaladException(e)
                        )
                    )
                }
            })
    }

    /**
     * Loads navigation details for a stop with an optional waypoint; a null waypoint is passed to
     * the repository as is.
     */
    fun loadStopListNavigationDetails(
        stopId: String,
        stopLatLng: LatLngEntity,
        destinationLatLng: LatLngEntity,
        waypointLatLngEntity: LatLngEntity?,
        disposable: CompositeDisposable
    ) {


        // The repository takes the waypoint before the stop location, an argument order different
        // from this method's parameters.
        stopRepository.getNavigationDetailWithWaypoint(
            stopId,
            waypointLatLngEntity,
            stopLatLng,
            destinationLatLng,
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PointNavigationDetailEntity> {
                // Registering with the caller's CompositeDisposable lets the caller cancel the
                // request, after which no action is dispatched for it.
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(pointNavigationDetailEntity: PointNavigationDetailEntity) {
                    dispatch(
                        StoreAction(
                            ACTION_STOP_LIST_NAVIGATION_DETAILS_RECEIVED,
                            pointNavigationDetailEntity
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    // The payload is the raw Throwable, not a mapped exception, so consumers of
                    // this action receive a Throwable.
                    dispatch(StoreAction(ACTION_STOP_LIST_NAVIGATION_DETAILS_ERROR, e))
                }
            })
    }

    fun loadStopNavigationDetails(
        stopId: String,
        stopLatLng: LatLngEntity,
        currentUserLocation: LatLngEntity,
        disposable: CompositeDisposable
    ) {
        // The navigation state is read once before the request, so the trip figures reported are
        // those at the moment this method is called; route?.duration() gives null when no route is
        // set, and the listener receives that null.
        val state = navigationEventStore.state
        analyticsManager.onTripRecorded(
            state.currentRouteTotalDistance,
            state.route?.duration(),
            state.totalDistanceTraveled,
            state.routeTraveledPercentage,
            currentUserLocation,
            stopLatLng
        )

        // Requests details for the leg from the user's current location to the stop.
        stopRepository.getNavigationDetail(
            stopId,
            currentUserLocation,
            stopLatLng
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<PointNavigationDetailEntity> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(pointNavigationDetailEntity: PointNavigationDetailEntity) {
                    // Destination analytics are sent only on success, and before the action is
                    // dispatched.
                    analyticsManager.onDestinationSet(
                        pointNavigationDetailEntity.distance,
                        pointNavigationDetailEntity.duration,
                        pointNavigationDetailEntity.destinationTitle
                    )
                    dispatch(
                        StoreAction(
                            ACTION_STOP_NAVIGATION_DETAILS_RECEIVED,
                            pointNavigationDetailEntity
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    // On failure onInit is called on the analytics listener before the error
                    // action is dispatched.
                    analyticsManager.onInit()
                    dispatch(StoreAction(ACTION_STOP_NAVIGATION_DETAILS_ERROR, e))
                }
            })
    }

    fun loadStopWalkDetails(
        stopId: String,
        stopLatLng: LatLngEntity,
        destinationLatLng: LatLngEntity,
        disposable: CompositeDisposable
    ) {
        // Asks for a walking route from the stop to the destination; stopId is not sent and is
        // only carried into the result so receivers can tell which stop the duration belongs to.
        routeRepository.getWalkingRoute(
            stopLatLng,
            destinationLatLng
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<WalkingRouteResultEntity> {
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                override fun onSuccess(value: WalkingRouteResultEntity) {

                    // duration is null when the result has no walk route or no directions route;
                    // for example, walkRoute == null still dispatches this action, with duration =
                    // null, rather than an error.
                    dispatch(
                        StoreAction(
                            ACTION_STOP_LIST_WALK_NAVIGATION_DETAILS_RECEIVED,
                            NavigationStopWalkDetailEntity(
                                stopId=stopId,
                                duration=value.walkRoute?.ptDirectionsRoute?.duration
                            )
                        )
                    )
                }

                override fun onError(e: Throwable) {
                    // Failures are only logged; no action is dispatched, so the store receives no
                    // error for this request.
                    Timber.e(e, "failed to get parking stop walk navigation detail")
                }
            })
    }

    /**
     * Fetches stops for a bundle along the given route geometry from the current location;
     * routeGeom is passed through unchanged as a string.
     */
    fun loadBundleStops(
        bundleSlug: String,
        routeGeom: String,
        currentLocation: LatLngEntity
    ) {
        stopRepository.getNearbyStops(bundleSlug, routeGeom, currentLocation)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<StopEntity>> {
                override fun onSuccess(stops: List<StopEntity>) {
                    dispatch(StoreAction(ACTION_STOPS_RECEIVED, stops))
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    dispatch(
                        StoreAction(
                            ACTION_STOPS_ERROR,
                            domainErrorMapper.toBaladException(e)
                        )
                    )
                }
            })
    }

    /**
     * Each value equals its constant name, which keeps every action type distinct.
     */
    companion object {
        const val ACTION_STOPS_BUNDLE_RECEIVED = "ACTION_STOPS_BUNDLE_RECEIVED"
        const val ACTION_STOPS_BUNDLE_ERROR = "ACTION_STOPS_BUNDLE_ERROR"
        const val ACTION_STOPS_RECEIVED = "ACTION_STOPS_RECEIVED"
        const val ACTION_STOPS_ERROR = "ACTION_STOPS_ERROR"
        const val ACTION_STOP_NAVIGATION_DETAILS_ERROR =
            "ACTION_STOP_NAVIGATION_DETAILS_ERROR"
        const val ACTION_STOP_NAVIGATION_DETAILS_RECEIVED =
            "ACTION_STOP_NAVIGATION_DETAILS_RECEIVED"

        const val ACTION_STOP_LIST_NAVIGATION_DETAILS_RECEIVED =
            "ACTION_STOP_LIST_NAVIGATION_DETAILS_RECEIVED"

        const val ACTION_STOP_LIST_WALK_NAVIGATION_DETAILS_RECEIVED =
            "ACTION_STOP_LIST_WALK_NAVIGATION_DETAILS_RECEIVED"
        const val ACTION_STOP_LIST_NAVIGATION_DETAILS_ERROR =
            "ACTION_STOP_LIST_NAVIGATION_DETAILS_ERROR"
    }

}
