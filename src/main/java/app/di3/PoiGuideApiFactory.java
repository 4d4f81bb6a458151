package app.di3;

import app.api.PoiGuideApi;
import app.receivers.MapUrlConfig;

import i3.e_2;
import i3.h_2;
import i3.i_2;

import retrofit2.Retrofit;

/**
 * Builds a PoiGuideApi from a MapUrlConfig and a Retrofit.Builder via the module's
 * provideNotificationService.
 */
public final class PoiGuideApiFactory implements e_2<PoiGuideApi> {
  private final NetworkModule2 module;

  private final i_2<MapUrlConfig> config;

  private final i_2<Retrofit.Builder> retrofitBuilder;

  private PoiGuideApiFactory(NetworkModule2 module, i_2<MapUrlConfig> config,
      i_2<Retrofit.Builder> retrofitBuilder) {
    this.module = module;
    this.config = config;
    this.retrofitBuilder = retrofitBuilder;
  }

  @Override
  public PoiGuideApi get() {
    // config resolves before retrofitBuilder. Both are asked again on every call, as nothing is
    // cached here.
    return providePoiGuideApi(module, config.get(), retrofitBuilder.get());
  }

  public static PoiGuideApiFactory create(NetworkModule2 module, i_2<MapUrlConfig> config,
      i_2<Retrofit.Builder> retrofitBuilder) {
    return new PoiGuideApiFactory(module, config, retrofitBuilder);
  }

  public static PoiGuideApi providePoiGuideApi(NetworkModule2 instance, MapUrlConfig config,
      Retrofit.Builder retrofitBuilder) {
    return h_2.e(instance.provideNotificationService(config, retrofitBuilder));
  }
}
