package app.di3;

import app.store.TelviLinStore;
import app.store.HasTelviLinState;

import i3.i_2;

/**
 * Supplies HasTelviLinState from an TelviLinStore via RepositoryModule.provideHasTelviLinState.
 */
public final class DomainGFactory implements i3.e_2<HasTelviLinState> {
    private final RepositoryModule module;
    private final i_2<TelviLinStore> provider;

    private DomainGFactory(RepositoryModule module, i_2<TelviLinStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainGFactory create(RepositoryModule module, i_2<TelviLinStore> provider) {
        return new DomainGFactory(module, provider);
    }

    /**
     * Static form for callers that already hold the store.
     */
    public static HasTelviLinState provide(RepositoryModule module, TelviLinStore telviLinStore) {
        return i3.h_2.e(module.provideHasTelviLinState(telviLinStore));
    }

    /**
     * Each call reads the store source again before building.
     */
    @Override
    public HasTelviLinState get() {
        return provide(this.module, this.provider.get());
    }
}
