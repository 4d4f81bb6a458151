package app.component.screen;

import app.res.AppResources;

import app.history4.AppStateSource;

import app.store.SavedPlacesStateHolder;

import app.routing.GetSavedPlacesActionCreator;
import app.routing.SavedPlacesActionCreator;

import app.store.RoutingDataSource;
import app.store.ConfigState;

import app.navigation2.RoutePresenter;

import app.search3.LatLngEntityMapper;

import app.data.repository.NavigationRepositories;

import app.map.ImageUploadActionCreator;

import app.store.UserSessionState;
import app.store.DeviceStateProvider;

import app.domain.PoiActor;

import app.navigation2.NavigationStateActions;

import app.camera.CameraActions;

import app.store.NavigationLocationSource;

import app.navigation2.RoutingActions;

import i3.e_2;
import i3.i_2;

/**
 * Supplies SavedPlacesViewModel from eighteen stored sources. Storing a source does not call it.
 * The dependencies are pulled only inside get(), once per call, so every view model gets whatever
 * each source returns at that moment.
 */
public final class ScreenComponentFactory implements e_2<SavedPlacesViewModel> {
    private final i_2<AppResources> appResources;
    private final i_2<AppStateSource> appStateSource;
    private final i_2<SavedPlacesStateHolder> savedPlacesStateHolder;
    private final i_2<GetSavedPlacesActionCreator> getSavedPlacesActionCreator;
    private final i_2<RoutingDataSource> routingDataSource;
    private final i_2<ConfigState> configState;
    private final i_2<RoutePresenter> routePresenter;
    private final i_2<LatLngEntityMapper> latLngEntityMapper;
    private final i_2<NavigationRepositories> navigationRepositories;
    private final i_2<ImageUploadActionCreator> imageUploadActionCreator;
    private final i_2<UserSessionState> userSessionState;
    private final i_2<DeviceStateProvider> deviceStateProvider;
    private final i_2<PoiActor> poiActor;
    private final i_2<SavedPlacesActionCreator> savedPlacesActionCreator;
    private final i_2<NavigationStateActions> navigationStateActions;
    private final i_2<CameraActions> cameraActions;
    private final i_2<NavigationLocationSource> navigationLocationSource;
    private final i_2<RoutingActions> routingActions;

    /**
     * Private; create() is the only way in. The eighteen parameters line up one to one with the
     * fields and with the SavedPlacesViewModel constructor.
     */
    private ScreenComponentFactory(i_2<AppResources> appResources, i_2<AppStateSource> appStateSource, i_2<SavedPlacesStateHolder> savedPlacesStateHolder, i_2<GetSavedPlacesActionCreator> getSavedPlacesActionCreator, i_2<RoutingDataSource> routingDataSource, i_2<ConfigState> configState, i_2<RoutePresenter> routePresenter, i_2<LatLngEntityMapper> latLngEntityMapper, i_2<NavigationRepositories> navigationRepositories, i_2<ImageUploadActionCreator> imageUploadActionCreator, i_2<UserSessionState> userSessionState, i_2<DeviceStateProvider> deviceStateProvider, i_2<PoiActor> poiActor, i_2<SavedPlacesActionCreator> savedPlacesActionCreator, i_2<NavigationStateActions> navigationStateActions, i_2<CameraActions> cameraActions, i_2<NavigationLocationSource> navigationLocationSource, i_2<RoutingActions> routingActions) {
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
     * The order here must match the constructor exactly. Since all eighteen types differ, a
     * swapped pair shows up as a compile error rather than a wrong dependency.
     */
    public static ScreenComponentFactory create(i_2<AppResources> provider, i_2<AppStateSource> provider2, i_2<SavedPlacesStateHolder> provider3, i_2<GetSavedPlacesActionCreator> provider4, i_2<RoutingDataSource> provider5, i_2<ConfigState> provider6, i_2<RoutePresenter> provider7, i_2<LatLngEntityMapper> provider8, i_2<NavigationRepositories> provider9, i_2<ImageUploadActionCreator> provider10, i_2<UserSessionState> provider11, i_2<DeviceStateProvider> provider12, i_2<PoiActor> provider13, i_2<SavedPlacesActionCreator> provider14, i_2<NavigationStateActions> provider15, i_2<CameraActions> provider16, i_2<NavigationLocationSource> provider17, i_2<RoutingActions> provider18) {
        return new ScreenComponentFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
    }

    /**
     * Builds directly from resolved values and is used by get(). Code that already has the
     * instances can call this without creating a factory.
     */
    public static SavedPlacesViewModel newInstance(AppResources appResources, AppStateSource appStateSource, SavedPlacesStateHolder savedPlacesStateHolder, GetSavedPlacesActionCreator getSavedPlacesActionCreator, RoutingDataSource routingDataSource, ConfigState configState, RoutePresenter routePresenter, LatLngEntityMapper latLngEntityMapper, NavigationRepositories navigationRepositories, ImageUploadActionCreator imageUploadActionCreator, UserSessionState userSessionState, DeviceStateProvider deviceStateProvider, PoiActor poiActor, SavedPlacesActionCreator savedPlacesActionCreator, NavigationStateActions navigationStateActions, CameraActions cameraActions, NavigationLocationSource navigationLocationSource, RoutingActions routingActions) {
        return new SavedPlacesViewModel(appResources, appStateSource, savedPlacesStateHolder, getSavedPlacesActionCreator, routingDataSource, configState, routePresenter, latLngEntityMapper, navigationRepositories, imageUploadActionCreator, userSessionState, deviceStateProvider, poiActor, savedPlacesActionCreator, navigationStateActions, cameraActions, navigationLocationSource, routingActions);
    }

    /**
     * Java evaluates these eighteen arguments left to right. For example, if the twelfth source,
     * DeviceStateProvider, throws, the last six are never called and no view model is built. Each
     * call returns a new SavedPlacesViewModel.
     */
    @Override
    public SavedPlacesViewModel get() {
        return newInstance(this.appResources.get(), this.appStateSource.get(), this.savedPlacesStateHolder.get(), this.getSavedPlacesActionCreator.get(), this.routingDataSource.get(), this.configState.get(), this.routePresenter.get(), this.latLngEntityMapper.get(), this.navigationRepositories.get(), this.imageUploadActionCreator.get(), this.userSessionState.get(), this.deviceStateProvider.get(), this.poiActor.get(), this.savedPlacesActionCreator.get(), this.navigationStateActions.get(), this.cameraActions.get(), this.navigationLocationSource.get(), this.routingActions.get());
    }
}
