/*
 * Supplies ScreenStateProvider by handing an AndroidAutoStore to
 * RepositoryModule.provideScreenStateProvider. The fields and parameters write
 * dagger.internal.Provider out in full instead of importing it, and each get makes one provider
 * lookup.
 */
package app.di3;

import app.store.AndroidAutoStore;
import app.store.ScreenStateProvider;

public final class DomainDFactory implements dagger.internal.Factory<ScreenStateProvider> {
    private final RepositoryModule module;
    private final dagger.internal.Provider<AndroidAutoStore> provider;

    private DomainDFactory(RepositoryModule module, dagger.internal.Provider<AndroidAutoStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainDFactory create(RepositoryModule module, dagger.internal.Provider<AndroidAutoStore> provider) {
        return new DomainDFactory(module, provider);
    }

    public static ScreenStateProvider provide(RepositoryModule module, AndroidAutoStore androidAutoStore) {
        // A null from provideScreenStateProvider becomes a NullPointerException here.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideScreenStateProvider(androidAutoStore));
    }

    @Override
    public ScreenStateProvider get() {
        return provide(this.module, this.provider.get());
    }
}
