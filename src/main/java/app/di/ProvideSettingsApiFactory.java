/*
 * Builds a SettingsApi from a UrlConfig and a Retrofit.Builder, each taken from its provider and
 * passed to NetworkModule.provideSettingsApi; the result is checked for null before it leaves the
 * factory.
 */
package app.di;

import app.api.SettingsApi;
import app.session.UrlConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ProvideSettingsApiFactory implements Factory<SettingsApi> {
  private final NetworkModule module;

  private final Provider<UrlConfig> mProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private ProvideSettingsApiFactory(NetworkModule module, Provider<UrlConfig> mProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.mProvider = mProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public SettingsApi get() {
    // UrlConfig is fetched first, then the Retrofit.Builder, matching the parameter order of
    // provideSettingsApi; both providers are queried on every call.
    return provideSettingsApi(module, mProvider.get(), retrofitBuilderProvider.get());
  }

  public static SettingsApi provideSettingsApi(NetworkModule instance, UrlConfig m,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsApi(m, retrofitBuilder));
  }

  public static ProvideSettingsApiFactory create(NetworkModule module, Provider<UrlConfig> mProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    // This is the only entry point for instances, because the constructor is private.
    return new ProvideSettingsApiFactory(module, mProvider, retrofitBuilderProvider);
  }
}
