/*
 * Builds a WalkingRouteApi from a UrlConfig and a Retrofit.Builder, each fetched from its provider
 * and passed to NetworkModule.provideWalkingRouteApi. Both get and the static helper go through
 * the null check.
 */
package app.di;

import app.api.WalkingRouteApi;
import app.session.UrlConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ProvideWalkingRouteApiFactory implements Factory<WalkingRouteApi> {
  private final NetworkModule module;

  private final Provider<UrlConfig> mProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private ProvideWalkingRouteApiFactory(NetworkModule module, Provider<UrlConfig> mProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.mProvider = mProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public WalkingRouteApi get() {
    // Both providers are queried on every call, UrlConfig first, in the order
    // provideWalkingRouteApi takes them.
    return provideWalkingRouteApi(module, mProvider.get(), retrofitBuilderProvider.get());
  }

  public static WalkingRouteApi provideWalkingRouteApi(NetworkModule instance, UrlConfig m,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideWalkingRouteApi(m, retrofitBuilder));
  }

  public static ProvideWalkingRouteApiFactory create(NetworkModule module, Provider<UrlConfig> mProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    // This is the only way to obtain an instance, since the constructor is private and create
    // stores the module and both providers.
    return new ProvideWalkingRouteApiFactory(module, mProvider, retrofitBuilderProvider);
  }
}
