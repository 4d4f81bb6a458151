package app.di3;

import app.store.PublicPlaceCategoriesStateHolder;
import app.store.PublicPlaceCategoriesStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for PublicPlaceCategoriesStateHolder. get() obtains a PublicPlaceCategoriesStore
 * from its provider and runs it through RepositoryModule.bindPublicPlaceCategoriesStateHolder.
 * That module method returns its argument, so the holder callers receive is the store object
 * itself.
 */
public final class PublicPlaceCategoriesStateHolderFactory implements Factory<PublicPlaceCategoriesStateHolder> {
  private final RepositoryModule module;

  private final Provider<PublicPlaceCategoriesStore> categoriesStoreProvider;

  private PublicPlaceCategoriesStateHolderFactory(RepositoryModule module,
      Provider<PublicPlaceCategoriesStore> categoriesStoreProvider) {
    this.module = module;
    this.categoriesStoreProvider = categoriesStoreProvider;
  }

  public static PublicPlaceCategoriesStateHolderFactory create(RepositoryModule module,
      Provider<PublicPlaceCategoriesStore> categoriesStoreProvider) {
    return new PublicPlaceCategoriesStateHolderFactory(module, categoriesStoreProvider);
  }

  public static PublicPlaceCategoriesStateHolder providePublicPlaceCategoriesStateHolder(
      RepositoryModule instance, PublicPlaceCategoriesStore categoriesStore) {
    // checkNotNullFromProvides throws NullPointerException if the store, and therefore the result,
    // is null.
    return Preconditions.checkNotNullFromProvides(instance.bindPublicPlaceCategoriesStateHolder(categoriesStore));
  }

  @Override
  public PublicPlaceCategoriesStateHolder get() {
    // The provider is queried again on each call.
    return providePublicPlaceCategoriesStateHolder(module, categoriesStoreProvider.get());
  }
}
