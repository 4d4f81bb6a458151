/*
 * Dagger factory for DeviceInfo. get() pulls a Context from its provider and hands it to
 * AppProvidersModule.provideDeviceInfo, rejecting a null result.
 */
package app.di3;

import android.content.Context;

import analytics.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DeviceInfoFactory implements Factory<DeviceInfo> {
  private final AppProvidersModule module;

  private final Provider<Context> contextProvider;

  private DeviceInfoFactory(AppProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DeviceInfoFactory create(AppProvidersModule module,
      Provider<Context> contextProvider) {
    return new DeviceInfoFactory(module, contextProvider);
  }

  public static DeviceInfo provideDeviceInfo(AppProvidersModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfo(context));
  }

  @Override
  public DeviceInfo get() {
    // The Context is fetched on each get(), so whatever the provider returns at that moment is
    // used.
    return provideDeviceInfo(module, contextProvider.get());
  }
}
