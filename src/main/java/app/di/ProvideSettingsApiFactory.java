package app.di;

import app.api.SettingsApi;
import app.session.UrlConfig;
import i3.e_2;
import i3.h_2;
import i3.i_2;

import retrofit2.Retrofit;

/**
 * Builds SettingsApi through NetworkModule from a UrlConfig and a Retrofit.Builder. Both are
 * fetched again on every get().
 */
public final class ProvideSettingsApiFactory implements e_2<SettingsApi> {
  private final NetworkModule module;

  private final i_2<UrlConfig> mProvider;

  private final i_2<Retrofit.Builder> retrofitBuilderProvider;

  private ProvideSettingsApiFactory(NetworkModule module, i_2<UrlConfig> mProvider,
      i_2<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.mProvider = mProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public SettingsApi get() {
    // Java evaluates arguments left to right, so the UrlConfig provider is queried before the
    // Retrofit.Builder provider.
    return provideSettingsApi(module, mProvider.get(), retrofitBuilderProvider.get());
  }

  public static SettingsApi provideSettingsApi(NetworkModule instance, UrlConfig m,
      Retrofit.Builder retrofitBuilder) {
    return h_2.e(instance.provideSettingsApi(m, retrofitBuilder));
  }

  public static ProvideSettingsApiFactory create(NetworkModule module, i_2<UrlConfig> mProvider,
      i_2<Retrofit.Builder> retrofitBuilderProvider) {
    return new ProvideSettingsApiFactory(module, mProvider, retrofitBuilderProvider);
  }
}
