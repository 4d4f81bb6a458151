package app.di3;

import app.store.ExploreStateProvider;
import app.history4.AlternativeRoutesStore;

import i3.i_2;

/**
 * Supplies ExploreStateProvider from an AlternativeRoutesStore via
 * RepositoryModule.provideExploreState; no instance is held.
 */
public final class DomainCFactory implements i3.e_2<ExploreStateProvider> {
    private final RepositoryModule module;
    private final i_2<AlternativeRoutesStore> provider;

    private DomainCFactory(RepositoryModule module, i_2<AlternativeRoutesStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainCFactory create(RepositoryModule module, i_2<AlternativeRoutesStore> provider) {
        return new DomainCFactory(module, provider);
    }

    /**
     * Static form for callers that already hold the store.
     */
    public static ExploreStateProvider provide(RepositoryModule module, AlternativeRoutesStore alternativeRoutesStore) {
        return i3.h_2.e(module.provideExploreState(alternativeRoutesStore));
    }

    /**
     * Each call reads the store source again and asks the module anew.
     */
    @Override
    public ExploreStateProvider get() {
        return provide(this.module, this.provider.get());
    }
}
