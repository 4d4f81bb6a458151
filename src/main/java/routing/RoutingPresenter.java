/*
 * Drives route requests for navigation and reports each step as a named BaladAction through the
 * dispatcher handed to SingleUseCase. Public entry points either fetch routes at once when an
 * origin is known, or first subscribe to routeInteractor.observeLocation and fetch once a location
 * arrives, dispatching timeout or not-found actions otherwise. A successful fetch handled by
 * createRouteCallback may also start navigation when a START_NAVIGATION deep link is active.
 * navigationState is the shared source of the wait-for-location flag, deep link, selected route
 * index and current routing data.
 */
package routing;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import analytics.ExceptionMapper;
import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;

import app.action.BaladAction;
import app.action.SingleUseCase;

import app.jalnomex.MapAdvertActionCreator;

import app.store.AppConfigStore;
import app.store.LocationRepository;
import app.store.NavigationLocationSource;
import app.store.RouteOriginProvider;

import ir.obredex.domain.entity.RouteResultEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.deeplink.LocationDeepLinkAction;
import ir.obredex.domain.entity.exception.BaladException;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import logging.Logger;

import observer.RouteResultObserver;

import tracking.NavigationTracker;

import util.ReviewsPair;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Turns routing requests into dispatched actions. Route fetches started through confirmDestination
 * or requestRoutes report back through createRouteCallback. Some public entry points take an CompositeDisposable
 * that is not used on every path.
 */
public class RoutingPresenter extends SingleUseCase<RouteResultEntity, RoutingDataEntity> {

    protected final LocationRepository locationRepository;
    protected final ExceptionMapper errorMapper;
    protected final RoutingInteractor routeInteractor;
    protected final AppConfigStore locationInteractor;
    protected final NavigationRepositories mapView;
    /**
     * The only non-final field; read for the deep link, selected route index, wait-for-location
     * flag, routing data and the navigation context passed to logger.
     */
    protected RouteOriginProvider navigationState;
    private final RoutingRepository routeRepository;
    private final SettingsRepository routeSource;
    private final ExploreRepository navigationController;
    private final NavigationTracker navigationTracker;
    private final MapAdvertActionCreator logger;
    private final NavigationLocationSource locationStore;

    public RoutingPresenter(ActionDispatcher actionDispatcher,
        RoutingRepository routeRepository,
        SettingsRepository routeSource,
        ExceptionMapper errorMapper,
        LocationRepository locationRepository,
        RouteOriginProvider navigationState,
        RoutingInteractor routeInteractor,
        AppConfigStore locationInteractor,
        NavigationRepositories mapView,
        ExploreRepository navigationController, NavigationTracker navigationTracker,
        MapAdvertActionCreator logger, NavigationLocationSource locationStore) {
        super(actionDispatcher);
        this.routeRepository = routeRepository;
        this.routeSource = routeSource;
        this.errorMapper = errorMapper;
        this.locationRepository = locationRepository;
        this.navigationState = navigationState;
        this.routeInteractor = routeInteractor;
        this.locationInteractor = locationInteractor;
        this.mapView = mapView;
        this.navigationController = navigationController;
        this.navigationTracker = navigationTracker;
        this.logger = logger;
        this.locationStore = locationStore;
    }

    /**
     * Each observer captures routingData so the result action pairs the request with its routes.
     * The result is dispatched before startNavigationIfReady runs, and logger.startNavigation is
     * called afterwards whether or not navigation started.
     */
    @Override
    public RouteResultObserver<RouteResultEntity> createRouteCallback(
        RoutingDataEntity routingData) {
        return new RouteResultObserver<RouteResultEntity>() {
            @Override
            public void onSuccess(RouteResultEntity routeResultEntity) {
                mapView.logRouteResultReceived();
                BaladAction<ReviewsPair<RoutingDataEntity, RouteResultEntity>> action = new BaladAction<>(
                    "ACTION_NAVIGATION_ROUTES_RESULT",
                    new ReviewsPair<>(routingData, routeResultEntity));
                dispatch(action);
                startNavigationIfReady();
                logger.startNavigation(routingData, navigationState.getNavigationContext());
            }

            @Override
            public void onError(Throwable e) {
                Logger.logException(e);
                dispatch(new BaladAction<>("ACTION_NAVIGATION_ROUTES_ERROR",
                    errorMapper.toBaladException(e)));
                // Called only for its effect: a START_NAVIGATION deep link is reported to
                // navigationTracker even though the routes failed, and the boolean result is
                // ignored.
                handleStartNavigationLink();
            }
        };
    }

