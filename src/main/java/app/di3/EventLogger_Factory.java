/*
 * Supplies an app.api.EventLogger by passing a GrpcEventLogger to NetworkModule2.bindTypedService.
 * get() resolves the gRPC logger and delegates to the static proxyHandler.
 */
package app.di3;

import app.api.EventLogger;
import app.api.GrpcEventLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EventLogger_Factory implements Factory<EventLogger> {
  private final NetworkModule2 module;
  private final Provider<GrpcEventLogger> provider;

  private EventLogger_Factory(NetworkModule2 module, Provider<GrpcEventLogger> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static EventLogger_Factory create(NetworkModule2 module, Provider<GrpcEventLogger> provider) {
    return new EventLogger_Factory(module, provider);
  }

  public static EventLogger proxyHandler(NetworkModule2 module, GrpcEventLogger logger) {
    // NullPointerException if bindTypedService returns null.
    return Preconditions.checkNotNullFromProvides(module.bindTypedService(logger));
  }

  @Override
  public EventLogger get() {
    // The gRPC logger is resolved on every call; this factory holds no instance.
    return proxyHandler(module, provider.get());
  }
}
