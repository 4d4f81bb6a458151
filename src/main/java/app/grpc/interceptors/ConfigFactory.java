package app.grpc.interceptors;

import app.api.ZaldaDexInput;

import i3.i_2;

/**
 * Builds a HeadersInterceptor that depends only on ZaldaDexInput. Every get() returns a new
 * interceptor.
 */
public final class ConfigFactory implements i3.e_2<HeadersInterceptor> {
  private final i_2<ZaldaDexInput> zaldaDexInput;

  private ConfigFactory(i_2<ZaldaDexInput> zaldaDexInput) {
    this.zaldaDexInput = zaldaDexInput;
  }

  @Override
  public HeadersInterceptor get() {
    return newInstance(zaldaDexInput.get());
  }

  public static ConfigFactory create(i_2<ZaldaDexInput> zaldaDexInput) {
    return new ConfigFactory(zaldaDexInput);
  }

  public static HeadersInterceptor newInstance(ZaldaDexInput zaldaDexInput) {
    return new HeadersInterceptor(zaldaDexInput);
  }
}
