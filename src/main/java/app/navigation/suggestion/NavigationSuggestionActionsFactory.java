/*
 * Supplies NavigationSuggestionActions instances for dependency injection. create wraps four
 * providers. Each get() reads the ActionDispatcher, NavigationHistoryActor, SuggestionRepository
 * and NavigationHistoryRepository providers in that order and passes the values to newInstance,
 * which calls the constructor in the same order. The fields' names do not follow the types they
 * hold, so the wiring rests only on parameter position.
 */
package app.navigation.suggestion;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationHistoryRepository;
import analytics.SuggestionRepository;

import app.navigation.route.NavigationHistoryActor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationSuggestionActionsFactory implements Factory<NavigationSuggestionActions> {
  private final Provider<ActionDispatcher> storeProvider;

  private final Provider<NavigationHistoryActor> localeProvider;

  private final Provider<SuggestionRepository> themeProvider;

  private final Provider<NavigationHistoryRepository> notifyProvider;

  private NavigationSuggestionActionsFactory(Provider<ActionDispatcher> storeProvider,
      Provider<NavigationHistoryActor> localeProvider,
      Provider<SuggestionRepository> themeProvider,
      Provider<NavigationHistoryRepository> notifyProvider) {
    this.storeProvider = storeProvider;
    this.localeProvider = localeProvider;
    this.themeProvider = themeProvider;
    this.notifyProvider = notifyProvider;
  }

  /**
   * get() is declared before newInstance, which Java allows. Each call builds a new
   * NavigationSuggestionActions, and if a provider throws, the later ones are not asked.
   */
  @Override
  public NavigationSuggestionActions get() {
    return newInstance(storeProvider.get(), localeProvider.get(), themeProvider.get(), notifyProvider.get());
  }

  public static NavigationSuggestionActionsFactory create(Provider<ActionDispatcher> storeProvider,
      Provider<NavigationHistoryActor> localeProvider,
      Provider<SuggestionRepository> themeProvider,
      Provider<NavigationHistoryRepository> notifyProvider) {
    return new NavigationSuggestionActionsFactory(storeProvider, localeProvider, themeProvider, notifyProvider);
  }

  public static NavigationSuggestionActions newInstance(ActionDispatcher store,
      NavigationHistoryActor locale, SuggestionRepository theme,
      NavigationHistoryRepository notify) {
    return new NavigationSuggestionActions(store, locale, theme, notify);
  }
}
