/*
 * Obtains the GeocodeService for Dagger from NetworkModule.provideGeocodeService, passing a
 * UrlConfig and a Retrofit.Builder read from providers on each get call. The NetworkModule is held
 * as one fixed reference. The module result goes through checkNotNullFromProvides, which throws a
 * NullPointerException instead of handing out null.
 */
package app.di;

import app.api.GeocodeService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import app.session.UrlConfig;

public final class GeocodeServiceFactory implements Factory<GeocodeService> {
    private final NetworkModule module;

    private final Provider<UrlConfig> apiProvider;

    private final Provider<Retrofit.Builder> builderProvider;

    private GeocodeServiceFactory(NetworkModule module, Provider<UrlConfig> apiProvider,
            Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.builderProvider = builderProvider;
    }

    @Override
    public GeocodeService get() {
        return provide(module, apiProvider.get(), builderProvider.get());
    }

    /**
     * Static form of get for callers that already hold the values; the argument order is
     * UrlConfig, then builder.
     */
    public static GeocodeService provide(NetworkModule module, UrlConfig api,
            Retrofit.Builder builder) {
        return Preconditions.checkNotNullFromProvides(module.provideGeocodeService(api, builder));
    }

    public static GeocodeServiceFactory create(NetworkModule module, Provider<UrlConfig> apiProvider,
            Provider<Retrofit.Builder> builderProvider) {
        return new GeocodeServiceFactory(module, apiProvider, builderProvider);
    }
}
