package app.di3;

import app.api.OfflineMapApi;
import app.receivers.MapUrlConfig;

import i3.e_2;
import i3.h_2;
import i3.i_2;

import retrofit2.Retrofit;

/**
 * Builds an OfflineMapApi from a MapUrlConfig and a Retrofit.Builder via the module's
 * provideProfileService.
 */
public final class OfflineMapApiFactory implements e_2<OfflineMapApi> {
  private final NetworkModule2 module;

  private final i_2<MapUrlConfig> config;

  private final i_2<Retrofit.Builder> retrofitBuilder;

  private OfflineMapApiFactory(NetworkModule2 module, i_2<MapUrlConfig> config,
      i_2<Retrofit.Builder> retrofitBuilder) {
    this.module = module;
    this.config = config;
    this.retrofitBuilder = retrofitBuilder;
  }

  @Override
  public OfflineMapApi get() {
    // config resolves before retrofitBuilder, so a throw from config means the builder provider is
    // never asked.
    return provideOfflineMapApi(module, config.get(), retrofitBuilder.get());
  }

  public static OfflineMapApiFactory create(NetworkModule2 module, i_2<MapUrlConfig> config,
      i_2<Retrofit.Builder> retrofitBuilder) {
    return new OfflineMapApiFactory(module, config, retrofitBuilder);
  }

  public static OfflineMapApi provideOfflineMapApi(NetworkModule2 instance, MapUrlConfig config,
      Retrofit.Builder retrofitBuilder) {
    return h_2.e(instance.provideProfileService(config, retrofitBuilder));
  }
}
