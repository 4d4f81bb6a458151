package app.factory3;

import i3.e_2;

import i3.i_2;

import app.data.repository.NavigationRepositories;

import app.store.ConfigState;

import app.store.DeviceStateProvider;

import app.store.NavigationLocationSource;

import app.search3.LatLngEntityMapper;

import app.navigation2.RoutePresenter;

import app.deeplink.DeepLinkHandler;

import app.deeplink4.DeepLinkParser;

import app.di.destination.AppScreenNavigator;

/**
 * Builds a DynamiteActionViewModel from nine held dependencies. Every call to get() constructs a
 * fresh view model, and nothing is cached here.
 */
public final class PresenterFactory implements e_2<DynamiteActionViewModel> {
  private final i_2<NavigationLocationSource> navigationLocationSource;

  private final i_2<ConfigState> configState;

  private final i_2<DeviceStateProvider> deviceStateProvider;

  private final i_2<LatLngEntityMapper> latLngEntityMapper;

  private final i_2<RoutePresenter> routePresenter;

  private final i_2<DeepLinkHandler> deepLinkHandler;

  private final i_2<DeepLinkParser> deepLinkParser;

  private final i_2<AppScreenNavigator> appScreenNavigator;

  private final i_2<NavigationRepositories> navigationRepositories;

  /**
   * This is private, so instances come only from create(). No argument is null-checked, so a null
   * holder shows up as a NullPointerException on the first get(), not here.
   */
  private PresenterFactory(i_2<NavigationLocationSource> navigationLocationSource,
      i_2<ConfigState> configState, i_2<DeviceStateProvider> deviceStateProvider,
      i_2<LatLngEntityMapper> latLngEntityMapper, i_2<RoutePresenter> routePresenter,
      i_2<DeepLinkHandler> deepLinkHandler, i_2<DeepLinkParser> deepLinkParser,
      i_2<AppScreenNavigator> appScreenNavigator,
      i_2<NavigationRepositories> navigationRepositories) {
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
    // Java evaluates arguments left to right, so the nine get() calls run in this order on every
    // call. All nine types differ, so swapping two arguments fails to compile instead of
    // miswiring.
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

  public static PresenterFactory create(i_2<NavigationLocationSource> navigationLocationSource,
      i_2<ConfigState> configState, i_2<DeviceStateProvider> deviceStateProvider,
      i_2<LatLngEntityMapper> latLngEntityMapper, i_2<RoutePresenter> routePresenter,
      i_2<DeepLinkHandler> deepLinkHandler, i_2<DeepLinkParser> deepLinkParser,
      i_2<AppScreenNavigator> appScreenNavigator,
      i_2<NavigationRepositories> navigationRepositories) {
    return new PresenterFactory(navigationLocationSource, configState, deviceStateProvider, latLngEntityMapper, routePresenter, deepLinkHandler, deepLinkParser, appScreenNavigator, navigationRepositories);
  }

  /**
   * This takes already-resolved instances, so the view model can be built without any holders.
   */
  public static DynamiteActionViewModel newInstance(NavigationLocationSource navigationLocationSource,
      ConfigState configState, DeviceStateProvider deviceStateProvider,
      LatLngEntityMapper latLngEntityMapper, RoutePresenter routePresenter,
      DeepLinkHandler deepLinkHandler, DeepLinkParser deepLinkParser,
      AppScreenNavigator appScreenNavigator, NavigationRepositories navigationRepositories) {
    return new DynamiteActionViewModel(navigationLocationSource, configState, deviceStateProvider, latLngEntityMapper, routePresenter, deepLinkHandler, deepLinkParser, appScreenNavigator, navigationRepositories);
  }
}
