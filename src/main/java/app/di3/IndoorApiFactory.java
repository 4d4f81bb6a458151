/*
 * Dagger factory that produces an IndoorApi by passing a MapUrlConfig and a Retrofit.Builder into
 * NetworkModule2.provideAuthService. Both inputs come from providers. Each get() pulls fresh
 * inputs and builds again, since no instance is stored.
 */
package app.di3;

import app.api.IndoorApi;
import app.receivers.MapUrlConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class IndoorApiFactory implements Factory<IndoorApi> {
  private final NetworkModule2 module;
  private final Provider<MapUrlConfig> provider;
  private final Provider<Retrofit.Builder> builderProvider;

  private IndoorApiFactory(NetworkModule2 module, Provider<MapUrlConfig> provider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.provider = provider;
    this.builderProvider = builderProvider;
  }

  public static IndoorApiFactory create(NetworkModule2 module, Provider<MapUrlConfig> provider,
      Provider<Retrofit.Builder> builderProvider) {
    return new IndoorApiFactory(module, provider, builderProvider);
  }

  /**
   * A null result from provideAuthService throws NullPointerException through
   * checkNotNullFromProvides.
   */
  public static IndoorApi proxyApi(NetworkModule2 module, MapUrlConfig config,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(module.provideAuthService(config, builder));
  }

  @Override
  public IndoorApi get() {
    // Java evaluates arguments left to right, so the config provider is asked before the builder
    // provider. If the first throws, the second is never called.
    return proxyApi(module, provider.get(), builderProvider.get());
  }
}
