/*
 * Supplies LocationWaitStateHolder from a LocationWaitStore via
 * RepositoryModule.provideLocationWaitStateHolder. create only records the module and the
 * provider. The work happens in get, which resolves the store and then delegates to provide.
 */
package app.di3;

import app.store.LocationWaitStateHolder;
import app.store.LocationWaitStore;

import dagger.internal.Provider;

public final class DomainE0Factory implements dagger.internal.Factory<LocationWaitStateHolder> {
    private final RepositoryModule module;
    private final Provider<LocationWaitStore> provider;

    private DomainE0Factory(RepositoryModule module, Provider<LocationWaitStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainE0Factory create(RepositoryModule module, Provider<LocationWaitStore> provider) {
        return new DomainE0Factory(module, provider);
    }

    public static LocationWaitStateHolder provide(RepositoryModule module, LocationWaitStore locationWaitStore) {
        // A null from the module method is rejected with NullPointerException instead of being
        // returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLocationWaitStateHolder(locationWaitStore));
    }

    @Override
    public LocationWaitStateHolder get() {
        return provide(this.module, this.provider.get());
    }
}
