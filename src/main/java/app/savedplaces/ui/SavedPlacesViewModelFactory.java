/*
 * Builds a SavedPlacesViewModel from 23 dependency providers held as fields. create() stores the
 * providers; get() asks each one for its value and hands the results to newInstance(), which calls
 * the view model constructor. Because newInstance() uses new, each get() returns a distinct view
 * model. Whether its dependencies are shared depends on what each provider returns. The field
 * list, the three parameter lists and both call sites all follow one order, and that order has to
 * stay aligned with SavedPlacesViewModel's constructor parameters.
 */
package app.savedplaces.ui;

import action.savedplaces.PublicPlaceCategoriesActor;
import action.savedplaces.PublicPlaceCategoryDetailsActor;
import app.camera.CameraActions;
import app.config.presenter.AppInitPresenter;
import app.data.repository.NavigationRepositories;
import app.domain.PoiActor;
import app.geo.StringResolver;
import app.history4.AppStateSource;
import app.navigation2.NavigationStateActions;
import app.navigation2.RoutingActions;
import app.res.AppComponent;
import app.routing.AddSavedPlaceActionCreator;
import app.routing.DeleteSavedPlaceActionCreator;
import app.routing.EditSavedPlaceActionCreator;
import app.routing.GetSavedPlacesActionCreator;
import app.store.CameraState;
import app.store.ConfigState;
import app.store.NavigationLocationSource;
import app.store.PublicPlaceCategoriesStateHolder;
import app.store.RoutingDataSource;
import app.store.SavedPlacesStateHolder;
import app.store.UserSessionState;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies SavedPlacesViewModel from its constructor's sources, read afresh on each get().
 */
public final class SavedPlacesViewModelFactory implements Factory<SavedPlacesViewModel> {
    /**
     * First in every list. Each of the 23 fields below is written once in the constructor and read
     * only in get().
     */
    private final Provider<AppComponent> flux;
    private final Provider<AddSavedPlaceActionCreator> addSavedPlaceActionCreator;
    private final Provider<GetSavedPlacesActionCreator> getSavedPlacesActionCreator;
    /**
     * editFavoritesActionCreator is typed EditSavedPlaceActionCreator. Its slot between the get
     * and delete creators is what the constructor sees, not its name.
     */
    private final Provider<EditSavedPlaceActionCreator> editFavoritesActionCreator;
    private final Provider<DeleteSavedPlaceActionCreator> deleteSavedPlaceActionCreator;
    private final Provider<SavedPlacesStateHolder> savedPlacesStore;
    private final Provider<AppStateSource> appNavigationStore;
    private final Provider<RoutingDataSource> navigationRouteStore;
    /**
     * appConfigStore and appConfigActor below have separate types, ConfigState and
     * AppInitPresenter. The view model receives them in positions nine and eleven.
     */
    private final Provider<ConfigState> appConfigStore;
    private final Provider<UserSessionState> userAccountStore;
    private final Provider<AppInitPresenter> appConfigActor;
    /**
     * mapAndroidAnalyticsManager is typed NavigationRepositories; the type, not the name, decides
     * which binding fills it.
     */
    private final Provider<NavigationRepositories> mapAndroidAnalyticsManager;
    private final Provider<StringResolver> stringMapper;
    private final Provider<PublicPlaceCategoriesActor> publicPlaceCategoriesActor;
    private final Provider<PublicPlaceCategoriesStateHolder> publicPlaceCategoriesStore;
    private final Provider<PublicPlaceCategoryDetailsActor> publicPlaceCategoryDetailsActor;
    private final Provider<CameraState> cameraStore;
    /**
     * This provider yields app.routing.SavedPlacesViewModel, a different class from the
     * SavedPlacesViewModel this factory builds. The fully qualified name keeps the two apart.
     * Without it, the simple name would resolve to this package's class.
     */
    private final Provider<app.routing.SavedPlacesViewModel> savedPlacesActionCreator;
    private final Provider<PoiActor> poiActor;
    private final Provider<NavigationStateActions> navigationStateActor;
    private final Provider<CameraActions> cameraActionCreator;
    /**
     * locationStore and routingOriginDestinationActor close the list. A new view model dependency
     * needs a field, a parameter in the constructor and in both static methods, and a get() call,
     * all in matching position.
     */
    private final Provider<NavigationLocationSource> locationStore;
    private final Provider<RoutingActions> routingOriginDestinationActor;

