/*
 * Turns an OkHttpClient.Builder into an OkHttpClient for the graph through
 * NetworkModule2.buildClient; get() asks the builder provider for a builder each time and passes
 * it with the module to the static provideOkHttpClient.
 */
package app.di3;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OkHttpClientFactory2 implements Factory<OkHttpClient> {
  private final NetworkModule2 module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  private OkHttpClientFactory2(NetworkModule2 module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  public static OkHttpClientFactory2 create(NetworkModule2 module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientFactory2(module, builderProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule2 instance,
      OkHttpClient.Builder builder) {
    // checkNotNullFromProvides makes a null client from buildClient fail with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.buildClient(builder));
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, builderProvider.get());
  }
}
