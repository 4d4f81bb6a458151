package app.di3;

import i3.e_2;
import i3.h_2;
import i3.i_2;

import okhttp3.OkHttpClient;

/**
 * Turns a builder into a client through NetworkModule2.provideClient. The three builder factories
 * in this package all produce OkHttpClient.Builder, so the builderProvider passed to create alone
 * decides which configuration is used.
 */
public final class OkHttpClientFactory implements e_2<OkHttpClient> {
  private final NetworkModule2 module;

  private final i_2<OkHttpClient.Builder> builderProvider;

  private OkHttpClientFactory(
      NetworkModule2 module, i_2<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return
        h_2.e(module.provideClient(builderProvider.get()));
  }

  public static OkHttpClientFactory create(
      NetworkModule2 module, i_2<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientFactory(module, builderProvider);
  }

  /** Proxies {@link NetworkModule2#provideClient(OkHttpClient.Builder)}. */
  public static OkHttpClient provide(NetworkModule2 instance, OkHttpClient.Builder arg) {
    return h_2.e(instance.provideClient(arg));
  }
}
