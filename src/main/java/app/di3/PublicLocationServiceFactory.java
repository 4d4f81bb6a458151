/*
 * Supplies a PublicLocationService built by NetworkModule2.provideCommentService from a
 * MapUrlConfig and a Retrofit.Builder. create fixes the module and the two providers. On each
 * get() both providers are queried, config first and builder second, and the values pass through
 * the static providePublicLocationService, which a component can also call directly with values it
 * already holds.
 */
package app.di3;

import app.api.PublicLocationService;
import app.receivers.MapUrlConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class PublicLocationServiceFactory implements Factory<PublicLocationService> {
  private final NetworkModule2 module;

  /**
   * Supplies the URL config handed to provideCommentService.
   */
  private final Provider<MapUrlConfig> urlConfigProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private PublicLocationServiceFactory(NetworkModule2 module, Provider<MapUrlConfig> urlConfigProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.urlConfigProvider = urlConfigProvider;
    this.builderProvider = builderProvider;
  }

  public static PublicLocationServiceFactory create(NetworkModule2 module,
      Provider<MapUrlConfig> urlConfigProvider, Provider<Retrofit.Builder> builderProvider) {
    return new PublicLocationServiceFactory(module, urlConfigProvider, builderProvider);
  }

  /**
   * Which of the Retrofit.Builder factories feeds this is settled by the component wiring, not
   * here. The module result passes through Preconditions.checkNotNullFromProvides.
   */
  public static PublicLocationService providePublicLocationService(NetworkModule2 instance,
      MapUrlConfig urlConfig, Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.provideCommentService(urlConfig, builder));
  }

  @Override
  public PublicLocationService get() {
    // This factory stores no service, so each call repeats the lookups and the module call.
    return providePublicLocationService(module, urlConfigProvider.get(), builderProvider.get());
  }
}
