package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Builds PublicPlaceCategoryStore, singular, a separate type from PublicPlaceCategoriesStore. The
 * two factories are not interchangeable.
 */
public final class PublicPlaceCategoryStoreFactory implements e_2<PublicPlaceCategoryStore> {
  private final i_2<ActionDispatcher> provider;

  private PublicPlaceCategoryStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public PublicPlaceCategoryStore get() {
    // A new store per call.
    return newInstance(provider.get());
  }

  public static PublicPlaceCategoryStoreFactory create(i_2<ActionDispatcher> provider) {
    return new PublicPlaceCategoryStoreFactory(provider);
  }

  public static PublicPlaceCategoryStore newInstance(ActionDispatcher actionDispatcher) {
    return new PublicPlaceCategoryStore(actionDispatcher);
  }
}
