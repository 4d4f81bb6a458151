/*
 * Builds a PhotoGalleryApi through NetworkModule2.provideSearchTabService from a MapUrlConfig and
 * a Retrofit.Builder, both fetched from providers each time get() runs. create stores the module
 * and the two providers, and provide is the static form for callers that already hold the inputs.
 */
package app.di3;

import app.api.PhotoGalleryApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class PhotoGalleryApiFactory implements Factory<PhotoGalleryApi> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> paramsProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private PhotoGalleryApiFactory(
      NetworkModule2 module,
      Provider<MapUrlConfig> paramsProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public PhotoGalleryApi get() {
    // The config is fetched before the builder, following Java's left-to-right argument order.
    return provide(module, paramsProvider.get(), builderProvider.get());
  }

  public static PhotoGalleryApiFactory create(
      NetworkModule2 module,
      Provider<MapUrlConfig> paramsProvider,
      Provider<Retrofit.Builder> builderProvider) {
    return new PhotoGalleryApiFactory(module, paramsProvider, builderProvider);
  }

  public static PhotoGalleryApi provide(
      NetworkModule2 module, MapUrlConfig params, Retrofit.Builder builder) {
    // A null from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(module.provideSearchTabService(params, builder));
  }
}
