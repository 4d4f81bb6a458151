/*
 * Turns a trip request into route results by first securing an origin, then fetching the driving
 * route through NavigationRouteHelper. The origin comes from saved routing data, from the last
 * known location snapshot, or from a live location wait that can time out. Shared state lives in
 * RoutingDataSource, which is read for routing data, route options, the route status, the
 * destination name and any pending location deep link. A successful route fans out in order: a
 * result action, a navigation start only when a START_NAVIGATION deep link is pending, an advert
 * fetch, and separate walking and public-transport requests. Route changes made during navigation
 * use their own action names, so they stay apart from the preview flow.
 */
package app.navigation2;

import timber.log.Timber;

import ir.obredex.domain.entity.RouteResultEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.deeplink.LocationDeepLinkAction;
import ir.obredex.domain.entity.exception.BaladException;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationRepositories;
import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;

import app.discover.action.DiscoverActor;

import app.jalnomex.MapAdvertActionCreator;

import app.store.ConfigState;
import app.state2.SettingsStoreState;
import ir.obredex.domain.entity.config.AppConfigEntity;
import app.store.NavigationLocationSource;
import app.store.RoutingDataSource;
import app.store.OfflineRouteProvider;

import app.action.Action;
import app.action.BaseRouteActionCreator;

import io.reactivex.SingleObserver;

/**
 * Apart from createCallback, every outcome here is reported by dispatching an action, never
 * by a return value.
 */
public class RoutePresenter extends BaseRouteActionCreator<RouteResultEntity, RoutingDataEntity> {
    /**
     * Sends the navigation start once a route arrives for a pending START_NAVIGATION deep link.
     */
    private final NavigationStateActionCreator navigator;
    private final MapAdvertActionCreator routeProcessor;

    /**
     * Only its logging calls are used here: logTagsCleared, logLocationSaved and logTripEnd.
     */
    protected final NavigationRepositories view;

    /**
     * Read on each call rather than copied, so every method sees the current routing data,
     * options, deep link and route status.
     */
    protected RoutingDataSource state;

    /**
     * Supplies the location observation, the last known routing snapshot and the driving route
     * fetch.
     */
    protected final NavigationRouteHelper routeRepository;
    protected final OfflineRouteProvider routeStore;
    private final NavigationLocationSource locationChecker;
    /**
     * Source of the app config that can suppress the walking and public-transport requests.
     */
    protected final ConfigState locator;

    /**
     * Supplies the settings map from which the enabled public-transport modes are read.
     */
    private final SettingsRepository routeFetcher;
    /**
     * Fetches the walking and public-transport routes in requestOtherModes.
     */
    private final RoutingRepository routeSource;
    /**
     * Turns a Throwable into the BaladException payload of the route error actions sent here.
     */
    protected final ExceptionMapper errorMapper;
    /**
     * Consumes the location deep link once it has been acted on.
     */
    private final DiscoverActor routeOverlay;


    /**
     * Stores each collaborator; RoutePresenter_Factory.newInstance passes them in this same order.
     */
    public RoutePresenter(ActionDispatcher actionDispatcher,
                          RoutingRepository routeSource,
                          SettingsRepository routeFetcher,
                          ExceptionMapper errorMapper,
                          OfflineRouteProvider routeStore,
                          RoutingDataSource state,
                          NavigationRouteHelper routeRepository,
                          ConfigState locator,
                          NavigationRepositories view,
                          NavigationStateActionCreator navigator,
                          DiscoverActor routeOverlay,
                          MapAdvertActionCreator routeProcessor,
                          NavigationLocationSource locationChecker) {
        super(actionDispatcher);
        this.routeSource = routeSource;
        this.routeFetcher = routeFetcher;
        this.errorMapper = errorMapper;
        this.routeStore = routeStore;
        this.state = state;
        this.routeRepository = routeRepository;
        this.locator = locator;
        this.view = view;
        this.navigator = navigator;
        this.routeOverlay = routeOverlay;
        this.routeProcessor = routeProcessor;
        this.locationChecker = locationChecker;
    }

    /**
     * Navigation starts only when a START_NAVIGATION deep link was pending and the route status
     * reads 0. The link check runs first and consumes the link, so a status other than 0 still
     * uses the link up without starting navigation.
     */
    private void navigateIfReady() {
        if (handleStartNavigationLink()) {
            if (state.getRouteStatus() == 0) {
                navigator.sendNavigationStart();
            }
        }
    }

