package app.di3;

import app.grpc.interceptors.SentryTracingInterceptor;
import i3.e_2;
import i3.h_2;

/**
 * Supplies SentryTracingInterceptor from module.createSentryInterceptor, with no other inputs.
 */
public final class SchedulerFactory implements e_2<SentryTracingInterceptor> {
  private final NetworkModule module;

  private SchedulerFactory(NetworkModule module) {
    this.module = module;
  }

  public static SchedulerFactory create(NetworkModule module) {
    return new SchedulerFactory(module);
  }

  public static SentryTracingInterceptor proxyScheduler(NetworkModule module) {
    return h_2.e(module.createSentryInterceptor());
  }

  @Override
  public SentryTracingInterceptor get() {
    // module is asked again on every call.
    return proxyScheduler(module);
  }
}
