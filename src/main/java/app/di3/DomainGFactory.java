package app.di3;

import app.store.TelviLinStore;
import app.store.HasTelviLinState;

import dagger.internal.Provider;

/**
 * Supplies HasTelviLinState from an TelviLinStore via RepositoryModule.provideHasTelviLinState.
 */
public final class DomainGFactory implements dagger.internal.Factory<HasTelviLinState> {
    private final RepositoryModule module;
    private final Provider<TelviLinStore> provider;

    private DomainGFactory(RepositoryModule module, Provider<TelviLinStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainGFactory create(RepositoryModule module, Provider<TelviLinStore> provider) {
        return new DomainGFactory(module, provider);
    }

    /**
     * Static form for callers that already hold the store.
     */
    public static HasTelviLinState provide(RepositoryModule module, TelviLinStore telviLinStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideHasTelviLinState(telviLinStore));
    }

    /**
     * Each call reads the store source again before building.
     */
    @Override
    public HasTelviLinState get() {
        return provide(this.module, this.provider.get());
    }
}
