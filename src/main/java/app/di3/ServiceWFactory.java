/*
 * Produces ExploreApi. The factory keeps only the module and two providers. Every get fetches a
 * fresh MapUrlConfig and then a fresh Retrofit.Builder before delegating.
 */
package app.di3;

import app.api.ExploreApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ExploreApi through NetworkModule2.provideLanguageService from a URL config and a
 * Retrofit builder.
 */
public final class ServiceWFactory implements dagger.internal.Factory<ExploreApi> {
    /**
     * Given as the third argument to create, after the module and the URL-config provider,
     * although it is declared first.
     */
    private final Provider<Retrofit.Builder> builderProvider;
    private final NetworkModule2 module;
    private final Provider<MapUrlConfig> provider;

    private ServiceWFactory(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.provider = provider;
        this.builderProvider = builderProvider;
    }

    public static ServiceWFactory create(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        return new ServiceWFactory(module, provider, builderProvider);
    }

    public static ExploreApi provide(NetworkModule2 module, MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
        // A null from provideLanguageService triggers NullPointerException instead of a null
        // ExploreApi.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLanguageService(mapUrlConfig, builder));
    }

    @Override
    public ExploreApi get() {
        return provide(this.module, this.provider.get(), this.builderProvider.get());
    }
}
