/*
 * Provides NavigationLocationReducer to Dagger: create stores one ActionDispatcher provider, and
 * get resolves it and forwards the dispatcher to newInstance, which calls the constructor.
 */
package app.store;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.data.repository.ActionDispatcher;

public final class NavigationLocationReducerFactory implements Factory<NavigationLocationReducer> {
  private final Provider<ActionDispatcher> sourceProvider;

  private NavigationLocationReducerFactory(Provider<ActionDispatcher> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  /**
   * The factory holds no cached reducer, so each call builds a new one.
   */
  @Override
  public NavigationLocationReducer get() {
    return newInstance(sourceProvider.get());
  }

  public static NavigationLocationReducerFactory create(Provider<ActionDispatcher> sourceProvider) {
    return new NavigationLocationReducerFactory(sourceProvider);
  }

  public static NavigationLocationReducer newInstance(ActionDispatcher dispatcher) {
    return new NavigationLocationReducer(dispatcher);
  }
}
