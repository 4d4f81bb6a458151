/*
 * Builds DynamiteActionViewModel objects for Dagger from nine providers: a navigation location
 * source, config state, device state, a coordinate mapper, a route presenter, a deep link handler
 * and parser, a screen navigator and the navigation repositories. create only stores the
 * providers. get() calls each provider once and hands the nine values to newInstance, which passes
 * them to the view model's constructor in the same order. Nothing is cached between calls.
 */
package app.factory3;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.data.repository.NavigationRepositories;

import app.store.ConfigState;

import app.store.DeviceStateProvider;

import app.store.NavigationLocationSource;

import app.mapper.LatLngEntityMapper;

import app.navigation2.RoutePresenter;

import app.deeplink.DeepLinkHandler;

import app.deeplink4.DeepLinkParser;

import app.di.destination.AppScreenNavigator;

public final class DynamiteActionViewModelFactory implements Factory<DynamiteActionViewModel> {
  /**
   * These provider fields are read only in get(), and each feeds the view model constructor
   * parameter in the matching position.
   */
  private final Provider<NavigationLocationSource> navigationLocationSource;

  private final Provider<ConfigState> configState;

  private final Provider<DeviceStateProvider> deviceStateProvider;

  private final Provider<LatLngEntityMapper> latLngEntityMapper;

  private final Provider<RoutePresenter> routePresenter;

  private final Provider<DeepLinkHandler> deepLinkHandler;

  private final Provider<DeepLinkParser> deepLinkParser;

  private final Provider<AppScreenNavigator> appScreenNavigator;

  private final Provider<NavigationRepositories> navigationRepositories;

  /**
   * The constructor is private, so instances come only through create. It stores the providers and
   * resolves none of them.
   */
  private DynamiteActionViewModelFactory(Provider<NavigationLocationSource> navigationLocationSource,
      Provider<ConfigState> configState, Provider<DeviceStateProvider> deviceStateProvider,
      Provider<LatLngEntityMapper> latLngEntityMapper, Provider<RoutePresenter> routePresenter,
      Provider<DeepLinkHandler> deepLinkHandler, Provider<DeepLinkParser> deepLinkParser,
      Provider<AppScreenNavigator> appScreenNavigator,
      Provider<NavigationRepositories> navigationRepositories) {
    this.navigationLocationSource = navigationLocationSource;
    this.configState = configState;
    this.deviceStateProvider = deviceStateProvider;
    this.latLngEntityMapper = latLngEntityMapper;
    this.routePresenter = routePresenter;
    this.deepLinkHandler = deepLinkHandler;
    this.deepLinkParser = deepLinkParser;
    this.appScreenNavigator = appScreenNavigator;
    this.navigationRepositories = navigationRepositories;
  }

  @Override
  public DynamiteActionViewModel get() {
    // The argument order must match newInstance's parameter list one for one. Each call returns a
    // new view model built from freshly resolved values.
    return newInstance(
        navigationLocationSource.get(),
        configState.get(),
        deviceStateProvider.get(),
        latLngEntityMapper.get(),
        routePresenter.get(),
        deepLinkHandler.get(),
        deepLinkParser.get(),
        appScreenNavigator.get(),
        navigationRepositories.get());
  }

  /**
   * Each call returns a new factory around the given providers.
   */
  public static DynamiteActionViewModelFactory create(Provider<NavigationLocationSource> navigationLocationSource,
      Provider<ConfigState> configState, Provider<DeviceStateProvider> deviceStateProvider,
      Provider<LatLngEntityMapper> latLngEntityMapper, Provider<RoutePresenter> routePresenter,
      Provider<DeepLinkHandler> deepLinkHandler, Provider<DeepLinkParser> deepLinkParser,
      Provider<AppScreenNavigator> appScreenNavigator,
      Provider<NavigationRepositories> navigationRepositories) {
    return new DynamiteActionViewModelFactory(navigationLocationSource, configState, deviceStateProvider, latLngEntityMapper, routePresenter, deepLinkHandler, deepLinkParser, appScreenNavigator, navigationRepositories);
  }

  /**
   * Builds the view model from values already in hand. get() uses it, and it can be called without
   * any providers.
   */
  public static DynamiteActionViewModel newInstance(NavigationLocationSource navigationLocationSource,
      ConfigState configState, DeviceStateProvider deviceStateProvider,
      LatLngEntityMapper latLngEntityMapper, RoutePresenter routePresenter,
      DeepLinkHandler deepLinkHandler, DeepLinkParser deepLinkParser,
      AppScreenNavigator appScreenNavigator, NavigationRepositories navigationRepositories) {
    return new DynamiteActionViewModel(navigationLocationSource, configState, deviceStateProvider, latLngEntityMapper, routePresenter, deepLinkHandler, deepLinkParser, appScreenNavigator, navigationRepositories);
  }
}
