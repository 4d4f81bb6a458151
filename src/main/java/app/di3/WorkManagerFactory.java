/*
 * Supplies an androidx.work Configuration from a WorkerFactory via AppProvidersModule. Unlike the
 * other factories, get is declared before the static provide. get resolves the WorkerFactory when
 * it is called and then delegates.
 */
package app.di3;

import app.work.WorkerFactory;

public final class WorkManagerFactory implements dagger.internal.Factory<androidx.work.Configuration> {
    private final AppProvidersModule module;

    /**
     * The constructor only stores this provider and does not call it; each get asks it once.
     */
    private final dagger.internal.Provider<WorkerFactory> workerFactoryProvider;

    private WorkManagerFactory(AppProvidersModule module, dagger.internal.Provider<WorkerFactory> workerFactoryProvider) {
        this.module = module;
        this.workerFactoryProvider = workerFactoryProvider;
    }

    public static WorkManagerFactory create(AppProvidersModule module, dagger.internal.Provider<WorkerFactory> workerFactoryProvider) {
        return new WorkManagerFactory(module, workerFactoryProvider);
    }

    @Override
    public androidx.work.Configuration get() {
        return provide(module, workerFactoryProvider.get());
    }

    /**
     * Hands the WorkerFactory to AppProvidersModule.provideWorkConfiguration; nothing else is resolved.
     */
    public static androidx.work.Configuration provide(AppProvidersModule appProvidersModule, WorkerFactory workerFactory) {
        // A null from provideWorkConfiguration raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appProvidersModule.provideWorkConfiguration(workerFactory));
    }
}
