/*
 * Builds a DeviceHeaders with its constructor from a DeviceInfo, with no module involved. get()
 * resolves the DeviceInfo and calls the static provideInstance.
 */
package app.di3;

import analytics.DeviceInfo;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeviceHeadersFactory implements Factory<DeviceHeaders> {
  private final Provider<DeviceInfo> sourceProvider;

  private DeviceHeadersFactory(Provider<DeviceInfo> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DeviceHeaders get() {
    return provideInstance(sourceProvider.get());
  }

  public static DeviceHeadersFactory create(Provider<DeviceInfo> sourceProvider) {
    return new DeviceHeadersFactory(sourceProvider);
  }

  public static DeviceHeaders provideInstance(DeviceInfo source) {
    // Each call constructs a new DeviceHeaders. A new expression cannot yield null, so no null
    // check is applied.
    return new DeviceHeaders(source);
  }
}
