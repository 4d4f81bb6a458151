/*
 * Dispatches actions for opening origin and destination pickers, marking the user's location as an
 * end, and setting ends by hand. Each setter dispatches its action before it decides anything
 * else. If the other end is present, it fetches a route with routeRepository.fetchRouteResult. If
 * not, some setters may call requestLocation, depending on the route options held in state. The
 * three location-marking methods share one action type and differ only in the Boolean pair they
 * send. state, routeRepository and requestLocation are inherited from RoutePresenter.
 */
package app.navigation2;

import androidx.core.util.Pair;

import app.action.Action;
import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationRepositories;
import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;
import app.discover.action.DiscoverActor;
import app.jalnomex.MapAdvertActionCreator;
import app.store.ConfigViewModel;
import app.store.NavigationLocationSource;
import app.store.OfflineRouteProvider;
import app.store.RoutingDataSource;

import ir.obredex.domain.entity.RoutingDataEntity;

/**
 * Actions for choosing the origin and destination. Route requests go through the superclass's
 * subscribeRoute.
 */
public class RoutingActions extends RoutePresenter {

    public RoutingActions(ActionDispatcher dispatcher,
                          RoutingRepository routingRepository,
                          SettingsRepository settingsRepository,
                          ExceptionMapper exceptionMapper,
                          OfflineRouteProvider offlineRouteProvider,
                          RoutingDataSource routingDataSource,
                          NavigationRouteHelper helper,
                          ConfigViewModel configViewModel,
                          NavigationRepositories navigationRepositories,
                          NavigationStateActionCreator stateActionCreator,
                          DiscoverActor discoverActor,
                          MapAdvertActionCreator mapAdvertActionCreator,
                          NavigationLocationSource locationSource) {
        super(dispatcher, routingRepository, settingsRepository, exceptionMapper, offlineRouteProvider, routingDataSource,
                helper, configViewModel, navigationRepositories, stateActionCreator, discoverActor,
                mapAdvertActionCreator, locationSource);
    }


    /**
     * The open and search methods carry an empty Object payload, so only the action type matters.
     */
    public void openChooseDestination() {
        dispatch(new Action<>("ACTION_CHOOSE_DESTINATION_OPEN", new Object()));
    }

    public void openChooseOrigin() {
        dispatch(new Action<>("ACTION_CHOOSE_ORIGIN_OPEN", new Object()));

    }

    public void involveMyLocationAsOrigin() {
        // The pair is (destination flag, origin flag), as the three calls show. The origin call
        // sends (FALSE, TRUE), the destination call (TRUE, FALSE), and the clear call both FALSE.
        dispatch(new Action<>("ACTION_MY_LOCATION_INVOLVED", new Pair<>(Boolean.FALSE, Boolean.TRUE)));
    }

    public void clearMyLocationInvolved() {
        dispatch(new Action<>("ACTION_MY_LOCATION_INVOLVED", new Pair<>(Boolean.FALSE, Boolean.FALSE)));
    }

    public void involveMyLocationAsDestination() {
        dispatch(new Action<>("ACTION_MY_LOCATION_INVOLVED", new Pair<>(Boolean.TRUE, Boolean.FALSE)));
    }

    public void openSearchDestination() {
        dispatch(new Action<>("ACTION_SEARCH_DESTINATION_OPEN", new Object()));
    }

    public void openSearchOrigin() {
        dispatch(new Action<>("ACTION_SEARCH_ORIGIN_OPEN", new Object()));
    }


    /**
     * With no origin, no route is requested. Example: origin null and route options (true, false)
     * leads to the action being dispatched, requestLocation(true) being called, and then a return.
     * With options (false, false), only the action is sent.
     */
    public void setManualDestination(RoutingDataEntity routingData, io.reactivex.disposables.CompositeDisposable disposables) {
        dispatch(new Action<>("ACTION_SET_MANUAL_DESTINATION", routingData));
        if (routingData.getOriginPoint() == null) {
            if (this.state.getRouteOptions().first) {
                requestLocation(true);
            }
            return;
        }
        subscribeRoute(disposables, this.routeRepository.fetchRouteResult(routingData), routingData);
    }


    /**
     * Dispatch only; no route request or location request follows.
     */
    public void setManualDestinationWithoutOrigin(RoutingDataEntity routingData) {
        dispatch(new Action<>("ACTION_SET_MANUAL_DESTINATION_WITHOUT_AVAILABLE_ORIGIN", routingData));
    }

    /**
     * Mirrors setManualDestination. A missing destination checks the second route option and calls
     * requestLocation(false) if it is set.
     */
    public void setManualOrigin(RoutingDataEntity routingData, io.reactivex.disposables.CompositeDisposable disposables) {
        dispatch(new Action<>("ACTION_SET_MANUAL_ORIGIN", routingData));
        if (routingData.getDestinationPoint() == null) {
            if (this.state.getRouteOptions().second) {
                requestLocation(false);
            }
            return;
        }
        subscribeRoute(disposables, this.routeRepository.fetchRouteResult(routingData), routingData);
    }

    /**
     * Dispatch only: no route is fetched here, even though both ends are named.
     */
    public void setManualOriginAndDestination(RoutingDataEntity routingData) {
        dispatch(new Action<>("ACTION_SET_MANUAL_ORIGIN_AND_DESTINATION", routingData));
    }

    /**
     * No location request here. A missing destination simply returns after the dispatch.
     */
    public void setOriginAsMyLocation(RoutingDataEntity routingData, io.reactivex.disposables.CompositeDisposable disposables) {
        dispatch(new Action<>("ACTION_SET_ORIGIN_AS_MY_LOCATION", routingData));
        if (routingData.getDestinationPoint() == null) {
            return;
        }
        subscribeRoute(disposables, this.routeRepository.fetchRouteResult(routingData), routingData);
    }

    /**
     * Nothing is swapped in this method. The route is fetched for routingData exactly as passed,
     * right after the dispatch, with no null check on either end.
     */
    public void swapOriginDestination(RoutingDataEntity routingData, io.reactivex.disposables.CompositeDisposable disposables) {
        dispatch(new Action<>("ACTION_SWAP_ORIGIN_DEST", routingData));
        subscribeRoute(disposables, this.routeRepository.fetchRouteResult(routingData), routingData);
    }


}
