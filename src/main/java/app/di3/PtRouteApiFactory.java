/*
 * Supplies a PtRouteApi built by NetworkModule2.provideLegacyService from a MapUrlConfig and a
 * Retrofit.Builder. create captures the module and both providers, and every get() resolves fresh
 * values from them and runs the static providePtRouteApi.
 */
package app.di3;

import app.api.PtRouteApi;
import app.receivers.MapUrlConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class PtRouteApiFactory implements Factory<PtRouteApi> {
  private final NetworkModule2 module;

  /**
   * Source of the URL config passed to provideLegacyService.
   */
  private final Provider<MapUrlConfig> urlConfigProvider;

  /**
   * Supplies the Retrofit.Builder from whichever Retrofit.Builder factory the component passes to
   * create.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  private PtRouteApiFactory(NetworkModule2 module, Provider<MapUrlConfig> urlConfigProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.urlConfigProvider = urlConfigProvider;
    this.builderProvider = builderProvider;
  }

  public static PtRouteApiFactory create(NetworkModule2 module, Provider<MapUrlConfig> urlConfigProvider,
      Provider<Retrofit.Builder> builderProvider) {
    return new PtRouteApiFactory(module, urlConfigProvider, builderProvider);
  }

  /**
   * This is static, so already-resolved dependencies can build the API without a factory object.
   * The module's result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static PtRouteApi providePtRouteApi(NetworkModule2 instance, MapUrlConfig urlConfig,
      Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyService(urlConfig, builder));
  }

  @Override
  public PtRouteApi get() {
    // Java evaluates these arguments left to right, so the config provider is queried before the
    // builder provider.
    return providePtRouteApi(module, urlConfigProvider.get(), builderProvider.get());
  }
}
