package app.navigation.suggestion;

import app.data.repository.ActionDispatcher;
import analytics.NavigationHistoryRepository;
import analytics.SuggestionRepository;

import app.navigation.route.NavigationHistoryActor;

import i3.e_2;
import i3.i_2;

/**
 * Builds NavigationSuggestionActions from four providers, resolved lazily on each get().
 */
public final class SettingsFactory implements e_2<NavigationSuggestionActions> {
  private final i_2<ActionDispatcher> storeProvider;

  private final i_2<NavigationHistoryActor> localeProvider;

  private final i_2<SuggestionRepository> themeProvider;

  private final i_2<NavigationHistoryRepository> notifyProvider;

  private SettingsFactory(i_2<ActionDispatcher> storeProvider,
      i_2<NavigationHistoryActor> localeProvider,
      i_2<SuggestionRepository> themeProvider,
      i_2<NavigationHistoryRepository> notifyProvider) {
    this.storeProvider = storeProvider;
    this.localeProvider = localeProvider;
    this.themeProvider = themeProvider;
    this.notifyProvider = notifyProvider;
  }

  @Override
  public NavigationSuggestionActions get() {
    // Each call resolves all four providers again and returns a new instance; nothing is cached
    // here.
    return newInstance(storeProvider.get(), localeProvider.get(), themeProvider.get(), notifyProvider.get());
  }

  public static SettingsFactory create(i_2<ActionDispatcher> storeProvider,
      i_2<NavigationHistoryActor> localeProvider,
      i_2<SuggestionRepository> themeProvider,
      i_2<NavigationHistoryRepository> notifyProvider) {
    return new SettingsFactory(storeProvider, localeProvider, themeProvider, notifyProvider);
  }

  /**
   * The four parameter types are all distinct, so swapped arguments fail to compile. The order
   * must match the NavigationSuggestionActions constructor.
   */
  public static NavigationSuggestionActions newInstance(ActionDispatcher store,
      NavigationHistoryActor locale, SuggestionRepository theme,
      NavigationHistoryRepository notify) {
    return new NavigationSuggestionActions(store, locale, theme, notify);
  }
}
