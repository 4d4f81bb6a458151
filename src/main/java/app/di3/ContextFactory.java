/*
 * Turns the Application from a Dagger provider into a Context by way of
 * AppProvidersModule.provideContext. Nothing is cached: every get asks the provider again and runs
 * the module method again.
 */
package app.di3;

import android.app.Application;
import android.content.Context;

import dagger.internal.Provider;

public final class ContextFactory implements dagger.internal.Factory<Context> {
    private final AppProvidersModule appProvidersModule;
    private final Provider<Application> provider;

    private ContextFactory(AppProvidersModule appProvidersModule, Provider<Application> provider) {
        this.appProvidersModule = appProvidersModule;
        this.provider = provider;
    }

    public static ContextFactory create(AppProvidersModule appProvidersModule, Provider<Application> provider) {
        return new ContextFactory(appProvidersModule, provider);
    }

    public static Context provide(AppProvidersModule appProvidersModule, Application application) {
        // checkNotNullFromProvides throws NullPointerException if provideContext returns null, so
        // a null Context never reaches the caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appProvidersModule.provideContext(application));
    }

    @Override
    public Context get() {
        return provide(this.appProvidersModule, this.provider.get());
    }
}
