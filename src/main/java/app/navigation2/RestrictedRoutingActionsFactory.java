/*
 * A Dagger factory that stores fourteen providers. On each get(), it takes one value from every
 * provider and passes them by position to the RestrictedRoutingActions constructor through
 * newInstance. The fourteen parameter types are all different. When changing wiring, match each
 * provider's type to the constructor slot rather than relying on names. This factory, unlike
 * RoutingActionsFactory, also carries a SettingsActor.
 */
package app.navigation2;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationRepositories;
import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;
import app.discover.action.DiscoverActor;
import app.jalnomex.MapAdvertActionCreator;
import app.offline.SettingsActor;
import app.store.ConfigViewModel;
import app.store.NavigationLocationSource;
import app.store.OfflineRouteProvider;
import app.store.RoutingDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new RestrictedRoutingActions from fourteen providers. Go by type, not field
 * name: helperProvider supplies the SettingsRepository, stateProvider the ExceptionMapper,
 * settingsProvider the OfflineRouteProvider, restrictionProvider the ConfigViewModel,
 * listenerProvider the NavigationRepositories, busProvider the NavigationStateActionCreator,
 * optionProvider the DiscoverActor, stateHolderProvider the MapAdvertActionCreator and
 * storeProvider the NavigationLocationSource.
 */
public final class RestrictedRoutingActionsFactory implements Factory<RestrictedRoutingActions> {
  private final Provider<ActionDispatcher> routeProvider;

  private final Provider<RoutingRepository> repositoryProvider;

  private final Provider<SettingsRepository> helperProvider;

  private final Provider<ExceptionMapper> stateProvider;

  /**
   * Supplies the SettingsActor kept only by RestrictedRoutingActions; RoutingActionsFactory has no
   * counterpart to it.
   */
  private final Provider<SettingsActor> validatorProvider;

  private final Provider<OfflineRouteProvider> settingsProvider;

  /**
   * Supplies the NavigationRouteHelper. Here it comes before configProvider, which matches the
   * constructor of RestrictedRoutingActions.
   */
  private final Provider<NavigationRouteHelper> resultProvider;

  /**
   * Supplies the RoutingDataSource. RestrictedRoutingActions then passes it to RoutePresenter
   * ahead of the helper.
   */
  private final Provider<RoutingDataSource> configProvider;

  private final Provider<ConfigViewModel> restrictionProvider;

  private final Provider<NavigationRepositories> listenerProvider;

  private final Provider<NavigationStateActionCreator> busProvider;

  private final Provider<DiscoverActor> optionProvider;

  private final Provider<MapAdvertActionCreator> stateHolderProvider;

  private final Provider<NavigationLocationSource> storeProvider;

  /**
   * Private, so instances come only from create. The fields keep the providers, not their values,
   * until get() runs.
   */
  private RestrictedRoutingActionsFactory(Provider<ActionDispatcher> routeProvider,
      Provider<RoutingRepository> repositoryProvider, Provider<SettingsRepository> helperProvider,
      Provider<ExceptionMapper> stateProvider, Provider<SettingsActor> validatorProvider,
      Provider<OfflineRouteProvider> settingsProvider,
      Provider<NavigationRouteHelper> resultProvider,
      Provider<RoutingDataSource> configProvider, Provider<ConfigViewModel> restrictionProvider,
      Provider<NavigationRepositories> listenerProvider,
      Provider<NavigationStateActionCreator> busProvider, Provider<DiscoverActor> optionProvider,
      Provider<MapAdvertActionCreator> stateHolderProvider,
      Provider<NavigationLocationSource> storeProvider) {
    this.routeProvider = routeProvider;
    this.repositoryProvider = repositoryProvider;
    this.helperProvider = helperProvider;
    this.stateProvider = stateProvider;
    this.validatorProvider = validatorProvider;
    this.settingsProvider = settingsProvider;
    this.resultProvider = resultProvider;
    this.configProvider = configProvider;
    this.restrictionProvider = restrictionProvider;
    this.listenerProvider = listenerProvider;
    this.busProvider = busProvider;
    this.optionProvider = optionProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public RestrictedRoutingActions get() {
    // Each provider is asked once per build, in parameter order. Two builds share a value only if
    // that provider returns the same object.
    return newInstance(routeProvider.get(), repositoryProvider.get(), helperProvider.get(), stateProvider.get(), validatorProvider.get(), settingsProvider.get(), resultProvider.get(), configProvider.get(), restrictionProvider.get(), listenerProvider.get(), busProvider.get(), optionProvider.get(), stateHolderProvider.get(), storeProvider.get());
  }

  /**
   * Stores the providers only. Nothing is built until get() is called.
   */
  public static RestrictedRoutingActionsFactory create(Provider<ActionDispatcher> routeProvider,
      Provider<RoutingRepository> repositoryProvider, Provider<SettingsRepository> helperProvider,
      Provider<ExceptionMapper> stateProvider, Provider<SettingsActor> validatorProvider,
      Provider<OfflineRouteProvider> settingsProvider,
      Provider<NavigationRouteHelper> resultProvider,
      Provider<RoutingDataSource> configProvider, Provider<ConfigViewModel> restrictionProvider,
      Provider<NavigationRepositories> listenerProvider,
      Provider<NavigationStateActionCreator> busProvider, Provider<DiscoverActor> optionProvider,
      Provider<MapAdvertActionCreator> stateHolderProvider,
      Provider<NavigationLocationSource> storeProvider) {
    return new RestrictedRoutingActionsFactory(routeProvider, repositoryProvider, helperProvider, stateProvider, validatorProvider, settingsProvider, resultProvider, configProvider, restrictionProvider, listenerProvider, busProvider, optionProvider, stateHolderProvider, storeProvider);
  }

  /**
   * The argument order matches the RestrictedRoutingActions constructor: SettingsActor fifth, and
   * NavigationRouteHelper before RoutingDataSource.
   */
  public static RestrictedRoutingActions newInstance(ActionDispatcher route,
      RoutingRepository repository, SettingsRepository helper, ExceptionMapper state,
      SettingsActor validator, OfflineRouteProvider settings, NavigationRouteHelper result,
      RoutingDataSource config, ConfigViewModel restriction, NavigationRepositories listener,
      NavigationStateActionCreator bus, DiscoverActor option, MapAdvertActionCreator stateHolder,
      NavigationLocationSource store) {
    return new RestrictedRoutingActions(route, repository, helper, state, validator, settings, result, config, restriction, listener, bus, option, stateHolder, store);
  }
}
