/*
 * Produces WalkingRouteApi. Each get fetches a MapUrlConfig and then a Retrofit.Builder from its
 * providers and calls provide, so the module method runs once per get.
 */
package app.di3;

import app.api.WalkingRouteApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies WalkingRouteApi through NetworkModule2.provideLiveService from a URL config and a
 * Retrofit builder.
 */
public final class ServiceY0Factory implements dagger.internal.Factory<WalkingRouteApi> {
    /**
     * Declared first, but passed third to create and the constructor.
     */
    private final Provider<Retrofit.Builder> builderProvider;
    private final NetworkModule2 module;
    private final Provider<MapUrlConfig> provider;

    private ServiceY0Factory(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.provider = provider;
        this.builderProvider = builderProvider;
    }

    public static ServiceY0Factory create(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        return new ServiceY0Factory(module, provider, builderProvider);
    }

    public static WalkingRouteApi provide(NetworkModule2 module, MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
        // A null from provideLiveService is rejected with NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLiveService(mapUrlConfig, builder));
    }

    @Override
    public WalkingRouteApi get() {
        return provide(this.module, this.provider.get(), this.builderProvider.get());
    }
}
