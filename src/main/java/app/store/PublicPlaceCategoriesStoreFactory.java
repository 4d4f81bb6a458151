package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Creates PublicPlaceCategoriesStore, the plural-named type, distinct from
 * PublicPlaceCategoryStore. The dispatcher comes from the provider per call.
 */
public final class PublicPlaceCategoriesStoreFactory implements e_2<PublicPlaceCategoriesStore> {
  private final i_2<ActionDispatcher> provider;

  private PublicPlaceCategoriesStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public PublicPlaceCategoriesStore get() {
    // Returns a new instance each time.
    return newInstance(provider.get());
  }

  public static PublicPlaceCategoriesStoreFactory create(i_2<ActionDispatcher> provider) {
    return new PublicPlaceCategoriesStoreFactory(provider);
  }

  public static PublicPlaceCategoriesStore newInstance(ActionDispatcher actionDispatcher) {
    return new PublicPlaceCategoriesStore(actionDispatcher);
  }
}
