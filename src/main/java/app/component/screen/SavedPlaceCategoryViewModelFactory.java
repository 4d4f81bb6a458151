/*
 * Dagger factory for SavedPlaceCategoryViewModel. create() hands sixteen providers to the private
 * constructor, which keeps them in final fields. Later, get() resolves them and passes the values
 * to newInstance(), which calls the view model's constructor. The factory keeps no other state and
 * caches nothing, so create() comes first and get() may then be called any number of times, each
 * call producing a separate view model. newInstance() is also public, so a caller that already
 * holds the sixteen values can build the view model without providers.
 */
package app.component.screen;

import app.res.AppComponent;

import app.store.SavedPlacesStateHolder;

import app.routing.GetSavedPlacesActionCreator;

import app.store.RoutingDataSource;
import app.store.ConfigState;

import app.routing.EditSavedPlaceActionCreator;

import app.store.UserSessionState;

import app.history4.AppStateSource;

import app.location3.AppNavigationActions;

import app.geo.StringResolver;

import app.domain.PoiActor;

import app.navigation2.NavigationStateActions;

import app.camera.CameraActions;

import app.store.NavigationLocationSource;

import app.navigation2.RoutingActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies SavedPlaceCategoryViewModel from sixteen stored sources. None is called until get()
 * runs, and then each is called once per view model built.
 */
public final class SavedPlaceCategoryViewModelFactory implements Factory<SavedPlaceCategoryViewModel> {
    /**
     * Fields are declared in the same order that get() reads them and that the view model's
     * constructor takes them, which keeps the three lists easy to check against each other.
     */
    private final Provider<AppComponent> appResources;
    private final Provider<SavedPlacesStateHolder> savedPlacesStateHolder;
    private final Provider<GetSavedPlacesActionCreator> getSavedPlacesActionCreator;
    private final Provider<RoutingDataSource> routingDataSource;
    private final Provider<ConfigState> configState;
    private final Provider<EditSavedPlaceActionCreator> editSavedPlaceActionCreator;
    private final Provider<UserSessionState> userSessionState;
    private final Provider<AppStateSource> appStateSource;
    private final Provider<AppNavigationActions> appNavigationActions;
    private final Provider<StringResolver> stringResolver;
    private final Provider<PoiActor> poiActor;
    /**
     * Holds a provider of app.routing.SavedPlacesViewModel, not the SavedPlacesViewModel of this
     * package. The full name is needed because the simple name would resolve to the same-package
     * class, so keep it qualified when editing.
     */
    private final Provider<app.routing.SavedPlacesViewModel> savedPlacesActionCreator;
    private final Provider<NavigationStateActions> navigationStateActions;
    private final Provider<CameraActions> cameraActions;
    private final Provider<NavigationLocationSource> navigationLocationSource;
    private final Provider<RoutingActions> routingActions;

    /**
     * The numbered parameters map by position. provider is appResources, provider2 is
     * savedPlacesStateHolder, and so on through provider16, which is routingActions.
     */
    private SavedPlaceCategoryViewModelFactory(Provider<AppComponent> provider, Provider<SavedPlacesStateHolder> provider2, Provider<GetSavedPlacesActionCreator> provider3, Provider<RoutingDataSource> provider4, Provider<ConfigState> provider5, Provider<EditSavedPlaceActionCreator> provider6, Provider<UserSessionState> provider7, Provider<AppStateSource> provider8, Provider<AppNavigationActions> provider9, Provider<StringResolver> provider10, Provider<PoiActor> provider11, Provider<app.routing.SavedPlacesViewModel> provider12, Provider<NavigationStateActions> provider13, Provider<CameraActions> provider14, Provider<NavigationLocationSource> provider15, Provider<RoutingActions> provider16) {
        // No provider is checked for null here; a null one is stored as is and fails with a
        // NullPointerException only when get() reaches it.
        this.appResources = provider;
        this.savedPlacesStateHolder = provider2;
        this.getSavedPlacesActionCreator = provider3;
        this.routingDataSource = provider4;
        this.configState = provider5;
        this.editSavedPlaceActionCreator = provider6;
        this.userSessionState = provider7;
        this.appStateSource = provider8;
        this.appNavigationActions = provider9;
        this.stringResolver = provider10;
        this.poiActor = provider11;
        this.savedPlacesActionCreator = provider12;
        this.navigationStateActions = provider13;
        this.cameraActions = provider14;
        this.navigationLocationSource = provider15;
        // Every field is final and set here, so once the constructor returns, any thread that
        // obtains this factory sees all sixteen providers.
        this.routingActions = provider16;
    }

