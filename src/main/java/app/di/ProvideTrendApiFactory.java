/*
 * Builds a TrendApi from a UrlConfig and a Retrofit.Builder, each fetched from its provider and
 * passed to NetworkModule.provideTrendApi, with a null result rejected.
 */
package app.di;

import app.api.TrendApi;
import app.session.UrlConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ProvideTrendApiFactory implements Factory<TrendApi> {
  private final NetworkModule module;

  private final Provider<UrlConfig> mProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private ProvideTrendApiFactory(NetworkModule module, Provider<UrlConfig> mProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.mProvider = mProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public TrendApi get() {
    // Both providers are queried on every call, UrlConfig first, matching the parameter order of
    // provideTrendApi.
    return provideTrendApi(module, mProvider.get(), retrofitBuilderProvider.get());
  }

  public static TrendApi provideTrendApi(NetworkModule instance, UrlConfig m,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrendApi(m, retrofitBuilder));
  }

  public static ProvideTrendApiFactory create(NetworkModule module, Provider<UrlConfig> mProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    // This is the only way to obtain an instance, since the constructor is private.
    return new ProvideTrendApiFactory(module, mProvider, retrofitBuilderProvider);
  }
}