    private void startNavigationIfReady() {
        // handleStartNavigationLink runs first and notifies the tracker whenever the link matches,
        // so a START_NAVIGATION link with selected index 1 notifies the tracker but skips
        // startNavigation; only index 0 with that link proceeds.
        if (!handleStartNavigationLink() || navigationState.getSelectedRouteIndex() != 0) {
            return;
        }
        navigationController.startNavigation();
    }
    private void confirmDestination(RoutingDataEntity routingData, CompositeDisposable disposables,
        boolean routeToLastKnownLocation) {
        dispatch(new BaladAction<>("ACTION_NAVIGATION_CONFIRM_DEST", routingData));
        if (routingData.getOriginPoint() == null) {
            // The first element of the wait-state pair must be a non-null Boolean; the cast and
            // unboxing throw otherwise.
            boolean isWaitingForLocation = (Boolean) navigationState.getWaitForLocationState().first;
            if (isWaitingForLocation) {
                // Passes true as routeToLastKnownLocation and this method's
                // routeToLastKnownLocation as shouldUseLastKnownIfNotEnabled, so startRouting
                // yields (true, false) and routeToCurrentLocation yields (true, true).
                waitForLocationAndRoute(true, routeToLastKnownLocation, disposables);
            } else {
                dispatch(new BaladAction<>("ACTION_SEARCH_ORIGIN_OPEN", null));
            }
        } else {
            subscribeWith(disposables, routeInteractor.getRoutes(routingData), routingData);
        }
    }
    /**
     * Returns true only for a non-null deep link whose action is START_NAVIGATION, and notifies
     * navigationTracker on every such call, so each caller that gets true has also triggered one
     * tracker event.
     */
    private boolean handleStartNavigationLink() {
        if (navigationState.getDeepLink() != null
                && navigationState.getDeepLink().getAction() == LocationDeepLinkAction.START_NAVIGATION) {
            navigationTracker.onStartNavigationDeepLink();
            return true;
        }
        return false;
    }

    /**
     * Runs for each location emitted by observeLocation, so every emission triggers its own route
     * request. The one-element array lets the lambdas share a mutable flag, since captured locals
     * must be effectively final.
     */
    private void onLocationFound(boolean[] hasFoundLocation, RoutingDataEntity routingData,
        CompositeDisposable disposables) throws Exception {
        hasFoundLocation[0] = true;
        requestRoutes(routingData, disposables);
    }

    /**
     * Runs when the location stream completes. If a location was found, completion dispatches
     * nothing; otherwise the timeout action carries locationStore.isRouteReady() as its payload.
     */
    private void onLocationWaitTimeout(boolean[] hasFoundLocation) throws Exception {
        if (!hasFoundLocation[0]) {
            boolean hasLastLocation = locationStore.isRouteReady();
            dispatch(new BaladAction<>("ACTION_LOCATION_WAIT_TIMEOUT", hasLastLocation));
        }
    }

    /**
     * The throwable is discarded; every caller, including routeToLastKnownLocation with its own
     * exception, gets the same NOT_FOUND action carrying a BaladException built from null.
     */
    private void onLocationError(Throwable e) {
        dispatch(new BaladAction<>("ACTION_LOCATION_NOT_FOUND", new BaladException(null)));
    }

    private void requestRoutes(RoutingDataEntity routingData, CompositeDisposable disposables) {
        dispatch(new BaladAction<>("ACTION_GET_ROUTE_LOCATION_FOUND", routingData));
        subscribeWith(disposables, routeInteractor.getRoutes(routingData), routingData);
    }

