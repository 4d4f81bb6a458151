/*
 * Turns an OkHttpClient.Builder into an OkHttpClient through NetworkModule2.provideClient,
 * resolving the builder from builderProvider on every get().
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule2 module;

  /**
   * The client is built from whatever Builder this yields at call time; this factory keeps neither
   * the builder nor the client.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  private OkHttpClientFactory(
      NetworkModule2 module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null client from provideClient makes checkNotNullFromProvides throw NullPointerException.
    return
        Preconditions.checkNotNullFromProvides(module.provideClient(builderProvider.get()));
  }

  public static OkHttpClientFactory create(
      NetworkModule2 module, Provider<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientFactory(module, builderProvider);
  }

  /** Proxies {@link NetworkModule2#provideClient(OkHttpClient.Builder)}. */
  public static OkHttpClient provide(NetworkModule2 instance, OkHttpClient.Builder arg) {
    return Preconditions.checkNotNullFromProvides(instance.provideClient(arg));
  }
}
