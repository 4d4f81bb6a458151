/*
 * Dagger factory for this package's SavedPlacesViewModel, which takes eighteen dependencies.
 * create stores eighteen providers, and get reads one value from each in constructor order, and
 * newInstance passes them straight to the view model constructor. Each get therefore builds a new
 * view model, while whether the dependencies are fresh or shared rests on the providers handed to
 * create. Adding or removing a constructor dependency means changing the field list, both
 * constructors' parameter lists, newInstance and get together, keeping the same position in each.
 */
package app.component.screen;

import app.res.AppComponent;

import app.history4.AppStateSource;

import app.store.SavedPlacesStateHolder;

import app.routing.GetSavedPlacesActionCreator;

import app.store.RoutingDataSource;
import app.store.ConfigState;

import app.navigation2.RoutePresenter;

import app.mapper.LatLngEntityMapper;

import app.data.repository.NavigationRepositories;

import app.map.ImageUploadActionCreator;

import app.store.UserSessionState;
import app.store.DeviceStateProvider;

import app.domain.PoiActor;

import app.navigation2.NavigationStateActions;

import app.camera.CameraActions;

import app.store.NavigationLocationSource;

import app.navigation2.RoutingActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SavedPlacesViewModel_Factory implements Factory<SavedPlacesViewModel> {
    /**
     * Supplies the AppComponent, passed first to the view model.
     */
    private final Provider<AppComponent> appResources;
    /**
     * Supplies the AppStateSource, the second argument.
     */
    private final Provider<AppStateSource> appStateSource;
    /**
     * Supplies the SavedPlacesStateHolder, the third argument; the edit view model factory takes
     * the same type.
     */
    private final Provider<SavedPlacesStateHolder> savedPlacesStateHolder;
    private final Provider<GetSavedPlacesActionCreator> getSavedPlacesActionCreator;
    /**
     * Supplies the RoutingDataSource, the fifth argument, next to the ConfigState and
     * RoutePresenter that follow.
     */
    private final Provider<RoutingDataSource> routingDataSource;
    private final Provider<ConfigState> configState;
    private final Provider<RoutePresenter> routePresenter;
    private final Provider<LatLngEntityMapper> latLngEntityMapper;
    private final Provider<NavigationRepositories> navigationRepositories;
    /**
     * Supplies the ImageUploadActionCreator, the tenth argument.
     */
    private final Provider<ImageUploadActionCreator> imageUploadActionCreator;
    private final Provider<UserSessionState> userSessionState;
    private final Provider<DeviceStateProvider> deviceStateProvider;
    private final Provider<PoiActor> poiActor;
    /**
     * Supplies the app.routing.SavedPlacesViewModel, written in full because the bare name here
     * means the view model this factory builds; it is the fourteenth constructor argument.
     */
    private final Provider<app.routing.SavedPlacesViewModel> savedPlacesActionCreator;
    private final Provider<NavigationStateActions> navigationStateActions;
    private final Provider<CameraActions> cameraActions;
    /**
     * Supplies the NavigationLocationSource, the seventeenth argument, just before RoutingActions.
     */
    private final Provider<NavigationLocationSource> navigationLocationSource;
    private final Provider<RoutingActions> routingActions;

    /**
     * Private, so instances come only from create; each field keeps the provider for the parameter
     * of the same name.
     */
    private SavedPlacesViewModel_Factory(Provider<AppComponent> appResources, Provider<AppStateSource> appStateSource, Provider<SavedPlacesStateHolder> savedPlacesStateHolder, Provider<GetSavedPlacesActionCreator> getSavedPlacesActionCreator, Provider<RoutingDataSource> routingDataSource, Provider<ConfigState> configState, Provider<RoutePresenter> routePresenter, Provider<LatLngEntityMapper> latLngEntityMapper, Provider<NavigationRepositories> navigationRepositories, Provider<ImageUploadActionCreator> imageUploadActionCreator, Provider<UserSessionState> userSessionState, Provider<DeviceStateProvider> deviceStateProvider, Provider<PoiActor> poiActor, Provider<app.routing.SavedPlacesViewModel> savedPlacesActionCreator, Provider<NavigationStateActions> navigationStateActions, Provider<CameraActions> cameraActions, Provider<NavigationLocationSource> navigationLocationSource, Provider<RoutingActions> routingActions) {
        this.appResources = appResources;
        this.appStateSource = appStateSource;
        this.savedPlacesStateHolder = savedPlacesStateHolder;
        this.getSavedPlacesActionCreator = getSavedPlacesActionCreator;
        this.routingDataSource = routingDataSource;
        this.configState = configState;
        this.routePresenter = routePresenter;
        this.latLngEntityMapper = latLngEntityMapper;
        this.navigationRepositories = navigationRepositories;
        this.imageUploadActionCreator = imageUploadActionCreator;
        this.userSessionState = userSessionState;
        this.deviceStateProvider = deviceStateProvider;
        this.poiActor = poiActor;
        this.savedPlacesActionCreator = savedPlacesActionCreator;
        this.navigationStateActions = navigationStateActions;
        this.cameraActions = cameraActions;
        this.navigationLocationSource = navigationLocationSource;
        this.routingActions = routingActions;
    }

    /**
     * provider through provider18 follow the constructor order: for example, provider13 is the
     * PoiActor and provider14 the routing-package SavedPlacesViewModel.
     */
    public static SavedPlacesViewModel_Factory create(Provider<AppComponent> provider, Provider<AppStateSource> provider2, Provider<SavedPlacesStateHolder> provider3, Provider<GetSavedPlacesActionCreator> provider4, Provider<RoutingDataSource> provider5, Provider<ConfigState> provider6, Provider<RoutePresenter> provider7, Provider<LatLngEntityMapper> provider8, Provider<NavigationRepositories> provider9, Provider<ImageUploadActionCreator> provider10, Provider<UserSessionState> provider11, Provider<DeviceStateProvider> provider12, Provider<PoiActor> provider13, Provider<app.routing.SavedPlacesViewModel> provider14, Provider<NavigationStateActions> provider15, Provider<CameraActions> provider16, Provider<NavigationLocationSource> provider17, Provider<RoutingActions> provider18) {
        return new SavedPlacesViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
    }

    /**
     * Builds the view model from instances already in hand, as get does once it has resolved every
     * provider.
     */
    public static SavedPlacesViewModel newInstance(AppComponent appResources, AppStateSource appStateSource, SavedPlacesStateHolder savedPlacesStateHolder, GetSavedPlacesActionCreator getSavedPlacesActionCreator, RoutingDataSource routingDataSource, ConfigState configState, RoutePresenter routePresenter, LatLngEntityMapper latLngEntityMapper, NavigationRepositories navigationRepositories, ImageUploadActionCreator imageUploadActionCreator, UserSessionState userSessionState, DeviceStateProvider deviceStateProvider, PoiActor poiActor, app.routing.SavedPlacesViewModel savedPlacesActionCreator, NavigationStateActions navigationStateActions, CameraActions cameraActions, NavigationLocationSource navigationLocationSource, RoutingActions routingActions) {
        return new SavedPlacesViewModel(appResources, appStateSource, savedPlacesStateHolder, getSavedPlacesActionCreator, routingDataSource, configState, routePresenter, latLngEntityMapper, navigationRepositories, imageUploadActionCreator, userSessionState, deviceStateProvider, poiActor, savedPlacesActionCreator, navigationStateActions, cameraActions, navigationLocationSource, routingActions);
    }

    @Override
    public SavedPlacesViewModel get() {
        // Resolves all eighteen providers on each call, left to right, before the view model is
        // built; a provider that throws stops construction, and no view model is returned.
        return newInstance(this.appResources.get(), this.appStateSource.get(), this.savedPlacesStateHolder.get(), this.getSavedPlacesActionCreator.get(), this.routingDataSource.get(), this.configState.get(), this.routePresenter.get(), this.latLngEntityMapper.get(), this.navigationRepositories.get(), this.imageUploadActionCreator.get(), this.userSessionState.get(), this.deviceStateProvider.get(), this.poiActor.get(), this.savedPlacesActionCreator.get(), this.navigationStateActions.get(), this.cameraActions.get(), this.navigationLocationSource.get(), this.routingActions.get());
    }
}
