/*
 * Produces a PublicLocationService through NetworkModule.providePublicLocationService, giving it
 * the UrlConfig from gsonProvider and a Retrofit.Builder from builderProvider. get() queries both
 * providers on every call, in that order. The static provide then checks that the module did not
 * return null.
 */
package app.di;

import app.api.PublicLocationService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import app.session.UrlConfig;

public final class PublicLocationService_Factory implements Factory<PublicLocationService> {
    private final NetworkModule module;

    /**
     * Supplies the UrlConfig that becomes the first argument of providePublicLocationService.
     */
    private final Provider<UrlConfig> gsonProvider;

    private final Provider<Retrofit.Builder> builderProvider;

    private PublicLocationService_Factory(NetworkModule module, Provider<UrlConfig> gsonProvider,
            Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.builderProvider = builderProvider;
    }

    @Override
    public PublicLocationService get() {
        return provide(module, gsonProvider.get(), builderProvider.get());
    }

    public static PublicLocationService provide(NetworkModule module, UrlConfig gson,
            Retrofit.Builder builder) {
        return Preconditions.checkNotNullFromProvides(module.providePublicLocationService(gson, builder));
    }

    public static PublicLocationService_Factory create(NetworkModule module,
            Provider<UrlConfig> gsonProvider, Provider<Retrofit.Builder> builderProvider) {
        // Stores the module and the providers without calling them, so nothing is resolved until
        // get().
        return new PublicLocationService_Factory(module, gsonProvider, builderProvider);
    }
}
