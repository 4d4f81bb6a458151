/*
 * Supplies a PoiProductDataSource on demand by taking the current UrlConfig and Retrofit.Builder
 * from their providers and passing them to the module's providePoiProductDataSource. The
 * constructor is private, so instances come only from create.
 */
package app.di;

import app.session.UrlConfig;
import app.api.PoiProductDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class PoiProductDataSourceFactory implements Factory<PoiProductDataSource> {
  private final NetworkModule module;

  private final Provider<UrlConfig> baseUrlProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private PoiProductDataSourceFactory(NetworkModule module, Provider<UrlConfig> baseUrlProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public PoiProductDataSource get() {
    // Queries both providers on every call, and the module builds a new Retrofit instance each
    // time, so repeated get() calls return separate service objects.
    return proxyProvidePoiProductDataSource(module, baseUrlProvider.get(), retrofitBuilderProvider.get());
  }

  public static PoiProductDataSourceFactory create(NetworkModule module,
      Provider<UrlConfig> baseUrlProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new PoiProductDataSourceFactory(module, baseUrlProvider, retrofitBuilderProvider);
  }

  public static PoiProductDataSource proxyProvidePoiProductDataSource(NetworkModule instance,
      UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
    // Throws NullPointerException when the module method returns null, so callers never receive
    // null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.providePoiProductDataSource(baseUrl, retrofitBuilder));
  }
}
