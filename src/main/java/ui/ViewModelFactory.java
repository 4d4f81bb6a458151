package ui;

import store.HistoryStore;

import history.HistoryActor;

import navigation.AppNavigationStore;

import i3.e_2;
import i3.i_2;

/**
 * Builds a HistoryHelper from three providers, resolved lazily on each get().
 */
public final class ViewModelFactory implements e_2<HistoryHelper> {
  private final i_2<HistoryStore> appProvider;

  private final i_2<HistoryActor> resourceProvider;

  private final i_2<AppNavigationStore> preferencesProvider;

  private ViewModelFactory(i_2<HistoryStore> appProvider,
      i_2<HistoryActor> resourceProvider,
      i_2<AppNavigationStore> preferencesProvider) {
    this.appProvider = appProvider;
    this.resourceProvider = resourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HistoryHelper get() {
    // Each call resolves all providers and returns a new helper; nothing is cached.
    return newInstance(appProvider.get(), resourceProvider.get(), preferencesProvider.get());
  }

  public static ViewModelFactory create(i_2<HistoryStore> appProvider,
      i_2<HistoryActor> resourceProvider,
      i_2<AppNavigationStore> preferencesProvider) {
    return new ViewModelFactory(appProvider, resourceProvider, preferencesProvider);
  }

  /**
   * The argument order must match the HistoryHelper constructor.
   */
  public static HistoryHelper newInstance(HistoryStore app, HistoryActor resource,
      AppNavigationStore preferences) {
    return new HistoryHelper(app, resource, preferences);
  }
}