    /**
     * Must keep the constructor's parameter order. All sixteen types are distinct, so a mismatch
     * fails to compile instead of passing a wrong dependency.
     */
    public static SavedPlaceCategoryViewModelFactory create(Provider<AppComponent> provider, Provider<SavedPlacesStateHolder> provider2, Provider<GetSavedPlacesActionCreator> provider3, Provider<RoutingDataSource> provider4, Provider<ConfigState> provider5, Provider<EditSavedPlaceActionCreator> provider6, Provider<UserSessionState> provider7, Provider<AppStateSource> provider8, Provider<AppNavigationActions> provider9, Provider<StringResolver> provider10, Provider<PoiActor> provider11, Provider<app.routing.SavedPlacesViewModel> provider12, Provider<NavigationStateActions> provider13, Provider<CameraActions> provider14, Provider<NavigationLocationSource> provider15, Provider<RoutingActions> provider16) {
        // This is the only public way to obtain a factory, since the constructor is private.
        // Passing the same provider objects to two create() calls gives two factories that draw
        // from the same sources.
        return new SavedPlaceCategoryViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16);
    }

    /**
     * Builds from already-resolved values and is used by get(). The argument order must match
     * SavedPlaceCategoryViewModel's constructor.
     */
    public static SavedPlaceCategoryViewModel newInstance(AppComponent appResources, SavedPlacesStateHolder savedPlacesStateHolder, GetSavedPlacesActionCreator getSavedPlacesActionCreator, RoutingDataSource routingDataSource, ConfigState configState, EditSavedPlaceActionCreator editSavedPlaceActionCreator, UserSessionState userSessionState, AppStateSource appStateSource, AppNavigationActions appNavigationActions, StringResolver stringResolver, PoiActor poiActor, app.routing.SavedPlacesViewModel savedPlacesActionCreator, NavigationStateActions navigationStateActions, CameraActions cameraActions, NavigationLocationSource navigationLocationSource, RoutingActions routingActions) {
        // Calls no provider and checks no argument, so whatever it is given, null included,
        // reaches the SavedPlaceCategoryViewModel constructor unchanged.
        return new SavedPlaceCategoryViewModel(appResources, savedPlacesStateHolder, getSavedPlacesActionCreator, routingDataSource, configState, editSavedPlaceActionCreator, userSessionState, appStateSource, appNavigationActions, stringResolver, poiActor, savedPlacesActionCreator, navigationStateActions, cameraActions, navigationLocationSource, routingActions);
    }

    /**
     * Arguments are evaluated left to right. If, say, AppNavigationActions (ninth) throws, the
     * seven sources after it are never called. Each successful call returns a new
     * SavedPlaceCategoryViewModel.
     */
    @Override
    public SavedPlaceCategoryViewModel get() {
        // Two view models from successive calls share a dependency only when that provider returns
        // the same object both times. For example, if the ConfigState provider hands back one
        // shared instance, both see it, while a provider that builds a new object per call gives
        // each its own.
        return newInstance(this.appResources.get(), this.savedPlacesStateHolder.get(), this.getSavedPlacesActionCreator.get(), this.routingDataSource.get(), this.configState.get(), this.editSavedPlaceActionCreator.get(), this.userSessionState.get(), this.appStateSource.get(), this.appNavigationActions.get(), this.stringResolver.get(), this.poiActor.get(), this.savedPlacesActionCreator.get(), this.navigationStateActions.get(), this.cameraActions.get(), this.navigationLocationSource.get(), this.routingActions.get());
    }
}
