/*
 * Supplies AnonymousHeaders without any module: get() resolves a DeviceInfo and passes it to the
 * AnonymousHeaders constructor through the static provideAnonymousHeaders.
 */
package app.di3;

import analytics.DeviceInfo;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnonymousHeadersFactory implements Factory<AnonymousHeaders> {
  /**
   * This is the factory's only dependency, and it is asked for a DeviceInfo on each get().
   */
  private final Provider<DeviceInfo> provider;

  private AnonymousHeadersFactory(Provider<DeviceInfo> provider) {
    this.provider = provider;
  }

  public static AnonymousHeadersFactory create(Provider<DeviceInfo> provider) {
    return new AnonymousHeadersFactory(provider);
  }

  /**
   * Returns a new AnonymousHeaders on every call, with no Preconditions.checkNotNullFromProvides step.
   */
  public static AnonymousHeaders provideAnonymousHeaders(DeviceInfo provider) {
    return new AnonymousHeaders(provider);
  }

  @Override
  public AnonymousHeaders get() {
    return provideAnonymousHeaders(provider.get());
  }
}
