package app.di3;

import okhttp3.OkHttpClient;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Turns an OkHttpClient.Builder into an OkHttpClient through NetworkModule2.buildClient.
 */
public final class OkHttpClientFactory2 implements e_2<OkHttpClient> {
  private final NetworkModule2 module;

  private final i_2<OkHttpClient.Builder> builderProvider;

  private OkHttpClientFactory2(NetworkModule2 module,
      i_2<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  public static OkHttpClientFactory2 create(NetworkModule2 module,
      i_2<OkHttpClient.Builder> builderProvider) {
    return new OkHttpClientFactory2(module, builderProvider);
  }

  /**
   * The builder is handed over as received, and no client settings are applied in this class.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule2 instance,
      OkHttpClient.Builder builder) {
    return h_2.e(instance.buildClient(builder));
  }

  @Override
  public OkHttpClient get() {
    // Asks for the builder on every call.
    return provideOkHttpClient(module, builderProvider.get());
  }
}
