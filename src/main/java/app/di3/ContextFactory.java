package app.di3;

import android.app.Application;
import android.content.Context;

import i3.i_2;

/**
 * Supplies Context from the Application through AppProvidersModule.provideContext.
 */
public final class ContextFactory implements i3.e_2<Context> {
    private final AppProvidersModule appProvidersModule;
    private final i_2<Application> provider;

    private ContextFactory(AppProvidersModule appProvidersModule, i_2<Application> provider) {
        this.appProvidersModule = appProvidersModule;
        this.provider = provider;
    }

    public static ContextFactory create(AppProvidersModule appProvidersModule, i_2<Application> provider) {
        return new ContextFactory(appProvidersModule, provider);
    }

    /**
     * Static form for callers that already hold the Application.
     */
    public static Context provide(AppProvidersModule appProvidersModule, Application application) {
        return i3.h_2.e(appProvidersModule.provideContext(application));
    }

    /**
     * Each call reads the Application source again; no Context is stored.
     */
    @Override
    public Context get() {
        return provide(this.appProvidersModule, this.provider.get());
    }
}
