/*
 * Produces SettingsApi from two inputs, a MapUrlConfig and a Retrofit.Builder, both resolved from
 * providers on each get. The static provide hands them to the module in that order. The same
 * two-input shape recurs across the Service factories here.
 */
package app.di3;

import app.api.SettingsApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies SettingsApi through NetworkModule2.provideSubmitService and keeps no built instance of
 * its own.
 */
public final class ServiceT0Factory implements dagger.internal.Factory<SettingsApi> {
    /**
     * Declared first but passed last: the constructor and create take the module, then the
     * URL-config provider, then this builder provider.
     */
    private final Provider<Retrofit.Builder> builderProvider;
    private final NetworkModule2 module;
    private final Provider<MapUrlConfig> provider;

    private ServiceT0Factory(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.provider = provider;
        this.builderProvider = builderProvider;
    }

    public static ServiceT0Factory create(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        return new ServiceT0Factory(module, provider, builderProvider);
    }

    public static SettingsApi provide(NetworkModule2 module, MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
        // Throws NullPointerException if provideSubmitService returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSubmitService(mapUrlConfig, builder));
    }

    @Override
    public SettingsApi get() {
        return provide(this.module, this.provider.get(), this.builderProvider.get());
    }
}
