/*
 * Creates a PoiExtraDataSource through NetworkModule.providePoiExtraDataSource, giving it a
 * UrlConfig and a Retrofit.Builder taken fresh from their providers on each get(). The static
 * create is the only way to build the factory. The static provide lets a caller skip the providers
 * when both values are already at hand.
 */
package app.di;

import app.api.PoiExtraDataSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import app.session.UrlConfig;

public final class PoiExtraDataSourceFactory implements Factory<PoiExtraDataSource> {
    private final NetworkModule module;

    private final Provider<UrlConfig> apiProvider;

    private final Provider<Retrofit.Builder> builderProvider;

    private PoiExtraDataSourceFactory(NetworkModule module, Provider<UrlConfig> apiProvider,
            Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.builderProvider = builderProvider;
    }

    @Override
    public PoiExtraDataSource get() {
        return provide(module, apiProvider.get(), builderProvider.get());
    }

    public static PoiExtraDataSource provide(NetworkModule module, UrlConfig api,
            Retrofit.Builder builder) {
        // A null from the module method becomes a NullPointerException here, so no null dependency
        // is ever passed on.
        return Preconditions.checkNotNullFromProvides(module.providePoiExtraDataSource(api, builder));
    }

    public static PoiExtraDataSourceFactory create(NetworkModule module,
            Provider<UrlConfig> apiProvider, Provider<Retrofit.Builder> builderProvider) {
        return new PoiExtraDataSourceFactory(module, apiProvider, builderProvider);
    }
}
