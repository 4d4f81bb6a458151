/*
 * Supplies DeviceInfo from a Context via AppProvidersModule.provideSettingsStore. The Context
 * input has the type that ContextFactory yields, and it is resolved on each get and passed
 * straight to the module.
 */
package app.di3;

import analytics.DeviceInfo;

import android.content.Context;

import dagger.internal.Provider;

public final class ProviderXFactory implements dagger.internal.Factory<DeviceInfo> {
    private final AppProvidersModule appProvidersModule;
    private final Provider<Context> provider;

    private ProviderXFactory(AppProvidersModule appProvidersModule, Provider<Context> provider) {
        this.appProvidersModule = appProvidersModule;
        this.provider = provider;
    }

    public static ProviderXFactory create(AppProvidersModule appProvidersModule, Provider<Context> provider) {
        return new ProviderXFactory(appProvidersModule, provider);
    }

    public static DeviceInfo provide(AppProvidersModule appProvidersModule, Context context) {
        // A null from provideSettingsStore surfaces as NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appProvidersModule.provideSettingsStore(context));
    }

    @Override
    public DeviceInfo get() {
        return provide(this.appProvidersModule, this.provider.get());
    }
}
