/*
 * Supplies SearchPoiStateProvider from a SearchPoiStore through
 * RepositoryModule.provideSearchPoiStateProvider, resolving the store from its provider on every
 * get rather than once at construction.
 */
package app.di3;

import app.store.SearchPoiStateProvider;
import app.store.SearchPoiStore;

import dagger.internal.Provider;

public final class DomainF0Factory implements dagger.internal.Factory<SearchPoiStateProvider> {
    private final RepositoryModule module;
    private final Provider<SearchPoiStore> provider;

    private DomainF0Factory(RepositoryModule module, Provider<SearchPoiStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainF0Factory create(RepositoryModule module, Provider<SearchPoiStore> provider) {
        return new DomainF0Factory(module, provider);
    }

    public static SearchPoiStateProvider provide(RepositoryModule module, SearchPoiStore searchPoiStore) {
        // The module result passes through checkNotNullFromProvides, which throws
        // NullPointerException on null, so get never returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearchPoiStateProvider(searchPoiStore));
    }

    @Override
    public SearchPoiStateProvider get() {
        return provide(this.module, this.provider.get());
    }
}
