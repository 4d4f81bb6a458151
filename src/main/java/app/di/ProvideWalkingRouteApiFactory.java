package app.di;

import app.api.WalkingRouteApi;
import app.session.UrlConfig;
import i3.e_2;
import i3.h_2;
import i3.i_2;

import retrofit2.Retrofit;

/**
 * Builds WalkingRouteApi through NetworkModule from a UrlConfig and a Retrofit.Builder. Both are
 * fetched again on every get().
 */
public final class ProvideWalkingRouteApiFactory implements e_2<WalkingRouteApi> {
  private final NetworkModule module;

  private final i_2<UrlConfig> mProvider;

  private final i_2<Retrofit.Builder> retrofitBuilderProvider;

  private ProvideWalkingRouteApiFactory(NetworkModule module, i_2<UrlConfig> mProvider,
      i_2<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.mProvider = mProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public WalkingRouteApi get() {
    // Arguments are evaluated left to right, so the UrlConfig provider is queried before the
    // Retrofit.Builder provider.
    return provideWalkingRouteApi(module, mProvider.get(), retrofitBuilderProvider.get());
  }

  public static WalkingRouteApi provideWalkingRouteApi(NetworkModule instance, UrlConfig m,
      Retrofit.Builder retrofitBuilder) {
    return h_2.e(instance.provideWalkingRouteApi(m, retrofitBuilder));
  }

  public static ProvideWalkingRouteApiFactory create(NetworkModule module, i_2<UrlConfig> mProvider,
      i_2<Retrofit.Builder> retrofitBuilderProvider) {
    return new ProvideWalkingRouteApiFactory(module, mProvider, retrofitBuilderProvider);
  }
}
