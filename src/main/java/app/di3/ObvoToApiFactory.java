/*
 * Dagger factory whose get() reads both inputs from providers and calls the static proxyAdapter,
 * which forwards them to the module and rejects a null service. It follows the same pattern as
 * IndoorApiFactory and LiveLocationApiFactory and differs only in the module method and the result
 * type.
 */
package app.di3;

import app.api.ObvoToApi;
import app.receivers.MapUrlConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Supplies ObvoToApi from module.provideMapService, which takes a MapUrlConfig and a
 * Retrofit.Builder.
 */
public final class ObvoToApiFactory implements Factory<ObvoToApi> {
  private final NetworkModule2 module;
  private final Provider<MapUrlConfig> provider;
  /**
   * Read after the config provider on each get(), because Java evaluates arguments left to right.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  private ObvoToApiFactory(NetworkModule2 module, Provider<MapUrlConfig> provider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.provider = provider;
    this.builderProvider = builderProvider;
  }

  public static ObvoToApiFactory create(NetworkModule2 module, Provider<MapUrlConfig> provider,
      Provider<Retrofit.Builder> builderProvider) {
    return new ObvoToApiFactory(module, provider, builderProvider);
  }

  /**
   * Throws NullPointerException when provideMapService returns null.
   */
  public static ObvoToApi proxyAdapter(NetworkModule2 module, MapUrlConfig config,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(module.provideMapService(config, builder));
  }

  @Override
  public ObvoToApi get() {
    return proxyAdapter(module, provider.get(), builderProvider.get());
  }
}
