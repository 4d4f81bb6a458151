package app.di3;

import app.api.EventLogger;
import app.api.GrpcEventLogger;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Turns a GrpcEventLogger into an EventLogger through module.bindTypedService.
 */
public final class HandlerFactory implements e_2<EventLogger> {
  private final NetworkModule2 module;
  private final i_2<GrpcEventLogger> provider;

  private HandlerFactory(NetworkModule2 module, i_2<GrpcEventLogger> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static HandlerFactory create(NetworkModule2 module, i_2<GrpcEventLogger> provider) {
    return new HandlerFactory(module, provider);
  }

  public static EventLogger proxyHandler(NetworkModule2 module, GrpcEventLogger logger) {
    return h_2.e(module.bindTypedService(logger));
  }

  @Override
  public EventLogger get() {
    // The logger comes from provider anew on each call and is not stored.
    return proxyHandler(module, provider.get());
  }
}