    /**
     * Private, so instances come only from create(). Each argument is stored as is: a null
     * provider is not rejected here and surfaces as a NullPointerException on the first get().
     */
    private SavedPlacesViewModelFactory(Provider<AppComponent> flux, Provider<AddSavedPlaceActionCreator> addSavedPlaceActionCreator, Provider<GetSavedPlacesActionCreator> getSavedPlacesActionCreator, Provider<EditSavedPlaceActionCreator> editFavoritesActionCreator, Provider<DeleteSavedPlaceActionCreator> deleteSavedPlaceActionCreator, Provider<SavedPlacesStateHolder> savedPlacesStore, Provider<AppStateSource> appNavigationStore, Provider<RoutingDataSource> navigationRouteStore, Provider<ConfigState> appConfigStore, Provider<UserSessionState> userAccountStore, Provider<AppInitPresenter> appConfigActor, Provider<NavigationRepositories> mapAndroidAnalyticsManager, Provider<StringResolver> stringMapper, Provider<PublicPlaceCategoriesActor> publicPlaceCategoriesActor, Provider<PublicPlaceCategoriesStateHolder> publicPlaceCategoriesStore, Provider<PublicPlaceCategoryDetailsActor> publicPlaceCategoryDetailsActor, Provider<CameraState> cameraStore, Provider<app.routing.SavedPlacesViewModel> savedPlacesActionCreator, Provider<PoiActor> poiActor, Provider<NavigationStateActions> navigationStateActor, Provider<CameraActions> cameraActionCreator, Provider<NavigationLocationSource> locationStore, Provider<RoutingActions> routingOriginDestinationActor) {
        // Plain field assignment in parameter order; no provider is called during construction.
        this.flux = flux;
        this.addSavedPlaceActionCreator = addSavedPlaceActionCreator;
        this.getSavedPlacesActionCreator = getSavedPlacesActionCreator;
        this.editFavoritesActionCreator = editFavoritesActionCreator;
        this.deleteSavedPlaceActionCreator = deleteSavedPlaceActionCreator;
        this.savedPlacesStore = savedPlacesStore;
        this.appNavigationStore = appNavigationStore;
        this.navigationRouteStore = navigationRouteStore;
        this.appConfigStore = appConfigStore;
        this.userAccountStore = userAccountStore;
        this.appConfigActor = appConfigActor;
        this.mapAndroidAnalyticsManager = mapAndroidAnalyticsManager;
        this.stringMapper = stringMapper;
        this.publicPlaceCategoriesActor = publicPlaceCategoriesActor;
        this.publicPlaceCategoriesStore = publicPlaceCategoriesStore;
        this.publicPlaceCategoryDetailsActor = publicPlaceCategoryDetailsActor;
        this.cameraStore = cameraStore;
        this.savedPlacesActionCreator = savedPlacesActionCreator;
        this.poiActor = poiActor;
        this.navigationStateActor = navigationStateActor;
        this.cameraActionCreator = cameraActionCreator;
        this.locationStore = locationStore;
        this.routingOriginDestinationActor = routingOriginDestinationActor;
    }