    /**
     * originFromGPS is only passed on to the location wait; it has no effect when the routing data
     * already has an origin.
     */
    private void confirmDestination(RoutingDataEntity routingData, io.reactivex.disposables.CompositeDisposable disposables, boolean originFromGPS) {
        // Dispatched first in every branch, including the one that only opens origin search.
        dispatch(new Action<>("ACTION_NAVIGATION_CONFIRM_DEST", routingData));

        // Without an origin the route cannot be requested yet: the first route option decides
        // between waiting for the device location and opening origin search.
        if (routingData.getOriginPoint() == null) {
            if (state.getRouteOptions().first) {
                waitForLocation(true, originFromGPS, disposables);
            } else {
                dispatch(new Action<>("ACTION_SEARCH_ORIGIN_OPEN", null));
            }
        } else {
            // The fetch and its routing data go to the base class's subscribeRoute along with the
            // caller's disposables.
            subscribeRoute(disposables, routeRepository.fetchRouteResult(routingData), routingData);
        }
    }

    /**
     * Returns true only for a START_NAVIGATION deep link, and consumes the link in that case; any
     * other pending deep link is left in place.
     */
    private boolean handleStartNavigationLink() {
        if (state.getLatLngZoomDeepLink() != null && state.getLatLngZoomDeepLink().getAction() == LocationDeepLinkAction.START_NAVIGATION) {
            routeOverlay.consumeLocationDeepLink();
            return true;
        }
        return false;
    }

    /**
     * Setting the shared flag before routing means a later completion no longer reports a timeout.
     */
    private void onLocationReceived(boolean[] locationReceived, RoutingDataEntity routingData,
            io.reactivex.disposables.CompositeDisposable disposables) throws Exception {
        locationReceived[0] = true;
        startRouting(routingData, disposables);
    }

    /**
     * A timeout is reported only when the location stream completed without delivering a location;
     * its payload is locationChecker.isRouteReady().
     */
    private void onLocationComplete(boolean[] locationReceived) throws Exception {
        if (!locationReceived[0]) {
            boolean routeReady = locationChecker.isRouteReady();
            dispatch(new Action<>("ACTION_LOCATION_WAIT_TIMEOUT", routeReady));
        }
    }

    /**
     * The cause is dropped: every location failure becomes the same LOCATION_NOT_FOUND action with
     * a BaladException built from two nulls.
     */
    private void onLocationError(Throwable e) {
        dispatch(new Action<>("ACTION_LOCATION_NOT_FOUND", new BaladException(null, null)));
    }

    /**
     * Shared by the live-location path and routeFromLastKnownLocation, so both announce the found
     * location before fetching.
     */
    private void startRouting(RoutingDataEntity routingData, io.reactivex.disposables.CompositeDisposable disposables) {
        dispatch(new Action<>("ACTION_GET_ROUTE_LOCATION_FOUND", routingData));

        subscribeRoute(disposables, routeRepository.fetchRouteResult(routingData), routingData);
    }

    //Location

    void requestLocation(boolean fromUser) {
        // A fresh CompositeDisposable is made for this wait, and originFromGPS is false.
        this.waitForLocation(fromUser, false, new io.reactivex.disposables.CompositeDisposable());
    }

    void waitForLocation(boolean fromUser, boolean originFromGPS, io.reactivex.disposables.CompositeDisposable disposables) {
        dispatch(new Action<>("ACTION_WAIT_FOR_LOCATION", new Object()));

        // A lambda cannot assign a captured local, so the flag is held in a one-element array that
        // the success and completion handlers share.
        boolean[] locationReceived = new boolean[]{false};

        // A delivered location starts routing, an error reports the location as not found, and
        // completion reports a timeout unless a location came first.
        disposables.add(routeRepository.observeLocationWithTimeout(fromUser, originFromGPS).subscribe(
                (RoutingDataEntity routingData) -> onLocationReceived(locationReceived, routingData, disposables),
                (Throwable e) -> onLocationError(e),
                () -> onLocationComplete(locationReceived)));
    }

    public void confirmRoute(RoutingDataEntity routingData, io.reactivex.disposables.CompositeDisposable disposables) {
        confirmDestination(routingData, disposables, false);
    }

