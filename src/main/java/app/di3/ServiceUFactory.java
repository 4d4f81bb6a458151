package app.di3;

import app.api.ContributeApi;
import app.receivers.MapUrlConfig;

import i3.i_2;

import retrofit2.Retrofit;

/**
 * Supplies ContributeApi through NetworkModule.provideRatingService from a URL config and a
 * Retrofit builder.
 */
public final class ServiceUFactory implements i3.e_2<ContributeApi> {
    private final i_2<Retrofit.Builder> builderProvider;
    private final NetworkModule module;
    private final i_2<MapUrlConfig> provider;

    private ServiceUFactory(NetworkModule module, i_2<MapUrlConfig> provider, i_2<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.provider = provider;
        this.builderProvider = builderProvider;
    }

    public static ServiceUFactory create(NetworkModule module, i_2<MapUrlConfig> provider, i_2<Retrofit.Builder> builderProvider) {
        return new ServiceUFactory(module, provider, builderProvider);
    }

    /**
     * Static form for callers that already hold resolved arguments.
     */
    public static ContributeApi provide(NetworkModule module, MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
        return i3.h_2.e(module.provideRatingService(mapUrlConfig, builder));
    }

    /**
     * Every call reads the config source, then the builder source, and builds again.
     */
    @Override
    public ContributeApi get() {
        return provide(this.module, this.provider.get(), this.builderProvider.get());
    }
}
