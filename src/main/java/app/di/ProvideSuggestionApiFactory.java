/*
 * Builds a SuggestionApi from a UrlConfig and a Retrofit.Builder obtained from providers and
 * passed to NetworkModule.provideSuggestionApi. get and the static provideSuggestionApi share that
 * path, so both reject a null result.
 */
package app.di;

import app.session.UrlConfig;
import app.api.SuggestionApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ProvideSuggestionApiFactory implements Factory<SuggestionApi> {
  private final NetworkModule module;

  private final Provider<UrlConfig> mProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private ProvideSuggestionApiFactory(NetworkModule module, Provider<UrlConfig> mProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.mProvider = mProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public SuggestionApi get() {
    // Both providers are queried on every call, UrlConfig first, in the order the module method
    // takes them.
    return provideSuggestionApi(module, mProvider.get(), retrofitBuilderProvider.get());
  }

  public static SuggestionApi provideSuggestionApi(NetworkModule instance, UrlConfig m,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.provideSuggestionApi(m, retrofitBuilder));
  }

  public static ProvideSuggestionApiFactory create(NetworkModule module, Provider<UrlConfig> mProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    // This is the only way to obtain an instance, since the constructor is private.
    return new ProvideSuggestionApiFactory(module, mProvider, retrofitBuilderProvider);
  }
}
