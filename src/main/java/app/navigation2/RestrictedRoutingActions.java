/*
 * Applies a new route restriction setting and requests a fresh route under it. Most constructor
 * arguments go to RoutePresenter. This class keeps its own repository reference and the
 * SettingsActor that receives the new settings. changeRestrictionOption dispatches first, then
 * updates the settings, then requests the route.
 */
package app.navigation2;

import app.action.Action;
import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationRepositories;
import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;
import app.discover.action.DiscoverActor;
import app.jalnomex.MapAdvertActionCreator;
import app.offline.SettingsActor;
import app.store.ConfigViewModel;
import app.store.NavigationLocationSource;
import app.store.OfflineRouteProvider;
import app.store.RoutingDataSource;

import ir.obredex.domain.entity.RestrictionSettingsEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.exception.OfflineRoutingImpossible;

public class RestrictedRoutingActions extends RoutePresenter {
    private final RoutingRepository repository;
    private final SettingsActor validator;

    public RestrictedRoutingActions(ActionDispatcher dispatcher,
                                    RoutingRepository repository,
                                    SettingsRepository settingsRepository,
                                    ExceptionMapper exceptionMapper,
                                    SettingsActor validator,
                                    OfflineRouteProvider offlineRouteProvider,
                                    NavigationRouteHelper helper,
                                    RoutingDataSource routingDataSource,
                                    ConfigViewModel configViewModel,
                                    NavigationRepositories navigationRepositories,
                                    NavigationStateActionCreator stateActionCreator,
                                    DiscoverActor discoverActor,
                                    MapAdvertActionCreator mapAdvertActionCreator,
                                    NavigationLocationSource locationSource) {
        // The SettingsActor is not passed up. helper and routingDataSource come in one order here
        // and are passed to the superclass in the opposite order.
        super(dispatcher, repository, settingsRepository, exceptionMapper, offlineRouteProvider, routingDataSource, helper,
                configViewModel, navigationRepositories, stateActionCreator, discoverActor,
                mapAdvertActionCreator, locationSource);
        // Kept here even though the superclass also receives it, because changeRestrictionOption
        // calls getRoute on it with the restriction settings.
        this.repository = repository;
        this.validator = validator;
    }

    public void changeRestrictionOption(RoutingDataEntity routingData, RestrictionSettingsEntity restrictionSettings, io.reactivex.disposables.CompositeDisposable disposables) throws OfflineRoutingImpossible {
        // Dispatching first means the new option is in state before the settings call and before
        // the route request, even if that request later fails.
        dispatch(new Action<>(
                "ACTION_NAVIGATION_RESTRICTION_OPTION_CHANGE", restrictionSettings));
        this.validator.changeRestrictionSettings(disposables, restrictionSettings);
        // routeStore is inherited and picks the route source for this routingData. The declared
        // OfflineRoutingImpossible is not caught here.
        subscribeRoute(disposables, this.repository
                .getRoute(routingData, restrictionSettings, routeStore.getRouteSource(routingData)), routingData);
    }
}
