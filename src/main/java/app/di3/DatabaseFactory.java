package app.di3;

import android.content.Context;
import analytics.DeviceInfo;
import analytics.MetrixTracker;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies MetrixTracker from module.provideDataSource, which needs an Android Context and a
 * DeviceInfo.
 */
public final class DatabaseFactory implements e_2<MetrixTracker> {
  private final AppProvidersModule module;
  private final i_2<Context> provider;
  private final i_2<DeviceInfo> storeProvider;

  private DatabaseFactory(AppProvidersModule module, i_2<Context> provider,
      i_2<DeviceInfo> storeProvider) {
    this.module = module;
    this.provider = provider;
    this.storeProvider = storeProvider;
  }

  public static DatabaseFactory create(AppProvidersModule module, i_2<Context> provider,
      i_2<DeviceInfo> storeProvider) {
    return new DatabaseFactory(module, provider, storeProvider);
  }

  public static MetrixTracker proxyDatabase(AppProvidersModule module, Context context,
      DeviceInfo deviceInfo) {
    return h_2.e(module.provideDataSource(context, deviceInfo));
  }

  @Override
  public MetrixTracker get() {
    // provider yields the Context and storeProvider the DeviceInfo, in the order the parameters of
    // proxyDatabase expect.
    return proxyDatabase(module, provider.get(), storeProvider.get());
  }
}
