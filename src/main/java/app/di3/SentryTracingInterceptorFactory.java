/*
 * Lets the dependency graph obtain a SentryTracingInterceptor. create stores the module, and get
 * delegates to the static proxyScheduler, so no interceptor is kept between calls.
 */
package app.di3;

import app.grpc.interceptors.SentryTracingInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SentryTracingInterceptor from module.createSentryInterceptor, with no other inputs.
 */
public final class SentryTracingInterceptorFactory implements Factory<SentryTracingInterceptor> {
  private final NetworkModule module;

  private SentryTracingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  public static SentryTracingInterceptorFactory create(NetworkModule module) {
    return new SentryTracingInterceptorFactory(module);
  }

  /**
   * Callable without a factory instance. A null from createSentryInterceptor throws
   * NullPointerException instead of being returned.
   */
  public static SentryTracingInterceptor proxyScheduler(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.createSentryInterceptor());
  }

  @Override
  public SentryTracingInterceptor get() {
    // module is asked again on every call.
    return proxyScheduler(module);
  }
}
