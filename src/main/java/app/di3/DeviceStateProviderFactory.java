/*
 * Produces a DeviceStateProvider for injection. get() pulls the reducer from sourceProvider and
 * passes it to the static provide, which holds the module call and the null check, so direct
 * callers take the same path.
 */
package app.di3;

import app.store.DeviceStateProvider;
import app.store.DeviceStateReducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds DeviceStateProvider from a DeviceStateReducer via provideDeviceStateProvider.
 */
public final class DeviceStateProviderFactory implements Factory<DeviceStateProvider> {
  private final RepositoryModule module;

  /**
   * Yields the DeviceStateReducer input. It is queried on every get(), so any reuse depends on
   * that provider's binding.
   */
  private final Provider<DeviceStateReducer> sourceProvider;

  private DeviceStateProviderFactory(RepositoryModule module,
      Provider<DeviceStateReducer> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DeviceStateProvider get() {
    return provide(module, sourceProvider.get());
  }

  public static DeviceStateProviderFactory create(RepositoryModule module,
      Provider<DeviceStateReducer> sourceProvider) {
    return new DeviceStateProviderFactory(module, sourceProvider);
  }

  public static DeviceStateProvider provide(RepositoryModule module, DeviceStateReducer source) {
    // Throws NullPointerException when provideDeviceStateProvider returns null rather than passing
    // null on.
    return Preconditions.checkNotNullFromProvides(module.provideDeviceStateProvider(source));
  }
}
