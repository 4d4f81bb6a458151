/*
 * Turns an AskStore into HasAskState for Dagger. The store is fetched from its provider only when
 * get runs, and provide can be called directly by a caller that already holds a store.
 */
package app.di3;

import app.store.AskStore;
import app.store.HasAskState;

import dagger.internal.Provider;

/**
 * Supplies HasAskState from an AskStore via RepositoryModule.provideHasAskState.
 */
public final class DomainGFactory implements dagger.internal.Factory<HasAskState> {
    private final RepositoryModule module;
    private final Provider<AskStore> provider;

    private DomainGFactory(RepositoryModule module, Provider<AskStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainGFactory create(RepositoryModule module, Provider<AskStore> provider) {
        return new DomainGFactory(module, provider);
    }

    public static HasAskState provide(RepositoryModule module, AskStore askStore) {
        // Throws NullPointerException when provideHasAskState returns null rather than passing
        // null on.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHasAskState(askStore));
    }

    @Override
    public HasAskState get() {
        return provide(this.module, this.provider.get());
    }
}
