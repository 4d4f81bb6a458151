/*
 * Produces the app.api TrendApi. It shares its simple name with the app.data.repository TrendApi
 * that RepositoryWFactory supplies, but it is a distinct type. Each get resolves the config, then
 * the builder, and delegates to provide.
 */
package app.di3;

import app.api.TrendApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the app.api TrendApi through NetworkModule2.provideSettingsService from a URL config and
 * a Retrofit builder.
 */
public final class ServiceW0Factory implements dagger.internal.Factory<TrendApi> {
    /**
     * The fields start with the builder provider, yet it is the last parameter of create and the
     * constructor.
     */
    private final Provider<Retrofit.Builder> builderProvider;
    private final NetworkModule2 module;
    private final Provider<MapUrlConfig> provider;

    private ServiceW0Factory(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.provider = provider;
        this.builderProvider = builderProvider;
    }

    public static ServiceW0Factory create(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        return new ServiceW0Factory(module, provider, builderProvider);
    }

    public static TrendApi provide(NetworkModule2 module, MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
        // A null return from provideSettingsService is turned into NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSettingsService(mapUrlConfig, builder));
    }

    @Override
    public TrendApi get() {
        return provide(this.module, this.provider.get(), this.builderProvider.get());
    }
}
