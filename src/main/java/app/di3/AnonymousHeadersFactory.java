package app.di3;

import analytics.DeviceInfo;
import i3.e_2;
import i3.i_2;

/**
 * This is the only factory here with no module; it calls the AnonymousHeaders constructor
 * directly.
 */
public final class AnonymousHeadersFactory implements e_2<AnonymousHeaders> {
  private final i_2<DeviceInfo> provider;

  private AnonymousHeadersFactory(i_2<DeviceInfo> provider) {
    this.provider = provider;
  }

  public static AnonymousHeadersFactory create(i_2<DeviceInfo> provider) {
    return new AnonymousHeadersFactory(provider);
  }

  /**
   * Returns a new AnonymousHeaders on every call, with no h_2.e step.
   */
  public static AnonymousHeaders provideAnonymousHeaders(DeviceInfo provider) {
    return new AnonymousHeaders(provider);
  }

  @Override
  public AnonymousHeaders get() {
    return provideAnonymousHeaders(provider.get());
  }
}
