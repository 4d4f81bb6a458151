package app.di3;

import app.work.WorkConfig;

public final class WorkManagerFactory implements dagger.internal.Factory<androidx.work.Configuration> {
    /**
     * Hands the WorkConfig to AppProvidersModule.provideWorkConfig; nothing else is resolved.
     */
    public static androidx.work.Configuration provide(AppProvidersModule appProvidersModule, WorkConfig workConfig) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(appProvidersModule.provideWorkConfig(workConfig));
    }
}
