/*
 * Supplies DynamicUrlApi from a MapUrlConfig and a Retrofit.Builder via
 * NetworkModule.provideDataService. Unlike its sibling Service factories, it depends on
 * NetworkModule rather than NetworkModule2, so create must be given a NetworkModule instance.
 */
package app.di3;

import app.api.DynamicUrlApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ServiceXFactory implements dagger.internal.Factory<DynamicUrlApi> {
    /**
     * The last parameter of create and the constructor, after the module and the URL-config
     * provider.
     */
    private final Provider<Retrofit.Builder> builderProvider;
    private final NetworkModule module;
    private final Provider<MapUrlConfig> provider;

    private ServiceXFactory(NetworkModule module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.provider = provider;
        this.builderProvider = builderProvider;
    }

    public static ServiceXFactory create(NetworkModule module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        return new ServiceXFactory(module, provider, builderProvider);
    }

    public static DynamicUrlApi provide(NetworkModule module, MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
        // A null from provideDataService raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDataService(mapUrlConfig, builder));
    }

    @Override
    public DynamicUrlApi get() {
        // The config is resolved before the builder, following Java's left-to-right argument
        // order.
        return provide(this.module, this.provider.get(), this.builderProvider.get());
    }
}
