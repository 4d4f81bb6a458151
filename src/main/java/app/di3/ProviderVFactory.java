package app.di3;

import analytics.AnalyticsEventSender;
import app.data.repository.MapViewCallbacks;

import i3.i_2;

/**
 * Supplies MapViewCallbacks from an AnalyticsEventSender through
 * AppProvidersModule.bindPreferences; no instance is kept.
 */
public final class ProviderVFactory implements i3.e_2<MapViewCallbacks> {
    private final AppProvidersModule appProvidersModule;
    private final i_2<AnalyticsEventSender> provider;

    private ProviderVFactory(AppProvidersModule appProvidersModule, i_2<AnalyticsEventSender> provider) {
        this.appProvidersModule = appProvidersModule;
        this.provider = provider;
    }

    public static ProviderVFactory create(AppProvidersModule appProvidersModule, i_2<AnalyticsEventSender> provider) {
        return new ProviderVFactory(appProvidersModule, provider);
    }

    /**
     * Static form for callers that already hold the event sender.
     */
    public static MapViewCallbacks provide(AppProvidersModule appProvidersModule, AnalyticsEventSender analyticsEventSender) {
        return i3.h_2.e(appProvidersModule.bindPreferences(analyticsEventSender));
    }

    /**
     * Each call reads the sender source again before building.
     */
    @Override
    public MapViewCallbacks get() {
        return provide(this.appProvidersModule, this.provider.get());
    }
}
