package app.di3;

import app.api.ExploreApi;
import app.receivers.MapUrlConfig;

import i3.i_2;

import retrofit2.Retrofit;

/**
 * Supplies ExploreApi through NetworkModule.provideLanguageService from a URL config and a
 * Retrofit builder.
 */
public final class ServiceWFactory implements i3.e_2<ExploreApi> {
    private final i_2<Retrofit.Builder> builderProvider;
    private final NetworkModule module;
    private final i_2<MapUrlConfig> provider;

    private ServiceWFactory(NetworkModule module, i_2<MapUrlConfig> provider, i_2<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.provider = provider;
        this.builderProvider = builderProvider;
    }

    public static ServiceWFactory create(NetworkModule module, i_2<MapUrlConfig> provider, i_2<Retrofit.Builder> builderProvider) {
        return new ServiceWFactory(module, provider, builderProvider);
    }

    /**
     * Static form for callers that already hold resolved arguments.
     */
    public static ExploreApi provide(NetworkModule module, MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
        return i3.h_2.e(module.provideLanguageService(mapUrlConfig, builder));
    }

    /**
     * Every call reads the config source, then the builder source, and builds again.
     */
    @Override
    public ExploreApi get() {
        return provide(this.module, this.provider.get(), this.builderProvider.get());
    }
}
