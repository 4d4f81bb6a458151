/*
 * Lets the dependency graph build SuggestionOnAppOpenViewModel from sixteen providers. create only
 * captures the providers; resolution happens in get, which hands the sixteen resolved objects to
 * newInstance, and newInstance is the single place that calls the view model constructor, so code
 * that already holds the objects can call it directly. Adding or removing a view model dependency
 * means changing the field list, the private constructor, create, get and newInstance together,
 * with the dependency at the same position in each.
 */
package app.suggestion.ui;

import android.app.Application;
import app.camera.CameraActions;
import app.data.repository.NavigationRepositories;
import app.di.factory.NavigationRouteActor;
import app.history4.AppStateSource;
import app.navigation2.NavigationStateActionCreator;
import app.navigation2.StartDirectlyRouteActionCreator;
import app.res.AppComponent;
import app.route.SuggestionOnAppOpenPresenter;
import app.routing.SavedPlacesViewModel;
import app.store.AppOpenSuggestionStore;
import app.store.AppStateProvider;
import app.store.ConfigState;
import app.store.DeviceStateProvider;
import app.store.NavigationLocationSource;
import app.store.SavedPlacesStateHolder;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new SuggestionOnAppOpenViewModel on every get(), from one provider per constructor argument, in the
 * constructor's order. Nothing is cached.
 */
public final class SuggestionOnAppOpenViewModelFactory implements Factory<SuggestionOnAppOpenViewModel> {
  /**
   * Supplies the Application, resolved first in get and passed first to the view model.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Supplies the AppComponent, passed second to the view model.
   */
  private final Provider<AppComponent> fluxProvider;

  /**
   * Supplies the SuggestionOnAppOpenPresenter, passed third.
   */
  private final Provider<SuggestionOnAppOpenPresenter> suggestionOnAppOpenActorProvider;

  /**
   * Supplies the AppStateSource, passed fourth.
   */
  private final Provider<AppStateSource> appNavigationStoreProvider;

  /**
   * Supplies the AppOpenSuggestionStore, passed fifth.
   */
  private final Provider<AppOpenSuggestionStore> suggestionOnAppOpenStoreProvider;

  /**
   * Supplies the NavigationRepositories instance, passed sixth.
   */
  private final Provider<NavigationRepositories> analyticsManagerProvider;

  /**
   * Supplies the NavigationStateActionCreator, passed seventh.
   */
  private final Provider<NavigationStateActionCreator> startNavigationActorProvider;

  /**
   * Supplies the StartDirectlyRouteActionCreator, passed eighth.
   */
  private final Provider<StartDirectlyRouteActionCreator> routingForStartNavigationActorProvider;

  /**
   * Supplies the DeviceStateProvider, passed ninth.
   */
  private final Provider<DeviceStateProvider> connectivityStateStoreProvider;

  /**
   * Supplies the SavedPlacesViewModel, passed tenth.
   */
  private final Provider<SavedPlacesViewModel> savedPlacesActionCreatorProvider;

  /**
   * Supplies the SavedPlacesStateHolder, passed eleventh.
   */
  private final Provider<SavedPlacesStateHolder> savedPlacesStoreProvider;

  /**
   * Supplies the ConfigState, passed twelfth.
   */
  private final Provider<ConfigState> appConfigStoreProvider;

  /**
   * Supplies the AppStateProvider, passed thirteenth.
   */
  private final Provider<AppStateProvider> deepLinkStoreProvider;

  /**
   * Supplies the NavigationLocationSource, passed fourteenth.
   */
  private final Provider<NavigationLocationSource> locationStoreProvider;

  /**
   * Supplies the CameraActions, passed fifteenth.
   */
  private final Provider<CameraActions> cameraActorProvider;

  /**
   * Supplies the NavigationRouteActor, resolved last and passed sixteenth.
   */
  private final Provider<NavigationRouteActor> navigationRouteActorProvider;

  /**
   * Private so instances come only through create. No provider is checked for null here, so a null
   * provider only fails later, with a NullPointerException when get calls it.
   */
  private SuggestionOnAppOpenViewModelFactory(Provider<Application> applicationProvider,
      Provider<AppComponent> fluxProvider,
      Provider<SuggestionOnAppOpenPresenter> suggestionOnAppOpenActorProvider,
      Provider<AppStateSource> appNavigationStoreProvider,
      Provider<AppOpenSuggestionStore> suggestionOnAppOpenStoreProvider,
      Provider<NavigationRepositories> analyticsManagerProvider,
      Provider<NavigationStateActionCreator> startNavigationActorProvider,
      Provider<StartDirectlyRouteActionCreator> routingForStartNavigationActorProvider,
      Provider<DeviceStateProvider> connectivityStateStoreProvider,
      Provider<SavedPlacesViewModel> savedPlacesActionCreatorProvider,
      Provider<SavedPlacesStateHolder> savedPlacesStoreProvider,
      Provider<ConfigState> appConfigStoreProvider,
      Provider<AppStateProvider> deepLinkStoreProvider,
      Provider<NavigationLocationSource> locationStoreProvider,
      Provider<CameraActions> cameraActorProvider,
      Provider<NavigationRouteActor> navigationRouteActorProvider) {
    this.applicationProvider = applicationProvider;
    this.fluxProvider = fluxProvider;
    this.suggestionOnAppOpenActorProvider = suggestionOnAppOpenActorProvider;
    this.appNavigationStoreProvider = appNavigationStoreProvider;
    this.suggestionOnAppOpenStoreProvider = suggestionOnAppOpenStoreProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.startNavigationActorProvider = startNavigationActorProvider;
    this.routingForStartNavigationActorProvider = routingForStartNavigationActorProvider;
    this.connectivityStateStoreProvider = connectivityStateStoreProvider;
    this.savedPlacesActionCreatorProvider = savedPlacesActionCreatorProvider;
    this.savedPlacesStoreProvider = savedPlacesStoreProvider;
    this.appConfigStoreProvider = appConfigStoreProvider;
    this.deepLinkStoreProvider = deepLinkStoreProvider;
    this.locationStoreProvider = locationStoreProvider;
    this.cameraActorProvider = cameraActorProvider;
    this.navigationRouteActorProvider = navigationRouteActorProvider;
  }

