package app.di3;

import app.work.WorkConfig;

public final class WorkManagerFactory implements i3.e_2<androidx.work.a_2> {
    /**
     * Hands the WorkConfig to AppProvidersModule.provideWorkConfig; nothing else is resolved.
     */
    public static androidx.work.a_2 provide(AppProvidersModule appProvidersModule, WorkConfig workConfig) {
        return i3.h_2.e(appProvidersModule.provideWorkConfig(workConfig));
    }
}
