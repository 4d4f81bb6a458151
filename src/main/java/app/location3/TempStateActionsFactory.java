/*
 * Dagger factory for TempStateActions. Each get call reads the dispatcher from the provider and
 * builds a new instance, and newInstance skips the provider.
 */
package app.location3;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.ActionDispatcher;

public final class TempStateActionsFactory implements Factory<TempStateActions> {
  private final Provider<ActionDispatcher> provider;

  private TempStateActionsFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public TempStateActions get() {
    return newInstance(provider.get());
  }

  public static TempStateActionsFactory create(Provider<ActionDispatcher> provider) {
    return new TempStateActionsFactory(provider);
  }

  public static TempStateActions newInstance(ActionDispatcher ad) {
    return new TempStateActions(ad);
  }
}
