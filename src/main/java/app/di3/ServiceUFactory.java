/*
 * Produces ContributeApi for Dagger. Each get asks the MapUrlConfig provider and then the
 * Retrofit.Builder provider, since Java evaluates arguments left to right, and passes both on.
 * Nothing is held between calls.
 */
package app.di3;

import app.api.ContributeApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies ContributeApi through NetworkModule2.provideRatingService from a URL config and a
 * Retrofit builder.
 */
public final class ServiceUFactory implements dagger.internal.Factory<ContributeApi> {
    /**
     * The fields list the builder first, but create and the constructor take it as the third
     * argument, after the module and the URL-config provider.
     */
    private final Provider<Retrofit.Builder> builderProvider;
    private final NetworkModule2 module;
    private final Provider<MapUrlConfig> provider;

    private ServiceUFactory(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.provider = provider;
        this.builderProvider = builderProvider;
    }

    public static ServiceUFactory create(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        return new ServiceUFactory(module, provider, builderProvider);
    }

    public static ContributeApi provide(NetworkModule2 module, MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
        // A null from provideRatingService becomes a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRatingService(mapUrlConfig, builder));
    }

    @Override
    public ContributeApi get() {
        return provide(this.module, this.provider.get(), this.builderProvider.get());
    }
}
