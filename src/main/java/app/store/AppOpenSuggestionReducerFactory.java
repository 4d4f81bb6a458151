/*
 * Dagger factory that builds a new AppOpenSuggestionReducer on each get(), using the dispatcher
 * its provider returns at that moment. create wraps the provider, and newInstance builds a reducer
 * directly from a dispatcher.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppOpenSuggestionReducerFactory implements Factory<AppOpenSuggestionReducer> {
  private final Provider<ActionDispatcher> provider;

  private AppOpenSuggestionReducerFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public AppOpenSuggestionReducer get() {
    return newInstance(provider.get());
  }

  public static AppOpenSuggestionReducerFactory create(Provider<ActionDispatcher> provider) {
    return new AppOpenSuggestionReducerFactory(provider);
  }

  public static AppOpenSuggestionReducer newInstance(ActionDispatcher actionDispatcher) {
    return new AppOpenSuggestionReducer(actionDispatcher);
  }
}