    /**
     * Does nothing at all, not even the confirm action, when the routing data has no origin,
     * because this path has no location wait.
     */
    public void confirmDestWhileNavigating(RoutingDataEntity routingData, io.reactivex.disposables.CompositeDisposable disposables) {
        if (routingData.getOriginPoint() == null) return;

        dispatch(new Action<>("ACTION_NAVIGATION_CONFIRM_DEST_WHILE_NAVIGATION", routingData));

        // The fetch runs on the io scheduler and results are delivered on the Android main thread,
        // so dispatch happens there.
        routeRepository.fetchRouteResult(routingData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RouteResultEntity>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Adding the disposable here lets the caller cancel the request by
                        // disposing its CompositeDisposable.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(RouteResultEntity routeResultEntity) {
                        // Pairs the request with its result so the receiver knows which routing
                        // data the routes belong to.
                        Action action = new Action<>(
                                "ACTION_NAVIGATION_ROUTES_RESULT_WHILE_NAVIGATION",
                                new androidx.core.util.Pair<>(routingData, routeResultEntity)
                        );
                        dispatch(action);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                        // Logged and mapped like the preview error, but sent under the
                        // while-navigation action name.
                        dispatch(new Action<>("ACTION_NAVIGATION_ROUTES_ERROR_WHILE_NAVIGATION", errorMapper.toBaladException(e)));

                    }
                });
    }

    /**
     * Uses the snapshot requested with true. With no snapshot, onLocationError ignores its
     * argument, so only LOCATION_NOT_FOUND is sent.
     */
    public void routeFromLastKnownLocation(io.reactivex.disposables.CompositeDisposable disposables) {
        this.view.logTagsCleared();
        RoutingDataEntity routingData = routeRepository.getRoutingDataSnapshot(true);
        if (routingData == null) {
            onLocationError(new IllegalStateException("No last known location for routing"));
            return;
        }

        startRouting(routingData, disposables);
    }

    /**
     * Only announces the dismissal; it disposes nothing itself.
     */
    public void dismissLocationWait() {
        this.dispatch(new Action<>("ACTION_LOCATION_WAIT_DISMISSED", new Object()));
    }

    @Override
    public io.reactivex.observers.DisposableSingleObserver<RouteResultEntity> createCallback(final RoutingDataEntity routingData) {
        // The observer is bound to the routing data it was made for, so every action it sends
        // refers to that request.
        return new io.reactivex.observers.DisposableSingleObserver<RouteResultEntity>() {
            @Override
            public void onSuccess(RouteResultEntity result) {
                view.logLocationSaved();
                Action action = new Action<>("ACTION_NAVIGATION_ROUTES_RESULT", new androidx.core.util.Pair<>(routingData, result));
                dispatch(action);
                // The order in onSuccess is the result action, then a possible navigation start,
                // then the advert fetch, then the other travel modes.
                RoutePresenter.this.navigateIfReady();

                RoutePresenter.this.routeProcessor.fetchMapRoutesAdvert(routingData, state.getDestinationName());
                RoutePresenter.this.requestOtherModes(routingData);
            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
                dispatch(new Action<>("ACTION_NAVIGATION_ROUTES_ERROR", errorMapper.toBaladException(e)));
                // Called for its side effect only: a pending START_NAVIGATION link is consumed
                // without navigation starting, and the returned flag is ignored.
                RoutePresenter.this.handleStartNavigationLink();
            }
        };
    }

    /**
     * The walking and public-transport routes of the same trip (the settings' enabled modes), each
     * reported as its result or error action; their tabs join the route preview as they answer.
     * Nothing is asked where the app config hides public transport.
     */
    private void requestOtherModes(RoutingDataEntity routingData) {
        // A missing config does not block the requests. Both are skipped only when a config hides
        // public transport, or when the origin or destination is missing.
        AppConfigEntity config = locator.getAppConfig();
        if ((config != null && !config.isPtVisible()) || routingData.getOriginPoint() == null
                || routingData.getDestinationPoint() == null) return;
        // The walking and public-transport requests run independently, so either may report first,
        // and one may fail while the other succeeds.
        routeSource.getWalkingRoute(routingData.getOriginPoint().getLatLngEntity(), routingData.getDestinationPoint().getLatLngEntity())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(walk -> dispatch(new Action<>("ACTION_NAVIGATION_WALKING_RESULT_RECEIVED", new androidx.core.util.Pair<>(routingData, walk))),
                        e -> dispatch(new Action<>("ACTION_NAVIGATION_WALKING_RESULT_FAILED", errorMapper.toBaladException(e))));
        // The settings map is read on each call, so the enabled public-transport modes follow the
        // current settings.
        routeFetcher.getSettingsMap()
                .flatMap(settings -> routeSource.getPtRoute(routingData, new SettingsStoreState(settings).getEnabledPtRouteModes()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(pt -> dispatch(new Action<>("ACTION_NAVIGATION_PT_RESULT_RECEIVED", new androidx.core.util.Pair<>(routingData, pt))),
                        e -> dispatch(new Action<>("ACTION_NAVIGATION_PT_RESULT_FAILED", errorMapper.toBaladException(e))));
    }

    /**
     * Routes with the location and the destination which was saved previously.
     */
    public void routeFromSavedState(io.reactivex.disposables.CompositeDisposable disposables) {
        this.view.logTripEnd();
        RoutingDataEntity routingData = state.getRoutingData();

        // Without saved routing data the flow starts at a location wait, requested as from the
        // user with originFromGPS true. With saved data, the normal confirmation runs with
        // originFromGPS true, which matters only if the origin is missing.
        if (routingData == null) {
            waitForLocation(true, true, disposables);
        } else {
            confirmDestination(routingData, disposables, true);
        }
    }
}
