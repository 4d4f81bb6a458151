/*
 * Dagger factory whose get takes an AnonymousHeaders from the injected provider and hands it to
 * NetworkModule2.bindInterceptorD, checking the result for null.
 */
package app.di3;

import app.api.CommonHeaders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns AnonymousHeaders into a CommonHeaders via bindInterceptorD. CommonHeadersFactory yields the
 * same type from DeviceHeaders through bindInterceptorC.
 */
public final class SettingsFactory3 implements Factory<CommonHeaders> {
  private final NetworkModule2 module;

  private final Provider<AnonymousHeaders> provider;

  private SettingsFactory3(NetworkModule2 module, Provider<AnonymousHeaders> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SettingsFactory3 create(NetworkModule2 module,
                                        Provider<AnonymousHeaders> provider) {
    return new SettingsFactory3(module, provider);
  }

  public static CommonHeaders provideSettings(NetworkModule2 module,
                                                AnonymousHeaders interceptor) {
    // checkNotNullFromProvides throws NullPointerException if bindInterceptorD returns null, so
    // neither this method nor get ever hands null to a caller.
    return Preconditions.checkNotNullFromProvides(module.bindInterceptorD(interceptor));
  }

  @Override public CommonHeaders get() {
    // Each call asks the provider again and calls the module again; no CommonHeaders is kept
    // between calls.
    return provideSettings(module, provider.get());
  }
}
