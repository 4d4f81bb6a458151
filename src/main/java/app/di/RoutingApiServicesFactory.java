/*
 * Supplies RoutingApiServices created by NetworkModule.provideRoutingApiServices from a UrlConfig
 * and a Retrofit.Builder. get() pulls both values from their providers on every call and hands
 * them to the static provide, which can also be called directly with ready values.
 */
package app.di;

import app.api.RoutingApiServices;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import app.session.UrlConfig;

public final class RoutingApiServicesFactory implements Factory<RoutingApiServices> {
    private final NetworkModule module;

    private final Provider<UrlConfig> apiProvider;

    private final Provider<Retrofit.Builder> builderProvider;

    private RoutingApiServicesFactory(NetworkModule module, Provider<UrlConfig> apiProvider,
            Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.builderProvider = builderProvider;
    }

    @Override
    public RoutingApiServices get() {
        return provide(module, apiProvider.get(), builderProvider.get());
    }

    public static RoutingApiServices provide(NetworkModule module, UrlConfig api,
            Retrofit.Builder builder) {
        // checkNotNullFromProvides turns a null from the module method into a
        // NullPointerException, so callers of get() can rely on a non-null result.
        return Preconditions.checkNotNullFromProvides(module.provideRoutingApiServices(api, builder));
    }

    public static RoutingApiServicesFactory create(NetworkModule module,
            Provider<UrlConfig> apiProvider, Provider<Retrofit.Builder> builderProvider) {
        return new RoutingApiServicesFactory(module, apiProvider, builderProvider);
    }
}
