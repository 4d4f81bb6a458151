/*
 * Builds AppScreenNavigator objects for Dagger from an ActionDispatcher, a destination-to-handler
 * map and an AppLogger. The private constructor forces callers through create, which stores the
 * three providers. get then resolves each one and passes the results to newInstance in that fixed
 * order. newInstance also serves callers that already hold the three dependencies.
 */
package app.di.destination;

import dagger.internal.Factory;
import dagger.internal.Provider;
import ir.obredex.domain.entity.appnavigation.AppScreenDestination;
import app.reports.AppLogger;
import app.data.repository.ActionDispatcher;

import java.util.Map;

public final class DestinationPresenterFactory
    implements Factory<AppScreenNavigator> {
  private final Provider<ActionDispatcher> repositoryProvider;

  /**
   * The map is keyed by DirectDestination subclasses and its values are javax.inject providers, so
   * resolving the map creates no AppScreenHandler; each handler is built only when its own
   * provider is asked.
   */
  private final Provider<Map<Class<? extends AppScreenDestination.DirectDestination>, javax.inject.Provider<AppScreenHandler>>> destinationMapProvider;

  /**
   * Despite its name, this field supplies the AppLogger that becomes the navigator's third
   * argument.
   */
  private final Provider<AppLogger> configProvider;

  private DestinationPresenterFactory(
      Provider<ActionDispatcher> repositoryProvider,
      Provider<Map<Class<? extends AppScreenDestination.DirectDestination>, javax.inject.Provider<AppScreenHandler>>> destinationMapProvider,
      Provider<AppLogger> configProvider) {
    this.repositoryProvider = repositoryProvider;
    this.destinationMapProvider = destinationMapProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AppScreenNavigator get() {
    return newInstance(repositoryProvider.get(), destinationMapProvider.get(), configProvider.get());
  }

  public static DestinationPresenterFactory create(
      Provider<ActionDispatcher> repositoryProvider,
      Provider<Map<Class<? extends AppScreenDestination.DirectDestination>, javax.inject.Provider<AppScreenHandler>>> destinationMapProvider,
      Provider<AppLogger> configProvider) {
    return new DestinationPresenterFactory(repositoryProvider, destinationMapProvider, configProvider);
  }

  public static AppScreenNavigator newInstance(
      ActionDispatcher repository,
      Map<Class<? extends AppScreenDestination.DirectDestination>, javax.inject.Provider<AppScreenHandler>> destinationMap,
      AppLogger logger) {
    return new AppScreenNavigator(repository, destinationMap, logger);
  }
}
