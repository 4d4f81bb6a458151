/*
 * Dagger factory for PublicPlaceCategoryStore, which, like the neighbouring categories factory,
 * depends only on the action dispatcher.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PublicPlaceCategoryStoreFactory implements Factory<PublicPlaceCategoryStore> {
  private final Provider<ActionDispatcher> provider;

  private PublicPlaceCategoryStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public PublicPlaceCategoryStore get() {
    // The provider is consulted on each call and its result passed to newInstance, so each call
    // returns a distinct store.
    return newInstance(provider.get());
  }

  public static PublicPlaceCategoryStoreFactory create(Provider<ActionDispatcher> provider) {
    return new PublicPlaceCategoryStoreFactory(provider);
  }

  public static PublicPlaceCategoryStore newInstance(ActionDispatcher actionDispatcher) {
    return new PublicPlaceCategoryStore(actionDispatcher);
  }
}
