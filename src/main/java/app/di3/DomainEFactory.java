/*
 * Supplies ConfigState by passing a ConfigViewModel from its provider into
 * RepositoryModule.provideConfigState each time get runs.
 */
package app.di3;

import app.store.ConfigState;
import app.store.ConfigViewModel;

import dagger.internal.Provider;

public final class DomainEFactory implements dagger.internal.Factory<ConfigState> {
    private final RepositoryModule module;
    private final Provider<ConfigViewModel> provider;

    private DomainEFactory(RepositoryModule module, Provider<ConfigViewModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainEFactory create(RepositoryModule module, Provider<ConfigViewModel> provider) {
        return new DomainEFactory(module, provider);
    }

    public static ConfigState provide(RepositoryModule module, ConfigViewModel configViewModel) {
        // provide is static, so it can be used without a factory instance; it throws
        // NullPointerException when provideConfigState returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideConfigState(configViewModel));
    }

    @Override
    public ConfigState get() {
        return provide(this.module, this.provider.get());
    }
}
