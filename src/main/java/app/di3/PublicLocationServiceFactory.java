package app.di3;

import app.api.PublicLocationService;
import app.receivers.MapUrlConfig;
import i3.e_2;
import i3.h_2;
import i3.i_2;
import retrofit2.Retrofit;

/**
 * Creates a PublicLocationService from the URL config and a Retrofit.Builder through
 * NetworkModule2.provideCommentService.
 */
public final class PublicLocationServiceFactory implements e_2<PublicLocationService> {
  private final NetworkModule2 module;

  private final i_2<MapUrlConfig> urlConfigProvider;

  private final i_2<Retrofit.Builder> builderProvider;

  private PublicLocationServiceFactory(NetworkModule2 module, i_2<MapUrlConfig> urlConfigProvider,
      i_2<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.urlConfigProvider = urlConfigProvider;
    this.builderProvider = builderProvider;
  }

  public static PublicLocationServiceFactory create(NetworkModule2 module,
      i_2<MapUrlConfig> urlConfigProvider, i_2<Retrofit.Builder> builderProvider) {
    return new PublicLocationServiceFactory(module, urlConfigProvider, builderProvider);
  }

  /**
   * Which of the Retrofit.Builder factories feeds this is settled by the component wiring, not
   * here. The module result passes through h_2.e.
   */
  public static PublicLocationService providePublicLocationService(NetworkModule2 instance,
      MapUrlConfig urlConfig, Retrofit.Builder builder) {
    return h_2.e(instance.provideCommentService(urlConfig, builder));
  }

  @Override
  public PublicLocationService get() {
    // The config and builder providers are both read on every call.
    return providePublicLocationService(module, urlConfigProvider.get(), builderProvider.get());
  }
}
