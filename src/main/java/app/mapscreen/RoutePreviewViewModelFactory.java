/*
 * Supplies RoutePreviewViewModel instances for dependency injection from twenty providers. create
 * and the private constructor take the providers in one fixed order, newInstance takes the
 * matching values in that order, and get() reads them in that same order. A value's position in
 * the parameter list is what ties it to the view model's constructor. The fields are declared in a
 * different order, and their names do not follow their types (clock holds the DeviceStateProvider
 * provider), so only the constructor's assignments link each field to its parameter.
 */
package app.mapscreen;

import app.auth.DistanceFormatter;

import app.res.AppComponent;

import app.navigation2.NavigationStateActionCreator;
import app.navigation2.NavigationStateActions;
import app.navigation2.RoutePresenter;
import app.navigation2.RoutingActions;
import app.navigation2.SelectRouteAction;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.NavigationRepositories;

import app.geo.ResourceNameResolver;
import app.geo.StringResolver;

import app.location3.AppNavigationActions;

import app.di.factory.NavigationRouteActor;

import app.routing.SavedPlacesViewModel;

import app.mapper.LatLngEntityMapper;

import app.store.ConfigState;
import app.store.DeviceStateProvider;
import app.store.LayersState;
import app.store.NavigationLocationSource;
import app.store.RoutingDataSource;

public final class RoutePreviewViewModelFactory implements Factory<RoutePreviewViewModel> {
    /**
     * The declaration order here does not match the parameter order. For example, the Application
     * provider is declared first, but it is the sixth parameter, the sixth value read in get() and
     * the sixth argument passed to the view model.
     */
    private final Provider<Application> application;
    private final Provider<DeviceStateProvider> clock;
    private final Provider<NavigationRouteActor> writer;
    private final Provider<RoutingActions> converter;
    private final Provider<SelectRouteAction> provider;
    private final Provider<AppNavigationActions> tracker;
    private final Provider<NavigationStateActions> reader;
    private final Provider<LayersState> storage;
    private final Provider<AppComponent> config;
    private final Provider<SavedPlacesViewModel> router;
    private final Provider<RoutePresenter> store;
    private final Provider<RoutingDataSource> resolver;
    private final Provider<ConfigState> cache;
    private final Provider<DistanceFormatter> helper;
    private final Provider<NavigationStateActionCreator> repository;
    private final Provider<StringResolver> networkHelper;
    private final Provider<LatLngEntityMapper> logger;
    private final Provider<ResourceNameResolver> mapper;
    private final Provider<NavigationRepositories> client;
    private final Provider<NavigationLocationSource> scheduler;

    /**
     * Each parameter is stored in the field of the same name. Adding a dependency means adding a
     * field, a parameter at the same position here, in create and in newInstance, and a matching
     * get() at that position.
     */
    private RoutePreviewViewModelFactory(Provider<AppComponent> config, Provider<LayersState> storage, Provider<StringResolver> networkHelper, Provider<SelectRouteAction> provider, Provider<DistanceFormatter> helper, Provider<Application> application, Provider<NavigationRepositories> client, Provider<NavigationStateActionCreator> repository, Provider<AppNavigationActions> tracker, Provider<RoutingActions> converter, Provider<SavedPlacesViewModel> router, Provider<RoutingDataSource> resolver, Provider<DeviceStateProvider> clock, Provider<ResourceNameResolver> mapper, Provider<LatLngEntityMapper> logger, Provider<NavigationStateActions> reader, Provider<NavigationRouteActor> writer, Provider<NavigationLocationSource> scheduler, Provider<ConfigState> cache, Provider<RoutePresenter> store) {
        this.config = config;
        this.storage = storage;
        this.networkHelper = networkHelper;
        this.provider = provider;
        this.helper = helper;
        this.application = application;
        this.client = client;
        this.repository = repository;
        this.tracker = tracker;
        this.converter = converter;
        this.router = router;
        this.resolver = resolver;
        this.clock = clock;
        this.mapper = mapper;
        this.logger = logger;
        this.reader = reader;
        this.writer = writer;
        this.scheduler = scheduler;
        this.cache = cache;
        this.store = store;
    }

    /**
     * Passes its twenty arguments straight to the constructor in the order received. It keeps
     * nothing itself and calls no provider, so the providers are first used only at the first
     * get().
     */
    public static RoutePreviewViewModelFactory create(Provider<AppComponent> config, Provider<LayersState> storage, Provider<StringResolver> networkHelper, Provider<SelectRouteAction> provider, Provider<DistanceFormatter> helper, Provider<Application> application, Provider<NavigationRepositories> client, Provider<NavigationStateActionCreator> repository, Provider<AppNavigationActions> tracker, Provider<RoutingActions> converter, Provider<SavedPlacesViewModel> router, Provider<RoutingDataSource> resolver, Provider<DeviceStateProvider> clock, Provider<ResourceNameResolver> mapper, Provider<LatLngEntityMapper> logger, Provider<NavigationStateActions> reader, Provider<NavigationRouteActor> writer, Provider<NavigationLocationSource> scheduler, Provider<ConfigState> cache, Provider<RoutePresenter> store) {
        return new RoutePreviewViewModelFactory(config, storage, networkHelper, provider, helper, application, client, repository, tracker, converter, router, resolver, clock, mapper, logger, reader, writer, scheduler, cache, store);
    }

    /**
     * Forwards each value by position to the RoutePreviewViewModel constructor. For example,
     * ConfigState is the nineteenth argument here and in that constructor, and get() reads it from
     * the field cache.
     */
    public static RoutePreviewViewModel newInstance(AppComponent appComponent, LayersState layersState, StringResolver stringResolver, SelectRouteAction selectRouteAction, DistanceFormatter distanceFormatter, Application application, NavigationRepositories navigationRepositories, NavigationStateActionCreator navigationStateActionCreator, AppNavigationActions appNavigationActions, RoutingActions routingActions, SavedPlacesViewModel savedPlacesViewModel, RoutingDataSource routingDataSource, DeviceStateProvider deviceStateProvider, ResourceNameResolver resourceNameResolver, LatLngEntityMapper latLngEntityMapper, NavigationStateActions navigationStateActions, NavigationRouteActor navigationRouteActor, NavigationLocationSource navigationLocationSource, ConfigState configState, RoutePresenter routePresenter) {
        return new RoutePreviewViewModel(appComponent, layersState, stringResolver, selectRouteAction, distanceFormatter, application, navigationRepositories, navigationStateActionCreator, appNavigationActions, routingActions, savedPlacesViewModel, routingDataSource, deviceStateProvider, resourceNameResolver, latLngEntityMapper, navigationStateActions, navigationRouteActor, navigationLocationSource, configState, routePresenter);
    }

    /**
     * Arguments are evaluated left to right, so the AppComponent provider is asked first and the
     * RoutePresenter provider last. If any get() throws, the later providers are not asked and no
     * view model is built.
     */
    @Override
    public RoutePreviewViewModel get() {
        // Every call reads all 20 fields through get(), in this order, and builds a new
        // RoutePreviewViewModel. Nothing is cached. Unlike NavigationViewModelFactory, nothing is assigned after
        // construction, so the model is complete when newInstance returns.
        return newInstance(this.config.get(), this.storage.get(), this.networkHelper.get(), this.provider.get(), this.helper.get(), this.application.get(), this.client.get(), this.repository.get(), this.tracker.get(), this.converter.get(), this.router.get(), this.resolver.get(), this.clock.get(), this.mapper.get(), this.logger.get(), this.reader.get(), this.writer.get(), this.scheduler.get(), this.cache.get(), this.store.get());
    }
}
