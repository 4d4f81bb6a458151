/*
 * Holds six providers. On each get(), it builds a PtRoutingActions through its one-argument
 * constructor and then fills five fields through PtRoutingMembersInjector. An instance only
 * becomes usable once those setters have run.
 */
package app.navigation2;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationRepositories;
import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;
import app.store.ConfigState;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PtRoutingActionsFactory implements Factory<PtRoutingActions> {
  private final Provider<ActionDispatcher> routeProvider;

  private final Provider<RoutingRepository> repositoryProvider;

  /**
   * Supplies the ConfigState that both request methods read to check public-transport visibility.
   */
  private final Provider<ConfigState> helperProvider;

  private final Provider<NavigationRepositories> stateProvider;

  private final Provider<ExceptionMapper> mapperProvider;

  /**
   * Supplies the SettingsRepository for the routingStore field.
   */
  private final Provider<SettingsRepository> storeProvider;

  private PtRoutingActionsFactory(Provider<ActionDispatcher> routeProvider,
      Provider<RoutingRepository> repositoryProvider, Provider<ConfigState> helperProvider,
      Provider<NavigationRepositories> stateProvider, Provider<ExceptionMapper> mapperProvider,
      Provider<SettingsRepository> storeProvider) {
    this.routeProvider = routeProvider;
    this.repositoryProvider = repositoryProvider;
    this.helperProvider = helperProvider;
    this.stateProvider = stateProvider;
    this.mapperProvider = mapperProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PtRoutingActions get() {
    // The constructor takes only the dispatcher; the other five dependencies are field-injected
    // below.
    PtRoutingActions instance = newInstance(routeProvider.get());
    // The order of these setters does not matter: each assigns its own field and none reads
    // another.
    PtRoutingMembersInjector.setRepository(instance, repositoryProvider.get());
    PtRoutingMembersInjector.setRouteHelper(instance, helperProvider.get());
    PtRoutingMembersInjector.setNavigationState(instance, stateProvider.get());
    PtRoutingMembersInjector.setErrorMapper(instance, mapperProvider.get());
    PtRoutingMembersInjector.setRoutingStore(instance, storeProvider.get());
    return instance;
  }

  public static PtRoutingActionsFactory create(Provider<ActionDispatcher> routeProvider,
      Provider<RoutingRepository> repositoryProvider, Provider<ConfigState> helperProvider,
      Provider<NavigationRepositories> stateProvider, Provider<ExceptionMapper> mapperProvider,
      Provider<SettingsRepository> storeProvider) {
    return new PtRoutingActionsFactory(routeProvider, repositoryProvider, helperProvider, stateProvider, mapperProvider, storeProvider);
  }

  /**
   * Returns the bare instance without member injection. A caller that uses it directly must assign
   * the fields itself, or the request methods will hit null fields.
   */
  public static PtRoutingActions newInstance(ActionDispatcher route) {
    return new PtRoutingActions(route);
  }
}
