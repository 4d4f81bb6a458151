/*
 * Supplies PointNavigationInfoActionCreator objects through Dagger's Factory interface. The three
 * providers handed to create are kept in fields. Each get reads one RoutingRepository, one
 * ExceptionMapper and one ActionDispatcher from them and passes them to newInstance, which calls
 * the constructor directly. newInstance can also be called on its own with objects that are
 * already built.
 */
package app.navigation2;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.RoutingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PointNavigationInfoActionCreatorFactory implements Factory<PointNavigationInfoActionCreator> {
  private final Provider<RoutingRepository> repositoryProvider;

  /**
   * Despite its name, this provider yields the ExceptionMapper, which is the second constructor
   * argument.
   */
  private final Provider<ExceptionMapper> settingsProvider;

  private final Provider<ActionDispatcher> routeProvider;

  private PointNavigationInfoActionCreatorFactory(Provider<RoutingRepository> repositoryProvider,
      Provider<ExceptionMapper> settingsProvider, Provider<ActionDispatcher> routeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.routeProvider = routeProvider;
  }

  @Override
  public PointNavigationInfoActionCreator get() {
    // Argument order must match the constructor: repository, mapper, dispatcher. The providers are
    // read left to right on every call, so each get builds a new creator.
    return newInstance(repositoryProvider.get(), settingsProvider.get(), routeProvider.get());
  }

  public static PointNavigationInfoActionCreatorFactory create(Provider<RoutingRepository> repositoryProvider,
      Provider<ExceptionMapper> settingsProvider, Provider<ActionDispatcher> routeProvider) {
    return new PointNavigationInfoActionCreatorFactory(repositoryProvider, settingsProvider, routeProvider);
  }

  public static PointNavigationInfoActionCreator newInstance(RoutingRepository repository,
      ExceptionMapper settings, ActionDispatcher route) {
    return new PointNavigationInfoActionCreator(repository, settings, route);
  }
}
