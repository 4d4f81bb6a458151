/*
 * Supplies a PoiExtrasApi by forwarding a resolved MapUrlConfig and Retrofit.Builder to
 * NetworkModule2.provideVoteService. The module and two providers are stored by create, and all
 * resolution waits for get(), which hands the values to the static proxy.
 */
package app.di3;

import app.api.PoiExtrasApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ProvidePoiExtrasApiFactory implements Factory<PoiExtrasApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> provider;

  private final Provider<Retrofit.Builder> builderProvider;

  private ProvidePoiExtrasApiFactory(NetworkModule2 module, Provider<MapUrlConfig> provider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.provider = provider;
    this.builderProvider = builderProvider;
  }

  @Override
  public PoiExtrasApi get() {
    // Each call asks both providers again, in argument order, and keeps no result.
    return proxyPoiExtrasApi(module, provider.get(), builderProvider.get());
  }

  public static ProvidePoiExtrasApiFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
    return new ProvidePoiExtrasApiFactory(module, provider, builderProvider);
  }

  public static PoiExtrasApi proxyPoiExtrasApi(NetworkModule2 instance, MapUrlConfig mapUrlConfig,
      Retrofit.Builder builder) {
    // A null from the module method throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVoteService(mapUrlConfig, builder));
  }
}
