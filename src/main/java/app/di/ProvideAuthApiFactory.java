package app.di;

import app.api.AuthApi;
import app.session.UrlConfig;
import i3.e_2;
import i3.h_2;
import i3.i_2;

import retrofit2.Retrofit;

/**
 * Builds AuthApi through NetworkModule from a UrlConfig and a Retrofit.Builder. Both are fetched
 * on every get().
 */
public final class ProvideAuthApiFactory implements e_2<AuthApi> {
  private final NetworkModule module;

  private final i_2<UrlConfig> mProvider;

  private final i_2<Retrofit.Builder> retrofitBuilderProvider;

  private ProvideAuthApiFactory(NetworkModule module, i_2<UrlConfig> mProvider,
      i_2<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.mProvider = mProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public AuthApi get() {
    // Arguments are evaluated left to right, so UrlConfig is resolved before the Retrofit.Builder.
    return provideAuthApi(module, mProvider.get(), retrofitBuilderProvider.get());
  }

  public static AuthApi provideAuthApi(NetworkModule instance, UrlConfig m,
      Retrofit.Builder retrofitBuilder) {
    return h_2.e(instance.provideAuthApi(m, retrofitBuilder));
  }

  public static ProvideAuthApiFactory create(NetworkModule module, i_2<UrlConfig> mProvider,
      i_2<Retrofit.Builder> retrofitBuilderProvider) {
    return new ProvideAuthApiFactory(module, mProvider, retrofitBuilderProvider);
  }
}
