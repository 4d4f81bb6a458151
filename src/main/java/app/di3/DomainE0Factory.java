package app.di3;

import app.store.LocationWaitStateHolder;
import app.store.LocationWaitStore;

import i3.i_2;

/**
 * Supplies LocationWaitStateHolder from a LocationWaitStore via RepositoryModule; nothing is held
 * between calls.
 */
public final class DomainE0Factory implements i3.e_2<LocationWaitStateHolder> {
    private final RepositoryModule module;
    private final i_2<LocationWaitStore> provider;

    private DomainE0Factory(RepositoryModule module, i_2<LocationWaitStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainE0Factory create(RepositoryModule module, i_2<LocationWaitStore> provider) {
        return new DomainE0Factory(module, provider);
    }

    /**
     * Static form for callers that already hold the store.
     */
    public static LocationWaitStateHolder provide(RepositoryModule module, LocationWaitStore locationWaitStore) {
        return i3.h_2.e(module.provideLocationWaitStateHolder(locationWaitStore));
    }

    /**
     * Each call reads the store source again before building.
     */
    @Override
    public LocationWaitStateHolder get() {
        return provide(this.module, this.provider.get());
    }
}
