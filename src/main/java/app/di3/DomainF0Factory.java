package app.di3;

import app.store.SearchPoiStateProvider;
import app.store.SearchPoiStore;

import i3.i_2;

/**
 * Supplies SearchPoiStateProvider from a SearchPoiStore via RepositoryModule; no result is kept
 * between calls.
 */
public final class DomainF0Factory implements i3.e_2<SearchPoiStateProvider> {
    private final RepositoryModule module;
    private final i_2<SearchPoiStore> provider;

    private DomainF0Factory(RepositoryModule module, i_2<SearchPoiStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainF0Factory create(RepositoryModule module, i_2<SearchPoiStore> provider) {
        return new DomainF0Factory(module, provider);
    }

    /**
     * Static form for callers that already hold the store.
     */
    public static SearchPoiStateProvider provide(RepositoryModule module, SearchPoiStore searchPoiStore) {
        return i3.h_2.e(module.provideSearchPoiStateProvider(searchPoiStore));
    }

    /**
     * Each call reads the store source again before building.
     */
    @Override
    public SearchPoiStateProvider get() {
        return provide(this.module, this.provider.get());
    }
}
