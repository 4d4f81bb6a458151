/*
 * Dagger factory for AppNavigationActions. Each get call reads the dispatcher from the provider at
 * that moment and builds a new instance.
 */
package app.location3;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.ActionDispatcher;

public final class AppNavigationActionsFactory implements Factory<AppNavigationActions> {
  private final Provider<ActionDispatcher> provider;

  private AppNavigationActionsFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public AppNavigationActions get() {
    return newInstance(provider.get());
  }

  /**
   * Wraps the provider without reading it; the dispatcher is fetched later, in get.
   */
  public static AppNavigationActionsFactory create(Provider<ActionDispatcher> provider) {
    return new AppNavigationActionsFactory(provider);
  }

  public static AppNavigationActions newInstance(ActionDispatcher ad) {
    return new AppNavigationActions(ad);
  }
}
