package app.di3;

import app.store.AndroidAutoStore;
import app.store.ScreenStateProvider;

/**
 * Supplies ScreenStateProvider from an AndroidAutoStore via
 * RepositoryModule.provideScreenStateProvider.
 */
public final class DomainDFactory implements i3.e_2<ScreenStateProvider> {
    private final RepositoryModule module;
    private final i3.i_2<AndroidAutoStore> provider;

    private DomainDFactory(RepositoryModule module, i3.i_2<AndroidAutoStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainDFactory create(RepositoryModule module, i3.i_2<AndroidAutoStore> provider) {
        return new DomainDFactory(module, provider);
    }

    /**
     * Static form for callers that already hold the store.
     */
    public static ScreenStateProvider provide(RepositoryModule module, AndroidAutoStore androidAutoStore) {
        return i3.h_2.e(module.provideScreenStateProvider(androidAutoStore));
    }

    /**
     * Each call reads the store source again before building.
     */
    @Override
    public ScreenStateProvider get() {
        return provide(this.module, this.provider.get());
    }
}
