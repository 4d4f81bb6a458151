/*
 * Produces MapLayersApi for Dagger. On each get the URL-config provider is asked before the
 * builder provider. The static provide takes the same order, so a caller with ready values can
 * skip the factory.
 */
package app.di3;

import app.api.MapLayersApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies MapLayersApi through NetworkModule2.provideNeighborhoodService from a URL config and a
 * Retrofit builder.
 */
public final class ServiceVFactory implements dagger.internal.Factory<MapLayersApi> {
    /**
     * Passed as the last argument of create and the constructor, after the module and the
     * MapUrlConfig provider.
     */
    private final Provider<Retrofit.Builder> builderProvider;
    private final NetworkModule2 module;
    private final Provider<MapUrlConfig> provider;

    private ServiceVFactory(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.provider = provider;
        this.builderProvider = builderProvider;
    }

    public static ServiceVFactory create(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        return new ServiceVFactory(module, provider, builderProvider);
    }

    public static MapLayersApi provide(NetworkModule2 module, MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
        // Throws NullPointerException if provideNeighborhoodService returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNeighborhoodService(mapUrlConfig, builder));
    }

    @Override
    public MapLayersApi get() {
        return provide(this.module, this.provider.get(), this.builderProvider.get());
    }
}
