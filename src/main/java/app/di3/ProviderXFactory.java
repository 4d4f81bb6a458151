package app.di3;

import analytics.DeviceInfo;

import android.content.Context;

import i3.i_2;

/**
 * Supplies DeviceInfo from a Context through AppProvidersModule.provideSettingsStore.
 */
public final class ProviderXFactory implements i3.e_2<DeviceInfo> {
    private final AppProvidersModule appProvidersModule;
    private final i_2<Context> provider;

    private ProviderXFactory(AppProvidersModule appProvidersModule, i_2<Context> provider) {
        this.appProvidersModule = appProvidersModule;
        this.provider = provider;
    }

    public static ProviderXFactory create(AppProvidersModule appProvidersModule, i_2<Context> provider) {
        return new ProviderXFactory(appProvidersModule, provider);
    }

    /**
     * Static form for callers that already hold a Context.
     */
    public static DeviceInfo provide(AppProvidersModule appProvidersModule, Context context) {
        return i3.h_2.e(appProvidersModule.provideSettingsStore(context));
    }

    /**
     * Each call reads the Context source again; no DeviceInfo is stored.
     */
    @Override
    public DeviceInfo get() {
        return provide(this.appProvidersModule, this.provider.get());
    }
}
