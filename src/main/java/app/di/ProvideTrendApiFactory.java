package app.di;

import app.api.TrendApi;
import app.session.UrlConfig;
import i3.e_2;
import i3.h_2;
import i3.i_2;

import retrofit2.Retrofit;

/**
 * Builds TrendApi through NetworkModule from a UrlConfig and a Retrofit.Builder. Both are fetched
 * on every get().
 */
public final class ProvideTrendApiFactory implements e_2<TrendApi> {
  private final NetworkModule module;

  private final i_2<UrlConfig> mProvider;

  private final i_2<Retrofit.Builder> retrofitBuilderProvider;

  private ProvideTrendApiFactory(NetworkModule module, i_2<UrlConfig> mProvider,
      i_2<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.mProvider = mProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public TrendApi get() {
    // Arguments are evaluated left to right, so UrlConfig is resolved before the Retrofit.Builder.
    return provideTrendApi(module, mProvider.get(), retrofitBuilderProvider.get());
  }

  public static TrendApi provideTrendApi(NetworkModule instance, UrlConfig m,
      Retrofit.Builder retrofitBuilder) {
    return h_2.e(instance.provideTrendApi(m, retrofitBuilder));
  }

  public static ProvideTrendApiFactory create(NetworkModule module, i_2<UrlConfig> mProvider,
      i_2<Retrofit.Builder> retrofitBuilderProvider) {
    return new ProvideTrendApiFactory(module, mProvider, retrofitBuilderProvider);
  }
}
