/*
 * Dagger factory that produces the PtRouteService built by NetworkModule.providePtRouteService
 * from a UrlConfig and a Retrofit.Builder. On every get it reads both from the stored providers
 * and forwards them to the static provide. provide throws a NullPointerException if the module
 * returns null.
 */
package app.di;

import app.api.PtRouteService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import app.session.UrlConfig;

public final class PtRouteServiceFactory implements Factory<PtRouteService> {
    private final NetworkModule module;

    /**
     * gsonProvider supplies the UrlConfig, not a Gson. Its value is the first argument passed to
     * providePtRouteService.
     */
    private final Provider<UrlConfig> gsonProvider;

    private final Provider<Retrofit.Builder> builderProvider;

    private PtRouteServiceFactory(NetworkModule module, Provider<UrlConfig> gsonProvider,
            Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.builderProvider = builderProvider;
    }

    @Override
    public PtRouteService get() {
        return provide(module, gsonProvider.get(), builderProvider.get());
    }

    public static PtRouteService provide(NetworkModule module, UrlConfig gson,
            Retrofit.Builder builder) {
        return Preconditions.checkNotNullFromProvides(module.providePtRouteService(gson, builder));
    }

    public static PtRouteServiceFactory create(NetworkModule module,
            Provider<UrlConfig> gsonProvider, Provider<Retrofit.Builder> builderProvider) {
        return new PtRouteServiceFactory(module, gsonProvider, builderProvider);
    }
}