  @Override
  public SuggestionOnAppOpenViewModel get() {
    // Java evaluates these arguments left to right, so if one provider throws, the providers
    // before it have already been resolved and no view model is built.
    return newInstance(applicationProvider.get(), fluxProvider.get(), suggestionOnAppOpenActorProvider.get(), appNavigationStoreProvider.get(), suggestionOnAppOpenStoreProvider.get(), analyticsManagerProvider.get(), startNavigationActorProvider.get(), routingForStartNavigationActorProvider.get(), connectivityStateStoreProvider.get(), savedPlacesActionCreatorProvider.get(), savedPlacesStoreProvider.get(), appConfigStoreProvider.get(), deepLinkStoreProvider.get(), locationStoreProvider.get(), cameraActorProvider.get(), navigationRouteActorProvider.get());
  }

  /**
   * Static entry point for the graph; it keeps the providers as given and resolves none of them.
   */
  public static SuggestionOnAppOpenViewModelFactory create(Provider<Application> applicationProvider,
      Provider<AppComponent> fluxProvider,
      Provider<SuggestionOnAppOpenPresenter> suggestionOnAppOpenActorProvider,
      Provider<AppStateSource> appNavigationStoreProvider,
      Provider<AppOpenSuggestionStore> suggestionOnAppOpenStoreProvider,
      Provider<NavigationRepositories> analyticsManagerProvider,
      Provider<NavigationStateActionCreator> startNavigationActorProvider,
      Provider<StartDirectlyRouteActionCreator> routingForStartNavigationActorProvider,
      Provider<DeviceStateProvider> connectivityStateStoreProvider,
      Provider<SavedPlacesViewModel> savedPlacesActionCreatorProvider,
      Provider<SavedPlacesStateHolder> savedPlacesStoreProvider,
      Provider<ConfigState> appConfigStoreProvider,
      Provider<AppStateProvider> deepLinkStoreProvider,
      Provider<NavigationLocationSource> locationStoreProvider,
      Provider<CameraActions> cameraActorProvider,
      Provider<NavigationRouteActor> navigationRouteActorProvider) {
    return new SuggestionOnAppOpenViewModelFactory(applicationProvider, fluxProvider, suggestionOnAppOpenActorProvider, appNavigationStoreProvider, suggestionOnAppOpenStoreProvider, analyticsManagerProvider, startNavigationActorProvider, routingForStartNavigationActorProvider, connectivityStateStoreProvider, savedPlacesActionCreatorProvider, savedPlacesStoreProvider, appConfigStoreProvider, deepLinkStoreProvider, locationStoreProvider, cameraActorProvider, navigationRouteActorProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller holding the objects can build the
   * view model without any providers.
   */
  public static SuggestionOnAppOpenViewModel newInstance(Application application,
      AppComponent flux,
      SuggestionOnAppOpenPresenter suggestionOnAppOpenActor,
      AppStateSource appNavigationStore,
      AppOpenSuggestionStore suggestionOnAppOpenStore,
      NavigationRepositories analyticsManager,
      NavigationStateActionCreator startNavigationActor,
      StartDirectlyRouteActionCreator routingForStartNavigationActor,
      DeviceStateProvider connectivityStateStore,
      SavedPlacesViewModel savedPlacesActionCreator,
      SavedPlacesStateHolder savedPlacesStore,
      ConfigState appConfigStore,
      AppStateProvider deepLinkStore,
      NavigationLocationSource locationStore,
      CameraActions cameraActor,
      NavigationRouteActor navigationRouteActor) {
    // The only construction site; the view model constructor must accept these sixteen arguments
    // in exactly this order.
    return new SuggestionOnAppOpenViewModel(application, flux, suggestionOnAppOpenActor, appNavigationStore, suggestionOnAppOpenStore, analyticsManager, startNavigationActor, routingForStartNavigationActor, connectivityStateStore, savedPlacesActionCreator, savedPlacesStore, appConfigStore, deepLinkStore, locationStore, cameraActor, navigationRouteActor);
  }
}
