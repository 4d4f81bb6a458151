package app.grpc.interceptors;

import app.api.ZaldaDexInput;

import dagger.internal.Provider;

/**
 * Builds a HeadersInterceptor that depends only on ZaldaDexInput. Every get() returns a new
 * interceptor.
 */
public final class ConfigFactory implements dagger.internal.Factory<HeadersInterceptor> {
  private final Provider<ZaldaDexInput> zaldaDexInput;

  private ConfigFactory(Provider<ZaldaDexInput> zaldaDexInput) {
    this.zaldaDexInput = zaldaDexInput;
  }

  @Override
  public HeadersInterceptor get() {
    return newInstance(zaldaDexInput.get());
  }

  public static ConfigFactory create(Provider<ZaldaDexInput> zaldaDexInput) {
    return new ConfigFactory(zaldaDexInput);
  }

  public static HeadersInterceptor newInstance(ZaldaDexInput zaldaDexInput) {
    return new HeadersInterceptor(zaldaDexInput);
  }
}
