/*
 * Builds a HistoryHelper for Dagger from a HistoryStore, a HistoryActor and an AppNavigationStore,
 * each taken from its own provider. Code outside gets a factory only through create.
 */
package ui;

import store.HistoryStore;

import history.HistoryActor;

import navigation.AppNavigationStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HistoryHelperFactory implements Factory<HistoryHelper> {
  private final Provider<HistoryStore> appProvider;

  private final Provider<HistoryActor> resourceProvider;

  private final Provider<AppNavigationStore> preferencesProvider;

  /**
   * Private, so create is the only way to get a factory; the three providers are kept and used on
   * every get call.
   */
  private HistoryHelperFactory(Provider<HistoryStore> appProvider,
      Provider<HistoryActor> resourceProvider,
      Provider<AppNavigationStore> preferencesProvider) {
    this.appProvider = appProvider;
    this.resourceProvider = resourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HistoryHelper get() {
    // Each provider is asked again on every call, and the results go to newInstance in the
    // constructor's order, so each call builds a new HistoryHelper.
    return newInstance(appProvider.get(), resourceProvider.get(), preferencesProvider.get());
  }

  public static HistoryHelperFactory create(Provider<HistoryStore> appProvider,
      Provider<HistoryActor> resourceProvider,
      Provider<AppNavigationStore> preferencesProvider) {
    return new HistoryHelperFactory(appProvider, resourceProvider, preferencesProvider);
  }

  public static HistoryHelper newInstance(HistoryStore app, HistoryActor resource,
      AppNavigationStore preferences) {
    return new HistoryHelper(app, resource, preferences);
  }
}
