/*
 * A Dagger factory that stores thirteen providers. On each get(), it takes one value from every
 * provider and passes them by position to the RoutingActions constructor through newInstance.
 * Compared with RestrictedRoutingActionsFactory, it has no SettingsActor provider. It also uses
 * two field names the other way round: here settingsProvider supplies the ExceptionMapper and
 * stateProvider the OfflineRouteProvider. The types in the fields and in the constructor are what
 * fix the wiring.
 */
package app.navigation2;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationRepositories;
import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;
import app.discover.action.DiscoverActor;
import app.jalnomex.MapAdvertActionCreator;
import app.store.ConfigViewModel;
import app.store.NavigationLocationSource;
import app.store.OfflineRouteProvider;
import app.store.RoutingDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new RoutingActions from thirteen providers. Go by type, not field name:
 * helperProvider supplies the SettingsRepository, settingsProvider the ExceptionMapper,
 * stateProvider the OfflineRouteProvider, restrictionProvider the ConfigViewModel,
 * listenerProvider the NavigationRepositories, busProvider the NavigationStateActionCreator,
 * optionProvider the DiscoverActor, stateHolderProvider the MapAdvertActionCreator and
 * storeProvider the NavigationLocationSource.
 */
public final class RoutingActionsFactory implements Factory<RoutingActions> {
  private final Provider<ActionDispatcher> routeProvider;

  private final Provider<RoutingRepository> repositoryProvider;

  private final Provider<SettingsRepository> helperProvider;

  /**
   * Supplies the ExceptionMapper. In RestrictedRoutingActionsFactory the field of this name holds
   * the OfflineRouteProvider instead.
   */
  private final Provider<ExceptionMapper> settingsProvider;

  /**
   * Supplies the OfflineRouteProvider. In RestrictedRoutingActionsFactory the field of this name
   * supplies the ExceptionMapper.
   */
  private final Provider<OfflineRouteProvider> stateProvider;

  /**
   * Supplies the RoutingDataSource. Here it comes before resultProvider, which matches both the
   * RoutingActions constructor and the order RoutingActions passes to RoutePresenter.
   */
  private final Provider<RoutingDataSource> configProvider;

  /**
   * Supplies the NavigationRouteHelper that RoutingActions hands straight to its superclass.
   */
  private final Provider<NavigationRouteHelper> resultProvider;

  private final Provider<ConfigViewModel> restrictionProvider;

  private final Provider<NavigationRepositories> listenerProvider;

  private final Provider<NavigationStateActionCreator> busProvider;

  private final Provider<DiscoverActor> optionProvider;

  private final Provider<MapAdvertActionCreator> stateHolderProvider;

  private final Provider<NavigationLocationSource> storeProvider;

  /**
   * Private, so instances come only from create. Nothing is taken from the providers until get()
   * runs.
   */
  private RoutingActionsFactory(Provider<ActionDispatcher> routeProvider,
      Provider<RoutingRepository> repositoryProvider, Provider<SettingsRepository> helperProvider,
      Provider<ExceptionMapper> settingsProvider, Provider<OfflineRouteProvider> stateProvider,
      Provider<RoutingDataSource> configProvider,
      Provider<NavigationRouteHelper> resultProvider,
      Provider<ConfigViewModel> restrictionProvider,
      Provider<NavigationRepositories> listenerProvider,
      Provider<NavigationStateActionCreator> busProvider, Provider<DiscoverActor> optionProvider,
      Provider<MapAdvertActionCreator> stateHolderProvider,
      Provider<NavigationLocationSource> storeProvider) {
    this.routeProvider = routeProvider;
    this.repositoryProvider = repositoryProvider;
    this.helperProvider = helperProvider;
    this.settingsProvider = settingsProvider;
    this.stateProvider = stateProvider;
    this.configProvider = configProvider;
    this.resultProvider = resultProvider;
    this.restrictionProvider = restrictionProvider;
    this.listenerProvider = listenerProvider;
    this.busProvider = busProvider;
    this.optionProvider = optionProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public RoutingActions get() {
    // Asks each of the thirteen providers once, in parameter order, on every call. Whether two
    // builds share a dependency depends only on that provider.
    return newInstance(routeProvider.get(), repositoryProvider.get(), helperProvider.get(), settingsProvider.get(), stateProvider.get(), configProvider.get(), resultProvider.get(), restrictionProvider.get(), listenerProvider.get(), busProvider.get(), optionProvider.get(), stateHolderProvider.get(), storeProvider.get());
  }

  /**
   * Stores the providers only; each get() later builds a separate RoutingActions.
   */
  public static RoutingActionsFactory create(Provider<ActionDispatcher> routeProvider,
      Provider<RoutingRepository> repositoryProvider, Provider<SettingsRepository> helperProvider,
      Provider<ExceptionMapper> settingsProvider, Provider<OfflineRouteProvider> stateProvider,
      Provider<RoutingDataSource> configProvider, Provider<NavigationRouteHelper> resultProvider,
      Provider<ConfigViewModel> restrictionProvider, Provider<NavigationRepositories> listenerProvider,
      Provider<NavigationStateActionCreator> busProvider, Provider<DiscoverActor> optionProvider,
      Provider<MapAdvertActionCreator> stateHolderProvider,
      Provider<NavigationLocationSource> storeProvider) {
    return new RoutingActionsFactory(routeProvider, repositoryProvider, helperProvider, settingsProvider, stateProvider, configProvider, resultProvider, restrictionProvider, listenerProvider, busProvider, optionProvider, stateHolderProvider, storeProvider);
  }

  /**
   * Builds one RoutingActions directly from values, skipping the providers. The argument order
   * must follow the RoutingActions constructor exactly.
   */
  public static RoutingActions newInstance(ActionDispatcher route, RoutingRepository repository,
      SettingsRepository helper, ExceptionMapper settings, OfflineRouteProvider state,
      RoutingDataSource config, NavigationRouteHelper result, ConfigViewModel restriction,
      NavigationRepositories listener, NavigationStateActionCreator bus, DiscoverActor option,
      MapAdvertActionCreator stateHolder, NavigationLocationSource store) {
    return new RoutingActions(route, repository, helper, settings, state, config, result, restriction, listener, bus, option, stateHolder, store);
  }
}