    /**
     * Static entry point that wraps the providers without calling any of them, so no dependency is
     * built until get() runs.
     */
    public static SavedPlacesViewModelFactory create(Provider<AppComponent> flux, Provider<AddSavedPlaceActionCreator> addSavedPlaceActionCreator, Provider<GetSavedPlacesActionCreator> getSavedPlacesActionCreator, Provider<EditSavedPlaceActionCreator> editFavoritesActionCreator, Provider<DeleteSavedPlaceActionCreator> deleteSavedPlaceActionCreator, Provider<SavedPlacesStateHolder> savedPlacesStore, Provider<AppStateSource> appNavigationStore, Provider<RoutingDataSource> navigationRouteStore, Provider<ConfigState> appConfigStore, Provider<UserSessionState> userAccountStore, Provider<AppInitPresenter> appConfigActor, Provider<NavigationRepositories> mapAndroidAnalyticsManager, Provider<StringResolver> stringMapper, Provider<PublicPlaceCategoriesActor> publicPlaceCategoriesActor, Provider<PublicPlaceCategoriesStateHolder> publicPlaceCategoriesStore, Provider<PublicPlaceCategoryDetailsActor> publicPlaceCategoryDetailsActor, Provider<CameraState> cameraStore, Provider<app.routing.SavedPlacesViewModel> savedPlacesActionCreator, Provider<PoiActor> poiActor, Provider<NavigationStateActions> navigationStateActor, Provider<CameraActions> cameraActionCreator, Provider<NavigationLocationSource> locationStore, Provider<RoutingActions> routingOriginDestinationActor) {
        return new SavedPlacesViewModelFactory(flux, addSavedPlaceActionCreator, getSavedPlacesActionCreator, editFavoritesActionCreator, deleteSavedPlaceActionCreator, savedPlacesStore, appNavigationStore, navigationRouteStore, appConfigStore, userAccountStore, appConfigActor, mapAndroidAnalyticsManager, stringMapper, publicPlaceCategoriesActor, publicPlaceCategoriesStore, publicPlaceCategoryDetailsActor, cameraStore, savedPlacesActionCreator, poiActor, navigationStateActor, cameraActionCreator, locationStore, routingOriginDestinationActor);
    }

    /**
     * Every call constructs a new SavedPlacesViewModel with its arguments in the exact order
     * received. Arguments are passed on unchecked, so a null reaches the constructor.
     */
    public static SavedPlacesViewModel newInstance(AppComponent flux, AddSavedPlaceActionCreator addSavedPlaceActionCreator, GetSavedPlacesActionCreator getSavedPlacesActionCreator, EditSavedPlaceActionCreator editFavoritesActionCreator, DeleteSavedPlaceActionCreator deleteSavedPlaceActionCreator, SavedPlacesStateHolder savedPlacesStore, AppStateSource appNavigationStore, RoutingDataSource navigationRouteStore, ConfigState appConfigStore, UserSessionState userAccountStore, AppInitPresenter appConfigActor, NavigationRepositories mapAndroidAnalyticsManager, StringResolver stringMapper, PublicPlaceCategoriesActor publicPlaceCategoriesActor, PublicPlaceCategoriesStateHolder publicPlaceCategoriesStore, PublicPlaceCategoryDetailsActor publicPlaceCategoryDetailsActor, CameraState cameraStore, app.routing.SavedPlacesViewModel savedPlacesActionCreator, PoiActor poiActor, NavigationStateActions navigationStateActor, CameraActions cameraActionCreator, NavigationLocationSource locationStore, RoutingActions routingOriginDestinationActor) {
        return new SavedPlacesViewModel(flux, addSavedPlaceActionCreator, getSavedPlacesActionCreator, editFavoritesActionCreator, deleteSavedPlaceActionCreator, savedPlacesStore, appNavigationStore, navigationRouteStore, appConfigStore, userAccountStore, appConfigActor, mapAndroidAnalyticsManager, stringMapper, publicPlaceCategoriesActor, publicPlaceCategoriesStore, publicPlaceCategoryDetailsActor, cameraStore, savedPlacesActionCreator, poiActor, navigationStateActor, cameraActionCreator, locationStore, routingOriginDestinationActor);
    }

    @Override
    public SavedPlacesViewModel get() {
        // Java evaluates these arguments left to right, so the providers are called in field
        // order, each once per get(). If one throws, the later providers are never called and no
        // view model is built. For example, a failure in stringMapper.get(), the thirteenth call,
        // leaves the ten providers after it untouched, from publicPlaceCategoriesActor through
        // routingOriginDestinationActor.
        return newInstance(flux.get(), addSavedPlaceActionCreator.get(), getSavedPlacesActionCreator.get(), editFavoritesActionCreator.get(), deleteSavedPlaceActionCreator.get(), savedPlacesStore.get(), appNavigationStore.get(), navigationRouteStore.get(), appConfigStore.get(), userAccountStore.get(), appConfigActor.get(), mapAndroidAnalyticsManager.get(), stringMapper.get(), publicPlaceCategoriesActor.get(), publicPlaceCategoriesStore.get(), publicPlaceCategoryDetailsActor.get(), cameraStore.get(), savedPlacesActionCreator.get(), poiActor.get(), navigationStateActor.get(), cameraActionCreator.get(), locationStore.get(), routingOriginDestinationActor.get());
    }
}
