/*
 * Wraps a CommonHeaders provider so the dependency graph can build HeadersInterceptor on demand;
 * get() resolves the provider and delegates to newInstance, which code already holding a
 * CommonHeaders can call directly.
 */
package app.grpc.interceptors;

import app.api.CommonHeaders;

import dagger.internal.Provider;

/**
 * Builds a HeadersInterceptor that depends only on CommonHeaders. Every get() returns a new
 * interceptor.
 */
public final class ConfigFactory implements dagger.internal.Factory<HeadersInterceptor> {
  private final Provider<CommonHeaders> commonHeaders;

  private ConfigFactory(Provider<CommonHeaders> commonHeaders) {
    this.commonHeaders = commonHeaders;
  }

  @Override
  public HeadersInterceptor get() {
    return newInstance(commonHeaders.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory; the provider is
   * stored unresolved until get() runs.
   */
  public static ConfigFactory create(Provider<CommonHeaders> commonHeaders) {
    return new ConfigFactory(commonHeaders);
  }

  public static HeadersInterceptor newInstance(CommonHeaders commonHeaders) {
    return new HeadersInterceptor(commonHeaders);
  }
}
