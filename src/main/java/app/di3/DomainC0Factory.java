package app.di3;

import app.store.PublicPlaceCategoryStateHolder;
import app.store.PublicPlaceCategoryStore;

import i3.i_2;

/**
 * Supplies PublicPlaceCategoryStateHolder from a PublicPlaceCategoryStore via RepositoryModule; no
 * result is kept between calls.
 */
public final class DomainC0Factory implements i3.e_2<PublicPlaceCategoryStateHolder> {
    private final RepositoryModule module;
    private final i_2<PublicPlaceCategoryStore> provider;

    private DomainC0Factory(RepositoryModule module, i_2<PublicPlaceCategoryStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainC0Factory create(RepositoryModule module, i_2<PublicPlaceCategoryStore> provider) {
        return new DomainC0Factory(module, provider);
    }

    /**
     * Static form for callers that already hold the category store.
     */
    public static PublicPlaceCategoryStateHolder provide(RepositoryModule module, PublicPlaceCategoryStore publicPlaceCategoryStore) {
        return i3.h_2.e(module.providePublicPlaceCategoryStateHolder(publicPlaceCategoryStore));
    }

    /**
     * Each call reads the store source again before building.
     */
    @Override
    public PublicPlaceCategoryStateHolder get() {
        return provide(this.module, this.provider.get());
    }
}
