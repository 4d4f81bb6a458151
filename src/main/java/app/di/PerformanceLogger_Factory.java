/*
 * Supplies a PerformanceLogger by taking a PerformanceLogsRepositoryImpl from its provider and
 * passing it to ServiceModule.providePerformanceLogger. Instances come only from create, because
 * the constructor is private. get() then delegates to the static provide, which callers can also
 * use directly with a repository they already have.
 */
package app.di;

import app.data.repository.PerformanceLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.di.factory.PerformanceLogsRepositoryImpl;

public final class PerformanceLogger_Factory implements Factory<PerformanceLogger> {
    private final ServiceModule module;

    private final Provider<PerformanceLogsRepositoryImpl> entityProvider;

    private PerformanceLogger_Factory(ServiceModule module,
            Provider<PerformanceLogsRepositoryImpl> entityProvider) {
        this.module = module;
        this.entityProvider = entityProvider;
    }

    @Override
    public PerformanceLogger get() {
        return provide(module, entityProvider.get());
    }

    public static PerformanceLogger provide(ServiceModule module,
            PerformanceLogsRepositoryImpl entity) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so get() never hands out null.
        return Preconditions.checkNotNullFromProvides(module.providePerformanceLogger(entity));
    }

    public static PerformanceLogger_Factory create(ServiceModule module,
            Provider<PerformanceLogsRepositoryImpl> entityProvider) {
        return new PerformanceLogger_Factory(module, entityProvider);
    }
}
