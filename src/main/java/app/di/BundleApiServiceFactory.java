/*
 * Obtains the BundleApiService for Dagger from NetworkModule.provideBundleApiService, giving it a
 * UrlConfig and a Retrofit.Builder read from providers on each get call. The module decides how
 * the configuration and builder combine into the service. This class only fixes the argument order
 * and rejects a null result through checkNotNullFromProvides.
 */
package app.di;

import app.api.BundleApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import app.session.UrlConfig;

public final class BundleApiServiceFactory implements Factory<BundleApiService> {
    private final NetworkModule module;

    private final Provider<UrlConfig> apiProvider;

    private final Provider<Retrofit.Builder> builderProvider;

    private BundleApiServiceFactory(NetworkModule module, Provider<UrlConfig> apiProvider,
            Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.builderProvider = builderProvider;
    }

    @Override
    public BundleApiService get() {
        return provide(module, apiProvider.get(), builderProvider.get());
    }

    /**
     * Static entry for callers that already hold the values; the UrlConfig comes before the
     * builder.
     */
    public static BundleApiService provide(NetworkModule module, UrlConfig api,
            Retrofit.Builder builder) {
        return Preconditions.checkNotNullFromProvides(module.provideBundleApiService(api, builder));
    }

    public static BundleApiServiceFactory create(NetworkModule module,
            Provider<UrlConfig> apiProvider, Provider<Retrofit.Builder> builderProvider) {
        return new BundleApiServiceFactory(module, apiProvider, builderProvider);
    }
}
