/*
 * Produces a PoiCategoriesApi from a UrlConfig and a Retrofit.Builder, both fetched from
 * providers, by calling NetworkModule.providePoiCategoriesApi. get() reads the two providers in a
 * fixed order, then provide applies the module method and rejects a null result.
 */
package app.di;

import app.api.PoiCategoriesApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import app.session.UrlConfig;

public final class PoiCategoriesApiFactory implements Factory<PoiCategoriesApi> {
    private final NetworkModule module;

    private final Provider<UrlConfig> apiProvider;

    private final Provider<Retrofit.Builder> builderProvider;

    private PoiCategoriesApiFactory(NetworkModule module, Provider<UrlConfig> apiProvider,
            Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.builderProvider = builderProvider;
    }

    @Override
    public PoiCategoriesApi get() {
        // Java evaluates arguments left to right, so the UrlConfig provider is asked before the
        // builder provider on every call, and both are asked again each time.
        return provide(module, apiProvider.get(), builderProvider.get());
    }

    public static PoiCategoriesApi provide(NetworkModule module, UrlConfig api,
            Retrofit.Builder builder) {
        return Preconditions.checkNotNullFromProvides(module.providePoiCategoriesApi(api, builder));
    }

    public static PoiCategoriesApiFactory create(NetworkModule module,
            Provider<UrlConfig> apiProvider, Provider<Retrofit.Builder> builderProvider) {
        return new PoiCategoriesApiFactory(module, apiProvider, builderProvider);
    }
}
