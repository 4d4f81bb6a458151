package app.di3;

import app.api.MapLayersApi;
import app.receivers.MapUrlConfig;

import i3.i_2;

import retrofit2.Retrofit;

/**
 * Supplies MapLayersApi through NetworkModule.provideNeighborhoodService from a URL config and a
 * Retrofit builder.
 */
public final class ServiceVFactory implements i3.e_2<MapLayersApi> {
    private final i_2<Retrofit.Builder> builderProvider;
    private final NetworkModule module;
    private final i_2<MapUrlConfig> provider;

    private ServiceVFactory(NetworkModule module, i_2<MapUrlConfig> provider, i_2<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.provider = provider;
        this.builderProvider = builderProvider;
    }

    public static ServiceVFactory create(NetworkModule module, i_2<MapUrlConfig> provider, i_2<Retrofit.Builder> builderProvider) {
        return new ServiceVFactory(module, provider, builderProvider);
    }

    /**
     * Static form for callers that already hold resolved arguments.
     */
    public static MapLayersApi provide(NetworkModule module, MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
        return i3.h_2.e(module.provideNeighborhoodService(mapUrlConfig, builder));
    }

    /**
     * Every call reads the config source, then the builder source, and builds again.
     */
    @Override
    public MapLayersApi get() {
        return provide(this.module, this.provider.get(), this.builderProvider.get());
    }
}
