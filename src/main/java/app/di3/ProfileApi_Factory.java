/*
 * Builds a ProfileApi from a MapUrlConfig and a Retrofit.Builder via
 * NetworkModule2.provideTrendService. get() reads both providers in argument order and passes them
 * to provideInstance, which null-checks the module's result. The constructor is private, so create
 * is the only public way to make an instance.
 */
package app.di3;

import app.api.ProfileApi;
import app.receivers.MapUrlConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ProfileApi_Factory implements Factory<ProfileApi> {
  private final NetworkModule2 module;

  /**
   * Supplies the MapUrlConfig that becomes the module's first argument.
   */
  private final Provider<MapUrlConfig> baseUrlProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  private ProfileApi_Factory(NetworkModule2 module, Provider<MapUrlConfig> baseUrlProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public ProfileApi get() {
    return provideInstance(module, baseUrlProvider.get(), builderProvider.get());
  }

  public static ProfileApi_Factory create(NetworkModule2 module,
      Provider<MapUrlConfig> baseUrlProvider, Provider<Retrofit.Builder> builderProvider) {
    return new ProfileApi_Factory(module, baseUrlProvider, builderProvider);
  }

  public static ProfileApi provideInstance(NetworkModule2 module, MapUrlConfig baseUrl,
      Retrofit.Builder builder) {
    // checkNotNull throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(module.provideTrendService(baseUrl, builder));
  }
}
