/*
 * Supplies ExploreStateProvider by passing an AlternativeRoutesStore to
 * RepositoryModule.provideExploreState; the store is fetched from its provider at each get. The
 * factory holds only the module and that provider, so every get calls the module again.
 */
package app.di3;

import app.store.ExploreStateProvider;
import app.history4.AlternativeRoutesStore;

import dagger.internal.Provider;

public final class DomainCFactory implements dagger.internal.Factory<ExploreStateProvider> {
    private final RepositoryModule module;
    private final Provider<AlternativeRoutesStore> provider;

    private DomainCFactory(RepositoryModule module, Provider<AlternativeRoutesStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainCFactory create(RepositoryModule module, Provider<AlternativeRoutesStore> provider) {
        return new DomainCFactory(module, provider);
    }

    public static ExploreStateProvider provide(RepositoryModule module, AlternativeRoutesStore alternativeRoutesStore) {
        // Fails with NullPointerException rather than handing back null when provideExploreState
        // returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideExploreState(alternativeRoutesStore));
    }

    @Override
    public ExploreStateProvider get() {
        return provide(this.module, this.provider.get());
    }
}
