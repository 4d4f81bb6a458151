/*
 * Dagger factory for SavedPlacesStore, built from four constructor arguments: the action
 * dispatcher, an app state source, the navigation repositories and a logger. Unlike
 * AirPollutionStoreFactory, the repositories go straight into the constructor, so the store is
 * complete once newInstance returns.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import app.history4.AppStateSource;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.reports.AppLogger;

public final class SavedPlacesStoreFactory implements Factory<SavedPlacesStore> {
  private final Provider<ActionDispatcher> provider;

  private final Provider<AppStateSource> secondProvider;

  private final Provider<NavigationRepositories> thirdProvider;

  private final Provider<AppLogger> fourthProvider;

  private SavedPlacesStoreFactory(Provider<ActionDispatcher> provider,
      Provider<AppStateSource> secondProvider, Provider<NavigationRepositories> thirdProvider,
      Provider<AppLogger> fourthProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public SavedPlacesStore get() {
    // Providers are resolved in constructor order on every call, so each store receives whatever
    // instances they supply at that moment.
    return newInstance(provider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }

  public static SavedPlacesStoreFactory create(Provider<ActionDispatcher> provider,
      Provider<AppStateSource> secondProvider, Provider<NavigationRepositories> thirdProvider,
      Provider<AppLogger> fourthProvider) {
    return new SavedPlacesStoreFactory(provider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * The argument order mirrors the store constructor; the logger is passed last under the
   * parameter name eventLogger, though its type is AppLogger.
   */
  public static SavedPlacesStore newInstance(ActionDispatcher actionDispatcher,
      AppStateSource appStateSource, NavigationRepositories navigationRepositories,
      AppLogger eventLogger) {
    return new SavedPlacesStore(actionDispatcher, appStateSource, navigationRepositories, eventLogger);
  }
}
