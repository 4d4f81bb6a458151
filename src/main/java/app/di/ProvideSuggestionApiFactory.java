package app.di;

import app.session.UrlConfig;
import app.api.SuggestionApi;
import i3.e_2;
import i3.h_2;
import i3.i_2;

import retrofit2.Retrofit;

/**
 * Builds SuggestionApi through NetworkModule from a UrlConfig and a Retrofit.Builder. Both are
 * fetched again on every get().
 */
public final class ProvideSuggestionApiFactory implements e_2<SuggestionApi> {
  private final NetworkModule module;

  private final i_2<UrlConfig> mProvider;

  private final i_2<Retrofit.Builder> retrofitBuilderProvider;

  private ProvideSuggestionApiFactory(NetworkModule module, i_2<UrlConfig> mProvider,
      i_2<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.mProvider = mProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public SuggestionApi get() {
    // Arguments are evaluated left to right, so UrlConfig is resolved before the Retrofit.Builder.
    return provideSuggestionApi(module, mProvider.get(), retrofitBuilderProvider.get());
  }

  public static SuggestionApi provideSuggestionApi(NetworkModule instance, UrlConfig m,
      Retrofit.Builder retrofitBuilder) {
    return h_2.e(instance.provideSuggestionApi(m, retrofitBuilder));
  }

  public static ProvideSuggestionApiFactory create(NetworkModule module, i_2<UrlConfig> mProvider,
      i_2<Retrofit.Builder> retrofitBuilderProvider) {
    return new ProvideSuggestionApiFactory(module, mProvider, retrofitBuilderProvider);
  }
}
