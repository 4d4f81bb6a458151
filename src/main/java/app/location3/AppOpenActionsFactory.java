/*
 * Dagger factory for AppOpenActions. Each get call reads the dispatcher from the provider and
 * builds a new instance, and newInstance builds one directly.
 */
package app.location3;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.ActionDispatcher;

public final class AppOpenActionsFactory implements Factory<AppOpenActions> {
  private final Provider<ActionDispatcher> provider;

  private AppOpenActionsFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public AppOpenActions get() {
    return newInstance(provider.get());
  }

  public static AppOpenActionsFactory create(Provider<ActionDispatcher> provider) {
    return new AppOpenActionsFactory(provider);
  }

  public static AppOpenActions newInstance(ActionDispatcher ad) {
    return new AppOpenActions(ad);
  }
}
