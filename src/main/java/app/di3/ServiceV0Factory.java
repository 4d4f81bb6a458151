package app.di3;

import app.api.SuggestionApi;
import app.receivers.MapUrlConfig;

import i3.i_2;

import retrofit2.Retrofit;

/**
 * Supplies the app.api SuggestionApi through NetworkModule.provideConfigService from a URL config
 * and a Retrofit builder.
 */
public final class ServiceV0Factory implements i3.e_2<SuggestionApi> {
    private final i_2<Retrofit.Builder> builderProvider;
    private final NetworkModule module;
    private final i_2<MapUrlConfig> provider;

    private ServiceV0Factory(NetworkModule module, i_2<MapUrlConfig> provider, i_2<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.provider = provider;
        this.builderProvider = builderProvider;
    }

    public static ServiceV0Factory create(NetworkModule module, i_2<MapUrlConfig> provider, i_2<Retrofit.Builder> builderProvider) {
        return new ServiceV0Factory(module, provider, builderProvider);
    }

    /**
     * Static form for callers that already hold resolved arguments.
     */
    public static SuggestionApi provide(NetworkModule module, MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
        return i3.h_2.e(module.provideConfigService(mapUrlConfig, builder));
    }

    /**
     * Every call reads the config source, then the builder source, and builds again.
     */
    @Override
    public SuggestionApi get() {
        return provide(this.module, this.provider.get(), this.builderProvider.get());
    }
}
