/*
 * Supplies MapViewCallbacks by passing an AnalyticsEventSender, resolved from its provider on each
 * get, to AppProvidersModule.bindPreferences. That is the only module method this factory calls,
 * and the factory stores nothing else.
 */
package app.di3;

import analytics.AnalyticsEventSender;
import app.data.repository.MapViewCallbacks;

import dagger.internal.Provider;

public final class ProviderVFactory implements dagger.internal.Factory<MapViewCallbacks> {
    private final AppProvidersModule appProvidersModule;
    private final Provider<AnalyticsEventSender> provider;

    private ProviderVFactory(AppProvidersModule appProvidersModule, Provider<AnalyticsEventSender> provider) {
        this.appProvidersModule = appProvidersModule;
        this.provider = provider;
    }

    public static ProviderVFactory create(AppProvidersModule appProvidersModule, Provider<AnalyticsEventSender> provider) {
        return new ProviderVFactory(appProvidersModule, provider);
    }

    public static MapViewCallbacks provide(AppProvidersModule appProvidersModule, AnalyticsEventSender analyticsEventSender) {
        // checkNotNullFromProvides throws NullPointerException if bindPreferences returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appProvidersModule.bindPreferences(analyticsEventSender));
    }

    @Override
    public MapViewCallbacks get() {
        return provide(this.appProvidersModule, this.provider.get());
    }
}
