/*
 * Supplies a PoiService on demand by reading the UrlConfig and Retrofit.Builder providers and
 * passing their values to the module's providePoiService. Instances come only from create, since
 * the constructor is private.
 */
package app.di;

import app.session.UrlConfig;
import app.api.PoiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class PoiServiceFactory implements Factory<PoiService> {
  private final NetworkModule module;

  private final Provider<UrlConfig> baseUrlProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private PoiServiceFactory(NetworkModule module, Provider<UrlConfig> baseUrlProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public PoiService get() {
    // Both providers are read again on each call, so every get() produces a newly built service.
    return proxyProvidePoiService(module, baseUrlProvider.get(), retrofitBuilderProvider.get());
  }

  public static PoiServiceFactory create(NetworkModule module,
      Provider<UrlConfig> baseUrlProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new PoiServiceFactory(module, baseUrlProvider, retrofitBuilderProvider);
  }

  public static PoiService proxyProvidePoiService(NetworkModule instance, UrlConfig baseUrl,
      Retrofit.Builder retrofitBuilder) {
    // Turns a null result from the module method into a NullPointerException instead of passing it
    // on.
    return Preconditions.checkNotNullFromProvides(instance.providePoiService(baseUrl, retrofitBuilder));
  }
}
