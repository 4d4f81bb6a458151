/*
 * Static setters that write dependencies into the public fields of a PtRoutingActions after
 * construction. Each setter is a single assignment with no null check.
 */
package app.navigation2;

import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationRepositories;
import app.data.repository.RoutingRepository;
import app.data.repository.SettingsRepository;
import app.store.ConfigState;

public final class PtRoutingMembersInjector {
  public static void setNavigationState(PtRoutingActions instance,
      NavigationRepositories navigationState) {
    instance.navigationState = navigationState;
  }

  /**
   * The parameter name routeHelper differs from the field it fills, routingHelper. That field
   * holds the ConfigState used for the visibility gate.
   */
  public static void setRouteHelper(PtRoutingActions instance, ConfigState routeHelper) {
    instance.routingHelper = routeHelper;
  }

  public static void setErrorMapper(PtRoutingActions instance, ExceptionMapper errorMapper) {
    instance.errorMapper = errorMapper;
  }

  public static void setRepository(PtRoutingActions instance, RoutingRepository repository) {
    instance.ptRoutingRepository = repository;
  }

  public static void setRoutingStore(PtRoutingActions instance, SettingsRepository routingStore) {
    instance.routingStore = routingStore;
  }
}
