/*
 * Adapts a DeviceHeaders into the CommonHeaders type for injection. get() resolves the
 * DeviceHeaders and delegates to the static provideConfig, where the module does the conversion.
 */
package app.di3;

import app.api.CommonHeaders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns DeviceHeaders into a CommonHeaders via bindInterceptorC. SettingsFactory3 yields the
 * same type from AnonymousHeaders through bindInterceptorD.
 */
public final class CommonHeadersFactory implements Factory<CommonHeaders> {
  private final NetworkModule2 module;

  /**
   * Supplies the DeviceHeaders input; DeviceHeadersFactory in this package is one factory that
   * yields this type.
   */
  private final Provider<DeviceHeaders> provider;

  private CommonHeadersFactory(NetworkModule2 module, Provider<DeviceHeaders> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CommonHeadersFactory create(NetworkModule2 module,
                                      Provider<DeviceHeaders> provider) {
    return new CommonHeadersFactory(module, provider);
  }

  public static CommonHeaders provideConfig(NetworkModule2 module,
                                              DeviceHeaders interceptor) {
    // Throws NullPointerException rather than injecting a null CommonHeaders when bindInterceptorC
    // returns null.
    return Preconditions.checkNotNullFromProvides(module.bindInterceptorC(interceptor));
  }

  @Override public CommonHeaders get() {
    // The headers are fetched from the provider on each call and are not cached here.
    return provideConfig(module, provider.get());
  }
}
