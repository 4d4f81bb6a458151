/*
 * Dagger factory that yields the HttpLoggingInterceptor built by
 * NetworkModule2.provideLoggingInterceptor, checking the result for null on every get().
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  /**
   * The module's provideLoggingInterceptor runs again on each get(), because nothing is cached
   * here.
   */
  private final NetworkModule2 module;

  private HttpLoggingInterceptorFactory(NetworkModule2 module) {
    this.module = module;
  }

  public static HttpLoggingInterceptorFactory create(NetworkModule2 module) {
    return new HttpLoggingInterceptorFactory(module);
  }

  /**
   * Static, so component code can call the module without a factory object. A null from the module
   * throws NullPointerException.
   */
  public static HttpLoggingInterceptor proxyLoggingInterceptor(NetworkModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.provideLoggingInterceptor());
  }

  @Override
  public HttpLoggingInterceptor get() {
    return proxyLoggingInterceptor(module);
  }
}
