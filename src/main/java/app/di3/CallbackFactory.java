package app.di3;

import app.api.GrpcLocationLogger;
import app.api.LocationLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns a GrpcLocationLogger into a LocationLogger through module.bindHandler.
 */
public final class CallbackFactory implements Factory<LocationLogger> {
  private final NetworkModule2 module;
  private final Provider<GrpcLocationLogger> provider;

  private CallbackFactory(NetworkModule2 module, Provider<GrpcLocationLogger> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CallbackFactory create(NetworkModule2 module, Provider<GrpcLocationLogger> provider) {
    return new CallbackFactory(module, provider);
  }

  public static LocationLogger proxyCallback(NetworkModule2 module, GrpcLocationLogger logger) {
    return Preconditions.checkNotNullFromProvides(module.bindHandler(logger));
  }

  @Override
  public LocationLogger get() {
    // The logger is fetched from provider on each call and is not stored.
    return proxyCallback(module, provider.get());
  }
}