    void waitForLocation(boolean routeToLastKnownLocation) {
        waitForLocationAndRoute(routeToLastKnownLocation, false);
    }

    void waitForLocationAndRoute(boolean routeToLastKnownLocation,
        boolean shouldUseLastKnownIfNotEnabled) {
        // Creates a new CompositeDisposable per call that this class does not store, so these
        // subscriptions sit in no caller-held container.
        waitForLocationAndRoute(routeToLastKnownLocation, shouldUseLastKnownIfNotEnabled,
            new CompositeDisposable());
    }

    private void waitForLocationAndRoute(boolean routeToLastKnownLocation,
        boolean shouldUseLastKnownIfNotEnabled, CompositeDisposable disposables) {
        // The wait action is dispatched before subscribing, so it precedes any location, error or
        // timeout action from the stream.
        dispatch(new BaladAction<>("ACTION_WAIT_FOR_LOCATION", new Object()));

        // Set once a location arrives, so completing without one counts as a timeout
        final boolean[] hasFoundLocation = new boolean[]{false};

        disposables.add(routeInteractor.observeLocation(routeToLastKnownLocation, shouldUseLastKnownIfNotEnabled)
            .subscribe(
                routingData -> onLocationFound(hasFoundLocation, routingData, disposables),
                this::onLocationError,
                () -> onLocationWaitTimeout(hasFoundLocation)
            ));
    }

    public void startRouting(RoutingDataEntity routingData, CompositeDisposable disposables) {
        confirmDestination(routingData, disposables, false);
    }

    public void confirmDestinationWhileNavigating(RoutingDataEntity routingData, CompositeDisposable disposables) {
        // Without an origin this returns silently: no action is dispatched and no wait for
        // location starts.
        if (routingData.getOriginPoint() == null) {
            return;
        }
        dispatch(new BaladAction<>("ACTION_NAVIGATION_CONFIRM_DEST_WHILE_NAVIGATION", routingData));
        // Runs on the io scheduler with results on the Android main thread and uses its own
        // observer, so success neither starts navigation nor checks the deep link, and both action
        // names carry the WHILE_NAVIGATION suffix.
        routeInteractor.getRoutes(routingData)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<RouteResultEntity>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The subscription is held in the caller's CompositeDisposable, not in one made here.
                    disposables.add(d);
                }

                @Override
                public void onSuccess(RouteResultEntity routeResultEntity) {
                    BaladAction<ReviewsPair<RoutingDataEntity, RouteResultEntity>> action = new BaladAction<>(
                        "ACTION_NAVIGATION_ROUTES_RESULT_WHILE_NAVIGATION",
                        new ReviewsPair<>(routingData, routeResultEntity));
                    dispatch(action);
                }

                @Override
                public void onError(Throwable e) {
                    Logger.logException(e);
                    dispatch(new BaladAction<>("ACTION_NAVIGATION_ROUTES_ERROR_WHILE_NAVIGATION",
                        errorMapper.toBaladException(e)));
                }
            });
    }

    public void routeToLastKnownLocation(CompositeDisposable disposables) {
        mapView.logRouteToLastKnownLocation();
        // A null result ends in ACTION_LOCATION_NOT_FOUND without any route request.
        RoutingDataEntity routingData = routeInteractor.getLastKnownRoutingData(true);
        if (routingData == null) {
            onLocationError(new IllegalStateException("No last known location for routing"));
            return;
        }
        requestRoutes(routingData, disposables);
    }


    public void dismissLocationWait() {
        dispatch(new BaladAction<>("ACTION_LOCATION_WAIT_DISMISSED", new Object()));
    }

    public void routeToCurrentLocation(CompositeDisposable disposables) {
        mapView.logRouteToCurrentLocation();
        // Existing routing data goes through confirmDestination with routeToLastKnownLocation
        // true; absent data starts a wait with both flags true.
        RoutingDataEntity routingData = navigationState.getRoutingData();
        if (routingData == null) {
            waitForLocationAndRoute(true, true, disposables);

        } else {
            confirmDestination(routingData, disposables, true);
        }
    }
}
