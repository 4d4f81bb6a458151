/*
 * Supplies a GeneralApi for injection. get() resolves the MapUrlConfig, then the Retrofit.Builder,
 * and passes both with the module to the static provide, where the module call and the null check
 * live. FeatureEnableServiceFactory follows the same shape with provideCityService.
 */
package app.di3;

import app.api.GeneralApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Builds GeneralApi via provideGeneralService from the same input types, MapUrlConfig and
 * Retrofit.Builder, that PhotoGalleryApiFactory uses.
 */
public final class GeneralApiFactory implements Factory<GeneralApi> {
  private final NetworkModule2 module;

  /**
   * Yields the MapUrlConfig passed as the first module argument.
   */
  private final Provider<MapUrlConfig> paramsProvider;

  /**
   * Yields the Retrofit.Builder passed as the second module argument.
   */
  private final Provider<Retrofit.Builder> builderProvider;

  private GeneralApiFactory(
      NetworkModule2 module,
      Provider<MapUrlConfig> paramsProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public GeneralApi get() {
    // Both providers run on every call, in this order; nothing is cached.
    return provide(module, paramsProvider.get(), builderProvider.get());
  }

  public static GeneralApiFactory create(
      NetworkModule2 module,
      Provider<MapUrlConfig> paramsProvider,
      Provider<Retrofit.Builder> builderProvider) {
    return new GeneralApiFactory(module, paramsProvider, builderProvider);
  }

  public static GeneralApi provide(
      NetworkModule2 module, MapUrlConfig params, Retrofit.Builder builder) {
    // NullPointerException if provideGeneralService returns null.
    return Preconditions.checkNotNullFromProvides(module.provideGeneralService(params, builder));
  }
}
