package app.store;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import app.history4.AppStateSource;
import i3.e_2;
import i3.i_2;
import reports.EventLogger;

/**
 * Four dependencies, each behind its own provider: dispatcher, app state source, navigation
 * repositories and event logger.
 */
public final class SavedPlacesStoreFactory implements e_2<SavedPlacesStore> {
  private final i_2<ActionDispatcher> provider;

  private final i_2<AppStateSource> secondProvider;

  private final i_2<NavigationRepositories> thirdProvider;

  private final i_2<EventLogger> fourthProvider;

  private SavedPlacesStoreFactory(i_2<ActionDispatcher> provider,
      i_2<AppStateSource> secondProvider, i_2<NavigationRepositories> thirdProvider,
      i_2<EventLogger> fourthProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public SavedPlacesStore get() {
    // All four providers are read on each call, in constructor order. Their types differ, so a
    // wrong order fails to compile instead of silently swapping values.
    return newInstance(provider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }

  public static SavedPlacesStoreFactory create(i_2<ActionDispatcher> provider,
      i_2<AppStateSource> secondProvider, i_2<NavigationRepositories> thirdProvider,
      i_2<EventLogger> fourthProvider) {
    return new SavedPlacesStoreFactory(provider, secondProvider, thirdProvider, fourthProvider);
  }

  /**
   * Static path for callers holding all four values. It mirrors get() without going through
   * providers.
   */
  public static SavedPlacesStore newInstance(ActionDispatcher actionDispatcher,
      AppStateSource appStateSource, NavigationRepositories navigationRepositories,
      EventLogger eventLogger) {
    return new SavedPlacesStore(actionDispatcher, appStateSource, navigationRepositories, eventLogger);
  }
}
