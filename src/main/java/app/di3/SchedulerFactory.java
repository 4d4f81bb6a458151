package app.di3;

import app.grpc.interceptors.SentryTracingInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies SentryTracingInterceptor from module.createSentryInterceptor, with no other inputs.
 */
public final class SchedulerFactory implements Factory<SentryTracingInterceptor> {
  private final NetworkModule module;

  private SchedulerFactory(NetworkModule module) {
    this.module = module;
  }

  public static SchedulerFactory create(NetworkModule module) {
    return new SchedulerFactory(module);
  }

  public static SentryTracingInterceptor proxyScheduler(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.createSentryInterceptor());
  }

  @Override
  public SentryTracingInterceptor get() {
    // module is asked again on every call.
    return proxyScheduler(module);
  }
}
