/*
 * Dagger factory for PublicPlaceCategoriesStore, whose constructor takes only the action
 * dispatcher.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PublicPlaceCategoriesStoreFactory implements Factory<PublicPlaceCategoriesStore> {
  private final Provider<ActionDispatcher> provider;

  private PublicPlaceCategoriesStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public PublicPlaceCategoriesStore get() {
    // A new store per call: the provider supplies the dispatcher at call time, newInstance wraps
    // it, and the factory keeps no reference to the stores it creates.
    return newInstance(provider.get());
  }

  public static PublicPlaceCategoriesStoreFactory create(Provider<ActionDispatcher> provider) {
    return new PublicPlaceCategoriesStoreFactory(provider);
  }

  public static PublicPlaceCategoriesStore newInstance(ActionDispatcher actionDispatcher) {
    return new PublicPlaceCategoriesStore(actionDispatcher);
  }
}
