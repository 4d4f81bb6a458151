/*
 * Produces AuthApi for Dagger. get resolves the MapUrlConfig provider and then the
 * Retrofit.Builder provider and passes both to the static provide. Callers that already hold both
 * values may call provide directly.
 */
package app.di3;

import app.api.AuthApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies AuthApi through NetworkModule2.provideEventService from a URL config and a Retrofit
 * builder.
 */
public final class ServiceX0Factory implements dagger.internal.Factory<AuthApi> {
    /**
     * Ordered first among the fields but taken last by create and the constructor.
     */
    private final Provider<Retrofit.Builder> builderProvider;
    private final NetworkModule2 module;
    private final Provider<MapUrlConfig> provider;

    private ServiceX0Factory(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.provider = provider;
        this.builderProvider = builderProvider;
    }

    public static ServiceX0Factory create(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        return new ServiceX0Factory(module, provider, builderProvider);
    }

    public static AuthApi provide(NetworkModule2 module, MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
        // Throws NullPointerException when provideEventService returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideEventService(mapUrlConfig, builder));
    }

    @Override
    public AuthApi get() {
        return provide(this.module, this.provider.get(), this.builderProvider.get());
    }
}
