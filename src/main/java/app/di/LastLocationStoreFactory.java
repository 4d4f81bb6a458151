/*
 * Supplies a LastLocationStore for Dagger, built by ServiceModule.provideLastLocationStore from a
 * PersistedLastKnownLocationRepositoryImpl. get reads that implementation from its provider on
 * every call. A null result from the module method ends in a NullPointerException from
 * checkNotNullFromProvides.
 */
package app.di;

import analytics.LastLocationStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.repository.PersistedLastKnownLocationRepositoryImpl;

public final class LastLocationStoreFactory implements Factory<LastLocationStore> {
    /**
     * One module instance serves every get call; it is not wrapped in a Provider.
     */
    private final ServiceModule module;

    private final Provider<PersistedLastKnownLocationRepositoryImpl> entityProvider;

    private LastLocationStoreFactory(ServiceModule module,
            Provider<PersistedLastKnownLocationRepositoryImpl> entityProvider) {
        this.module = module;
        this.entityProvider = entityProvider;
    }

    @Override
    public LastLocationStore get() {
        return provide(module, entityProvider.get());
    }

    public static LastLocationStore provide(ServiceModule module,
            PersistedLastKnownLocationRepositoryImpl entity) {
        return Preconditions.checkNotNullFromProvides(module.provideLastLocationStore(entity));
    }

    public static LastLocationStoreFactory create(ServiceModule module,
            Provider<PersistedLastKnownLocationRepositoryImpl> entityProvider) {
        return new LastLocationStoreFactory(module, entityProvider);
    }
}
