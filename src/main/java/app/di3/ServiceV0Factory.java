/*
 * Produces the app.api SuggestionApi, a separate type from the app.data.repository SuggestionApi
 * that RepositoryVFactory exposes. get resolves the URL config, then the builder, and hands both
 * to the module method.
 */
package app.di3;

import app.api.SuggestionApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the app.api SuggestionApi through NetworkModule2.provideConfigService from a URL config
 * and a Retrofit builder.
 */
public final class ServiceV0Factory implements dagger.internal.Factory<SuggestionApi> {
    /**
     * Third in create's parameter list despite being the first field; callers pass the module,
     * then the config provider, then the builder provider.
     */
    private final Provider<Retrofit.Builder> builderProvider;
    private final NetworkModule2 module;
    private final Provider<MapUrlConfig> provider;

    private ServiceV0Factory(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.provider = provider;
        this.builderProvider = builderProvider;
    }

    public static ServiceV0Factory create(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        return new ServiceV0Factory(module, provider, builderProvider);
    }

    public static SuggestionApi provide(NetworkModule2 module, MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
        // Rejects a null from provideConfigService with NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideConfigService(mapUrlConfig, builder));
    }

    @Override
    public SuggestionApi get() {
        return provide(this.module, this.provider.get(), this.builderProvider.get());
    }
}
