package app.di3;

import app.store.ConfigState;
import app.store.ConfigViewModel;

import i3.i_2;

/**
 * Supplies ConfigState from a ConfigViewModel via RepositoryModule.provideConfigState.
 */
public final class DomainEFactory implements i3.e_2<ConfigState> {
    private final RepositoryModule module;
    private final i_2<ConfigViewModel> provider;

    private DomainEFactory(RepositoryModule module, i_2<ConfigViewModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainEFactory create(RepositoryModule module, i_2<ConfigViewModel> provider) {
        return new DomainEFactory(module, provider);
    }

    /**
     * Static form for callers that already hold the view model.
     */
    public static ConfigState provide(RepositoryModule module, ConfigViewModel configViewModel) {
        return i3.h_2.e(module.provideConfigState(configViewModel));
    }

    /**
     * Each call reads the view model source again before building.
     */
    @Override
    public ConfigState get() {
        return provide(this.module, this.provider.get());
    }
}
