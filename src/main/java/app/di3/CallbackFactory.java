package app.di3;

import app.api.GrpcLocationLogger;
import app.api.LocationLogger;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Turns a GrpcLocationLogger into a LocationLogger through module.bindHandler.
 */
public final class CallbackFactory implements e_2<LocationLogger> {
  private final NetworkModule2 module;
  private final i_2<GrpcLocationLogger> provider;

  private CallbackFactory(NetworkModule2 module, i_2<GrpcLocationLogger> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CallbackFactory create(NetworkModule2 module, i_2<GrpcLocationLogger> provider) {
    return new CallbackFactory(module, provider);
  }

  public static LocationLogger proxyCallback(NetworkModule2 module, GrpcLocationLogger logger) {
    return h_2.e(module.bindHandler(logger));
  }

  @Override
  public LocationLogger get() {
    // The logger is fetched from provider on each call and is not stored.
    return proxyCallback(module, provider.get());
  }
}
