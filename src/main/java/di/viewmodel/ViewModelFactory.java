/*
 * Builds NavigationViewModel instances for Dagger's Factory contract. create stores fifteen
 * providers; get asks each one for a value at call time and hands the results, in a fixed order,
 * to newInstance, which calls the NavigationViewModel constructor. newInstance can also be called
 * directly with dependencies that are already resolved. Because get calls every provider again on
 * each use, whether two view models share a dependency depends on how those providers are scoped,
 * not on this class.
 */
package di.viewmodel;

import app.auth.DistanceFormatter;

import app.res.AppComponent;

import app.navigation2.PointNavigationInfoActionCreator;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.NavigationRepositories;

import app.geo.StringResolver;

import app.store.BundleSearchState;
import app.store.RoutingDataSource;
import app.store.SavedPlacesStateHolder;
import app.store.CameraState;

import app.routing.SavedPlacesViewModel;
import app.routing.DeleteSavedPlaceActionCreator;
import app.mapper.LatLngEntityMapper;

import app.location3.AppNavigationActions;

import app.history4.AppStateSource;

public final class ViewModelFactory implements Factory<NavigationViewModel> {
  /**
   * Field and parameter names do not describe the types they carry (stateProvider supplies an
   * AppComponent, viewModelProvider a CameraState), so match dependencies by type when editing.
   */
  private final Provider<AppComponent> stateProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<NavigationRepositories> apiProvider;

  private final Provider<SavedPlacesViewModel> preferencesProvider;

  private final Provider<PointNavigationInfoActionCreator> sessionProvider;

  private final Provider<StringResolver> jsonProvider;

  private final Provider<LatLngEntityMapper> eventBusProvider;

  private final Provider<DistanceFormatter> authProvider;

  private final Provider<CameraState> viewModelProvider;

  private final Provider<DeleteSavedPlaceActionCreator> settingsProvider;

  private final Provider<RoutingDataSource> routerProvider;

  private final Provider<SavedPlacesStateHolder> mapProvider;

  private final Provider<AppNavigationActions> loggerProvider;

  private final Provider<AppStateSource> analyticsProvider;

  private final Provider<BundleSearchState> repositoryProvider;

  /**
   * Private so that instances come only from create, which keeps one place to change if the
   * dependency list grows.
   */
  private ViewModelFactory(Provider<AppComponent> stateProvider,
      Provider<Application> applicationProvider, Provider<NavigationRepositories> apiProvider,
      Provider<SavedPlacesViewModel> preferencesProvider,
      Provider<PointNavigationInfoActionCreator> sessionProvider,
      Provider<StringResolver> jsonProvider, Provider<LatLngEntityMapper> eventBusProvider,
      Provider<DistanceFormatter> authProvider, Provider<CameraState> viewModelProvider,
      Provider<DeleteSavedPlaceActionCreator> settingsProvider,
      Provider<RoutingDataSource> routerProvider,
      Provider<SavedPlacesStateHolder> mapProvider,
      Provider<AppNavigationActions> loggerProvider,
      Provider<AppStateSource> analyticsProvider,
      Provider<BundleSearchState> repositoryProvider) {
    this.stateProvider = stateProvider;
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionProvider = sessionProvider;
    this.jsonProvider = jsonProvider;
    this.eventBusProvider = eventBusProvider;
    this.authProvider = authProvider;
    this.viewModelProvider = viewModelProvider;
    this.settingsProvider = settingsProvider;
    this.routerProvider = routerProvider;
    this.mapProvider = mapProvider;
    this.loggerProvider = loggerProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Only stores the providers; nothing is resolved until get is called, so a provider whose
   * dependency is not yet available fails at get time, not here.
   */
  public static ViewModelFactory create(Provider<AppComponent> stateProvider,
      Provider<Application> applicationProvider, Provider<NavigationRepositories> apiProvider,
      Provider<SavedPlacesViewModel> preferencesProvider,
      Provider<PointNavigationInfoActionCreator> sessionProvider,
      Provider<StringResolver> jsonProvider, Provider<LatLngEntityMapper> eventBusProvider,
      Provider<DistanceFormatter> authProvider, Provider<CameraState> viewModelProvider,
      Provider<DeleteSavedPlaceActionCreator> settingsProvider,
      Provider<RoutingDataSource> routerProvider,
      Provider<SavedPlacesStateHolder> mapProvider,
      Provider<AppNavigationActions> loggerProvider,
      Provider<AppStateSource> analyticsProvider,
      Provider<BundleSearchState> repositoryProvider) {
    return new ViewModelFactory(stateProvider, applicationProvider, apiProvider, preferencesProvider, sessionProvider, jsonProvider, eventBusProvider, authProvider, viewModelProvider, settingsProvider, routerProvider, mapProvider, loggerProvider, analyticsProvider, repositoryProvider);
  }

  /**
   * The argument order here must match the NavigationViewModel constructor position by position;
   * adding a dependency means updating this method, get, the constructor, create and the field
   * list together.
   */
  public static NavigationViewModel newInstance(AppComponent state, Application application,
      NavigationRepositories api, SavedPlacesViewModel preferences,
      PointNavigationInfoActionCreator session, StringResolver json,
      LatLngEntityMapper eventBus, DistanceFormatter auth, CameraState viewModel,
      DeleteSavedPlaceActionCreator settings, RoutingDataSource router,
      SavedPlacesStateHolder map, AppNavigationActions logger, AppStateSource analytics,
      BundleSearchState repository) {
    return new NavigationViewModel(state, application, api, preferences, session, json, eventBus, auth, viewModel, settings, router, map, logger, analytics, repository);
  }

  /**
   * Each call produces a new NavigationViewModel and pulls a value from every one of the fifteen
   * providers in declaration order.
   */
  @Override
  public NavigationViewModel get() {
    return newInstance(stateProvider.get(), applicationProvider.get(), apiProvider.get(), preferencesProvider.get(), sessionProvider.get(), jsonProvider.get(), eventBusProvider.get(), authProvider.get(), viewModelProvider.get(), settingsProvider.get(), routerProvider.get(), mapProvider.get(), loggerProvider.get(), analyticsProvider.get(), repositoryProvider.get());
  }
}
