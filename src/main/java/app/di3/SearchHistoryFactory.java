package app.di3;

import app.store.SettingsState;
import app.store.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds SettingsState from a SettingsStore via provideSettingsState.
 */
public final class SearchHistoryFactory implements Factory<SettingsState> {
  private final RepositoryModule module;

  private final Provider<SettingsStore> sourceProvider;

  private SearchHistoryFactory(
      RepositoryModule module, Provider<SettingsStore> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  /**
   * Fetches the store anew on each call. This class caches nothing, so repeated calls reach the
   * module every time.
   */
  @Override
  public SettingsState get() {
    return provide(module, sourceProvider.get());
  }

  public static SearchHistoryFactory create(
      RepositoryModule module, Provider<SettingsStore> sourceProvider) {
    return new SearchHistoryFactory(module, sourceProvider);
  }

  public static SettingsState provide(RepositoryModule module, SettingsStore source) {
    return Preconditions.checkNotNullFromProvides(module.provideSettingsState(source));
  }
}
