/*
 * Obtains the LocationsApiService for Dagger through NetworkModule.provideLocationsApiService,
 * which takes four inputs: a UrlConfig, a Retrofit.Builder, an OkHttpClient and a
 * SessionAuthInterceptor. Each get call reads all four providers in that order and passes the
 * values, with the stored module, to provide. The module method decides how the client and
 * interceptor are applied. This class only gathers them and rejects a null result through
 * checkNotNullFromProvides.
 */
package app.di;

import app.api.LocationsApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.network.interceptor.SessionAuthInterceptor;
import app.session.UrlConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class LocationsApiServiceFactory implements Factory<LocationsApiService> {
    private final NetworkModule module;

    private final Provider<UrlConfig> apiProvider;

    private final Provider<Retrofit.Builder> builderProvider;

    private final Provider<OkHttpClient> clientProvider;

    /**
     * Supplies the SessionAuthInterceptor, which is handed to the module as the last argument.
     */
    private final Provider<SessionAuthInterceptor> cacheProvider;

    private LocationsApiServiceFactory(NetworkModule module, Provider<UrlConfig> apiProvider,
            Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient> clientProvider,
            Provider<SessionAuthInterceptor> cacheProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.builderProvider = builderProvider;
        this.clientProvider = clientProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public LocationsApiService get() {
        return provide(module, apiProvider.get(), builderProvider.get(), clientProvider.get(), cacheProvider.get());
    }

    /**
     * The argument order must match provideLocationsApiService: UrlConfig, builder, client, then
     * interceptor.
     */
    public static LocationsApiService provide(NetworkModule module, UrlConfig api,
            Retrofit.Builder builder, OkHttpClient client, SessionAuthInterceptor cache) {
        return Preconditions.checkNotNullFromProvides(module.provideLocationsApiService(api, builder, client, cache));
    }

    public static LocationsApiServiceFactory create(NetworkModule module,
            Provider<UrlConfig> apiProvider, Provider<Retrofit.Builder> builderProvider,
            Provider<OkHttpClient> clientProvider, Provider<SessionAuthInterceptor> cacheProvider) {
        return new LocationsApiServiceFactory(module, apiProvider, builderProvider, clientProvider, cacheProvider);
    }
}
