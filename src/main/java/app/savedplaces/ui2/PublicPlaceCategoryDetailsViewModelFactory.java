/*
 * Wires a PublicPlaceCategoryDetailsViewModel into dependency injection. create() stores seventeen
 * providers, and each get() calls every provider once and hands the results to newInstance, which
 * passes them straight to the view-model constructor. The factory caches nothing, so two get()
 * calls build two view models. Whether those view models share dependencies depends on what each
 * provider returns. newInstance can also be called directly with ready objects, bypassing
 * providers. Arguments move in one fixed order through create, the constructor, the fields, get
 * and newInstance, so a new dependency must be added at the same position in all five.
 */
package app.savedplaces.ui2;

import action.savedplaces.PublicPlaceCategoryDetailsActor;
import app.camera.CameraActions;
import app.data.repository.NavigationRepositories;
import app.domain.PoiActor;
import app.geo.StringResolver;
import app.location3.AppNavigationActions;
import app.login.ProfileActor;
import app.map.ImageUploadActionCreator;
import app.navigation2.NavigationStateActions;
import app.navigation2.RoutingActions;
import app.res.AppComponent;
import app.routing.SavedPlacesViewModel;
import app.store.ConfigState;
import app.store.NavigationLocationSource;
import app.store.NavigationRouteStore;
import app.store.PublicPlaceCategoryStateHolder;
import app.store.UserSessionState;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies PublicPlaceCategoryDetailsViewModel from its constructor's sources, read afresh on each get().
 */
public final class PublicPlaceCategoryDetailsViewModelFactory implements Factory<PublicPlaceCategoryDetailsViewModel> {
    /**
     * The seventeen provider fields are final and set only in the constructor. Each is read only
     * in get(), where it fills the argument slot at the same position.
     */
    private final Provider<AppComponent> flux;
    private final Provider<PublicPlaceCategoryDetailsActor> publicPlaceCategoryDetailsActor;
    private final Provider<PublicPlaceCategoryStateHolder> publicPlaceCategoryDetailsStore;
    private final Provider<AppNavigationActions> appNavigationActor;
    private final Provider<StringResolver> stringMapper;
    private final Provider<ConfigState> appConfigStore;
    private final Provider<NavigationRouteStore> navigationRouteStore;
    private final Provider<UserSessionState> userAccountStore;
    /**
     * Supplies a NavigationRepositories, the ninth constructor argument, which sits between the
     * user session state and the image-upload actions.
     */
    private final Provider<NavigationRepositories> mapAndroidAnalyticsManager;
    private final Provider<ImageUploadActionCreator> uploadImageActor;
    private final Provider<ProfileActor> profileActor;
    private final Provider<PoiActor> poiActor;
    /**
     * Supplies a SavedPlacesViewModel, the thirteenth constructor argument.
     */
    private final Provider<SavedPlacesViewModel> savedPlacesActionCreator;
    private final Provider<NavigationStateActions> navigationStateActor;
    private final Provider<CameraActions> cameraActionCreator;
    private final Provider<NavigationLocationSource> locationStore;
    private final Provider<RoutingActions> routingOriginDestinationActor;

    /**
     * Private, so instances come only from create(). No argument is checked for null here, so a
     * null provider only fails later, with a NullPointerException when get() calls it.
     */
    private PublicPlaceCategoryDetailsViewModelFactory(Provider<AppComponent> flux, Provider<PublicPlaceCategoryDetailsActor> publicPlaceCategoryDetailsActor, Provider<PublicPlaceCategoryStateHolder> publicPlaceCategoryDetailsStore, Provider<AppNavigationActions> appNavigationActor, Provider<StringResolver> stringMapper, Provider<ConfigState> appConfigStore, Provider<NavigationRouteStore> navigationRouteStore, Provider<UserSessionState> userAccountStore, Provider<NavigationRepositories> mapAndroidAnalyticsManager, Provider<ImageUploadActionCreator> uploadImageActor, Provider<ProfileActor> profileActor, Provider<PoiActor> poiActor, Provider<SavedPlacesViewModel> savedPlacesActionCreator, Provider<NavigationStateActions> navigationStateActor, Provider<CameraActions> cameraActionCreator, Provider<NavigationLocationSource> locationStore, Provider<RoutingActions> routingOriginDestinationActor) {
        this.flux = flux;
        this.publicPlaceCategoryDetailsActor = publicPlaceCategoryDetailsActor;
        this.publicPlaceCategoryDetailsStore = publicPlaceCategoryDetailsStore;
        this.appNavigationActor = appNavigationActor;
        this.stringMapper = stringMapper;
        this.appConfigStore = appConfigStore;
        this.navigationRouteStore = navigationRouteStore;
        this.userAccountStore = userAccountStore;
        this.mapAndroidAnalyticsManager = mapAndroidAnalyticsManager;
        this.uploadImageActor = uploadImageActor;
        this.profileActor = profileActor;
        this.poiActor = poiActor;
        this.savedPlacesActionCreator = savedPlacesActionCreator;
        this.navigationStateActor = navigationStateActor;
        this.cameraActionCreator = cameraActionCreator;
        this.locationStore = locationStore;
        this.routingOriginDestinationActor = routingOriginDestinationActor;
    }

