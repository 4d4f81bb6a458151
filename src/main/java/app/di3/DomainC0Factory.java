/*
 * Supplies a PublicPlaceCategoryStateHolder that RepositoryModule builds from a
 * PublicPlaceCategoryStore, which a provider resolves on demand. create only stores both inputs.
 * get pulls the store and routes it through the static provide, which callers that already hold a
 * store can also use.
 */
package app.di3;

import app.store.PublicPlaceCategoryStateHolder;
import app.store.PublicPlaceCategoryStore;

import dagger.internal.Provider;

public final class DomainC0Factory implements dagger.internal.Factory<PublicPlaceCategoryStateHolder> {
    private final RepositoryModule module;
    private final Provider<PublicPlaceCategoryStore> provider;

    private DomainC0Factory(RepositoryModule module, Provider<PublicPlaceCategoryStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainC0Factory create(RepositoryModule module, Provider<PublicPlaceCategoryStore> provider) {
        return new DomainC0Factory(module, provider);
    }

    public static PublicPlaceCategoryStateHolder provide(RepositoryModule module, PublicPlaceCategoryStore publicPlaceCategoryStore) {
        // A null result from providePublicPlaceCategoryStateHolder is turned into a
        // NullPointerException here instead of being returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePublicPlaceCategoryStateHolder(publicPlaceCategoryStore));
    }

    @Override
    public PublicPlaceCategoryStateHolder get() {
        return provide(this.module, this.provider.get());
    }
}
