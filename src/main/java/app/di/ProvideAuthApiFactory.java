/*
 * Builds an AuthApi for the Dagger graph from two inputs, a UrlConfig and a Retrofit.Builder,
 * which are fetched from providers and handed to NetworkModule.provideAuthApi. The create method
 * is the only way to get an instance, and get simply forwards to the static provideAuthApi.
 */
package app.di;

import app.api.AuthApi;
import app.session.UrlConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ProvideAuthApiFactory implements Factory<AuthApi> {
  private final NetworkModule module;

  private final Provider<UrlConfig> mProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private ProvideAuthApiFactory(NetworkModule module, Provider<UrlConfig> mProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.mProvider = mProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public AuthApi get() {
    // The UrlConfig provider is read before the Retrofit.Builder provider, matching the argument
    // order of provideAuthApi.
    return provideAuthApi(module, mProvider.get(), retrofitBuilderProvider.get());
  }

  public static AuthApi provideAuthApi(NetworkModule instance, UrlConfig m,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthApi(m, retrofitBuilder));
  }

  public static ProvideAuthApiFactory create(NetworkModule module, Provider<UrlConfig> mProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ProvideAuthApiFactory(module, mProvider, retrofitBuilderProvider);
  }
}