    /**
     * Static entry point for the injection graph. It forwards its providers in unchanged order to
     * the private constructor and calls none of them, so no dependency is resolved until get().
     */
    public static PublicPlaceCategoryDetailsViewModelFactory create(Provider<AppComponent> flux, Provider<PublicPlaceCategoryDetailsActor> publicPlaceCategoryDetailsActor, Provider<PublicPlaceCategoryStateHolder> publicPlaceCategoryDetailsStore, Provider<AppNavigationActions> appNavigationActor, Provider<StringResolver> stringMapper, Provider<ConfigState> appConfigStore, Provider<NavigationRouteStore> navigationRouteStore, Provider<UserSessionState> userAccountStore, Provider<NavigationRepositories> mapAndroidAnalyticsManager, Provider<ImageUploadActionCreator> uploadImageActor, Provider<ProfileActor> profileActor, Provider<PoiActor> poiActor, Provider<SavedPlacesViewModel> savedPlacesActionCreator, Provider<NavigationStateActions> navigationStateActor, Provider<CameraActions> cameraActionCreator, Provider<NavigationLocationSource> locationStore, Provider<RoutingActions> routingOriginDestinationActor) {
        return new PublicPlaceCategoryDetailsViewModelFactory(flux, publicPlaceCategoryDetailsActor, publicPlaceCategoryDetailsStore, appNavigationActor, stringMapper, appConfigStore, navigationRouteStore, userAccountStore, mapAndroidAnalyticsManager, uploadImageActor, profileActor, poiActor, savedPlacesActionCreator, navigationStateActor, cameraActionCreator, locationStore, routingOriginDestinationActor);
    }

    /**
     * Builds the view model from already-resolved objects, with no providers involved. get() goes
     * through here as well. Being static, it lets a caller that already holds every object
     * construct the view model without a factory instance. Its argument order must match the
     * view-model constructor.
     */
    public static PublicPlaceCategoryDetailsViewModel newInstance(AppComponent flux, PublicPlaceCategoryDetailsActor publicPlaceCategoryDetailsActor, PublicPlaceCategoryStateHolder publicPlaceCategoryDetailsStore, AppNavigationActions appNavigationActor, StringResolver stringMapper, ConfigState appConfigStore, NavigationRouteStore navigationRouteStore, UserSessionState userAccountStore, NavigationRepositories mapAndroidAnalyticsManager, ImageUploadActionCreator uploadImageActor, ProfileActor profileActor, PoiActor poiActor, SavedPlacesViewModel savedPlacesActionCreator, NavigationStateActions navigationStateActor, CameraActions cameraActionCreator, NavigationLocationSource locationStore, RoutingActions routingOriginDestinationActor) {
        return new PublicPlaceCategoryDetailsViewModel(flux, publicPlaceCategoryDetailsActor, publicPlaceCategoryDetailsStore, appNavigationActor, stringMapper, appConfigStore, navigationRouteStore, userAccountStore, mapAndroidAnalyticsManager, uploadImageActor, profileActor, poiActor, savedPlacesActionCreator, navigationStateActor, cameraActionCreator, locationStore, routingOriginDestinationActor);
    }

    @Override
    public PublicPlaceCategoryDetailsViewModel get() {
        // Java evaluates these calls left to right, so flux is asked first and
        // routingOriginDestinationActor last. If one provider throws, the providers after it are
        // not called and no view model is built.
        return newInstance(flux.get(), publicPlaceCategoryDetailsActor.get(), publicPlaceCategoryDetailsStore.get(), appNavigationActor.get(), stringMapper.get(), appConfigStore.get(), navigationRouteStore.get(), userAccountStore.get(), mapAndroidAnalyticsManager.get(), uploadImageActor.get(), profileActor.get(), poiActor.get(), savedPlacesActionCreator.get(), navigationStateActor.get(), cameraActionCreator.get(), locationStore.get(), routingOriginDestinationActor.get());
    }
}
