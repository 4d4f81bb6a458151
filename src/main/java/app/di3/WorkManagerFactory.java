package app.di3;

import app.work.WorkerFactory;

public final class WorkManagerFactory implements dagger.internal.Factory<androidx.work.Configuration> {
    /**
     * Hands the WorkerFactory to AppProvidersModule.provideWorkConfiguration; nothing else is resolved.
     */
    public static androidx.work.Configuration provide(AppProvidersModule appProvidersModule, WorkerFactory workerFactory) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appProvidersModule.provideWorkConfiguration(workerFactory));
    }
}
