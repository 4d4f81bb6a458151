/*
 * Builds CertificatePinHelper objects for Dagger from a Context, CommonHeaders, an ExecutorService
 * and an OkHttpClient.Builder. The four providers given to create are kept. Every get reads one
 * value from each provider, in that order, and passes them to newInstance, which calls the
 * CertificatePinHelper constructor.
 */
package app.network2;

import app.api.CommonHeaders;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

public final class CertificatePinHelperFactory implements Factory<CertificatePinHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonHeaders> commonHeadersProvider;

  private final Provider<ExecutorService> executorProvider;

  /**
   * Yields a builder, not a finished OkHttpClient; this factory passes it on without calling
   * build.
   */
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  private CertificatePinHelperFactory(Provider<Context> contextProvider,
      Provider<CommonHeaders> commonHeadersProvider,
      Provider<ExecutorService> executorProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider) {
    this.contextProvider = contextProvider;
    this.commonHeadersProvider = commonHeadersProvider;
    this.executorProvider = executorProvider;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  public static CertificatePinHelperFactory create(Provider<Context> contextProvider,
      Provider<CommonHeaders> commonHeadersProvider,
      Provider<ExecutorService> executorProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider) {
    return new CertificatePinHelperFactory(contextProvider, commonHeadersProvider, executorProvider, clientBuilderProvider);
  }

  public static CertificatePinHelper newInstance(Context context,
      CommonHeaders commonHeaders, ExecutorService executor, OkHttpClient.Builder clientBuilder) {
    return new CertificatePinHelper(context, commonHeaders, executor, clientBuilder);
  }

  @Override
  public CertificatePinHelper get() {
    // Builds a new helper per call. The providers are asked again each time, so whether the four
    // values are shared between helpers depends on how they are bound.
    return newInstance( contextProvider.get(), commonHeadersProvider.get(), executorProvider.get(), clientBuilderProvider.get());
  }
}
