/*
 * Supplies an OfflineAreaApi for Dagger by passing an OfflineAreaRepositoryImpl, read from its
 * provider on each get call, to ServiceModule.provideOfflineAreaApi. The same ServiceModule
 * reference serves every call. provide raises a NullPointerException if the module returns null.
 */
package app.di;

import analytics.OfflineAreaApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import factory.OfflineAreaRepositoryImpl;

public final class OfflineAreaApiFactory implements Factory<OfflineAreaApi> {
    private final ServiceModule module;

    private final Provider<OfflineAreaRepositoryImpl> entityProvider;

    private OfflineAreaApiFactory(ServiceModule module, Provider<OfflineAreaRepositoryImpl> entityProvider) {
        this.module = module;
        this.entityProvider = entityProvider;
    }

    @Override
    public OfflineAreaApi get() {
        return provide(module, entityProvider.get());
    }

    public static OfflineAreaApi provide(ServiceModule module, OfflineAreaRepositoryImpl entity) {
        return Preconditions.checkNotNullFromProvides(module.provideOfflineAreaApi(entity));
    }

    /**
     * This is the only way to build the factory, since the constructor is private.
     */
    public static OfflineAreaApiFactory create(ServiceModule module, Provider<OfflineAreaRepositoryImpl> entityProvider) {
        return new OfflineAreaApiFactory(module, entityProvider);
    }
}
