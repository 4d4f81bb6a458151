package app.di3;

import i3.e_2;
import i3.h_2;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the HttpLoggingInterceptor from module, which needs no other inputs.
 */
public final class LoggingInterceptorFactory implements e_2<HttpLoggingInterceptor> {
  private final NetworkModule2 module;

  private LoggingInterceptorFactory(NetworkModule2 module) {
    this.module = module;
  }

  public static LoggingInterceptorFactory create(NetworkModule2 module) {
    return new LoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor proxyLoggingInterceptor(NetworkModule2 module) {
    return h_2.e(module.provideLoggingInterceptor());
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Every call asks module again, so nothing is held here.
    return proxyLoggingInterceptor(module);
  }
}
