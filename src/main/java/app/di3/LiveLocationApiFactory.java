/*
 * Dagger factory that builds a LiveLocationApi from a MapUrlConfig and a Retrofit.Builder through
 * NetworkModule2.provideSearchService. It has the same shape as the other Retrofit-backed
 * factories here: providers are read on each get() and passed to one static method that guards
 * against null.
 */
package app.di3;

import app.api.LiveLocationApi;
import app.receivers.MapUrlConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class LiveLocationApiFactory implements Factory<LiveLocationApi> {
  private final NetworkModule2 module;
  private final Provider<MapUrlConfig> provider;
  private final Provider<Retrofit.Builder> builderProvider;

  private LiveLocationApiFactory(NetworkModule2 module, Provider<MapUrlConfig> provider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.provider = provider;
    this.builderProvider = builderProvider;
  }

  public static LiveLocationApiFactory create(NetworkModule2 module, Provider<MapUrlConfig> provider,
      Provider<Retrofit.Builder> builderProvider) {
    return new LiveLocationApiFactory(module, provider, builderProvider);
  }

  /**
   * Throws NullPointerException if provideSearchService returns null, so a null never reaches the
   * injection site.
   */
  public static LiveLocationApi proxySync(NetworkModule2 module, MapUrlConfig config,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(module.provideSearchService(config, builder));
  }

  @Override
  public LiveLocationApi get() {
    // The config is fetched before the builder, and both are fetched anew on every call.
    return proxySync(module, provider.get(), builderProvider.get());
  }
}
